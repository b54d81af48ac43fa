/*
 * Builds the drop-down filter panels for two listing searches and reports the user's picks through
 * a callback interface. createZufang and createHouse each return four inflated views in a fixed
 * order: region, price, type and a "more" panel. The region, price and type panels report a pick
 * as soon as a row is tapped. The "more" panels instead store each tapped grid item's id in
 * instance fields and pass them all to setMore only when the sure button is tapped. Both builders
 * write the same instance fields (citys and the filter strings), so two menus built on one
 * instance share that state.
 */
package com.my.remote.house.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.Province;
import com.my.remote.R;
import com.my.remote.house.adapter.HouseTypeMoreAdapter;
import com.my.remote.house.adapter.SelectPriceAdapter;
import com.my.remote.house.bean.HouseTypeBean;
import com.my.remote.house.bean.HouseTypeListBean;
import com.my.remote.impl.CityData;
import com.my.remote.presenter.DropDownMenu;
import com.my.remote.presenter.SelectCityAdapter;
import com.my.remote.util.Config;
import com.my.remote.util.GridViewHeight;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择抬条件工具，可返回指定view的办法
 */
public class HouseMuneUtil {
	/**
	 * Scratch holder used by the add* list builders; each row is written into it before being
	 * added, so after any add* call it points at that list's last row.
	 */
	private HouseTypeBean houseTypeBean;
	/**
	 * Region rows for the panel built most recently; the click handlers read this field when the
	 * tap happens, not when the panel is built.
	 */
	private ArrayList<Province> citys;
	private Province province;
	/**
	 * These filter strings hold the current "more" selections. They persist across cancel and
	 * reopening and go to the listener only on a sure tap. The two "more" panels on one instance
	 * overwrite each other's shared fields.
	 */
	private String zhuangxiuString="";//装修
	private String shenfenString="";//身份
	private String changxiangString="";//朝向
	private String xingbieString="";//性别要求
	private String yajintypeString="";//押金
	/**
	 * The default "1" is the id of 不限 in addJuLi, while 附近 is "0". Tapping sure without touching
	 * 距离 sends "1". The other strings start as "", which matches the 不限 row in addShenFen,
	 * addChanQuan and addXiaoShou.
	 */
	private String juliString="1";//距离
	private String chanquanString="";//产权年份
	private String fangyuanString="";//房源配置
	private String xiaoshouString="";//在售代售
	
	private CheckBox ZFZXCheck = null;//租房装修
	private String ZFZXID = "";		 
	private CheckBox zhuangxiuCheck=null;
	private String zhuangxiuID = "";
	
	 /**
     * 生成租房筛选列表
     * @param context 上下文
     * @param downMenu 下拉控件
     * @param bean 标签数据
     * @param listener 选中标签后的监听
     * @return
     */
    public List<View> createZufang(Context context,final DropDownMenu downMenu,final HouseTypeListBean bean, final ZufangMuneListener listener){
    	// Views are added in the order region, rent, room type, more; the returned list keeps that
    	// order.
    	final List<View> listmune=new ArrayList<View>();
    	//区域
    	View houseQu=getZufangQu(context, downMenu, listener);
    	listmune.add(houseQu);
    	
    	//租金
    	View price=getZuJin(context, downMenu, bean, listener);
    	listmune.add(price);
    	
    	//类型
    	View type=getfangXingType(context, downMenu, bean, listener);
    	listmune.add(type);
    	
    	//更多
    	View more=getZuFangMore(context, downMenu, bean, listener);
    	listmune.add(more);
    	
    	return listmune;
    }
    /**
     * 获取租房的更多菜单
     * @param context
     * @return
     */
    private View getZuFangMore(final Context context,final DropDownMenu downMenu,final HouseTypeListBean bean,final ZufangMuneListener listener)
    {
    	// Each grid below follows one pattern: an adapter over a row list, plus a tap handler. The
    	// handler passes the position to the adapter's onChangeIndex and copies that row's id into
    	// the matching field.
    	View view=LayoutInflater.from(context).inflate(R.layout.zufang_type_more, null);
    	/**
    	 * 装修
    	 */
    	final GridViewHeight zhuangxiu=(GridViewHeight)view.findViewById(R.id.zhuangxiu);
    	final HouseTypeMoreAdapter zhuangxiuAdapter=new HouseTypeMoreAdapter(context, bean.getListzhuangxiu(), R.layout.house_type_more_item, 0);
    	zhuangxiu.setAdapter(zhuangxiuAdapter);
    	zhuangxiu.setOnItemClickListener(new OnItemClickListener()
    	{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				zhuangxiuAdapter.onChangeIndex(position);
				// The list is fetched from bean again at tap time, so the position indexes
				// whatever list getListzhuangxiu returns at that moment.
				zhuangxiuString=bean.getListzhuangxiu().get(position).getId();
				
			}
    	});
    	
    	/**
    	 * 性别
    	 */
    	final GridViewHeight xingbie=(GridViewHeight)view.findViewById(R.id.xingbie);
    	// The gender list is captured once here, and the tap handler indexes this same reference.
    	final ArrayList<HouseTypeBean> xingbielist = bean.getListsex();
    	final HouseTypeMoreAdapter xingbieAdapter=new HouseTypeMoreAdapter(context, xingbielist, R.layout.house_type_more_item, 0);
    	xingbie.setAdapter(xingbieAdapter);
    	xingbie.setOnItemClickListener(new OnItemClickListener()
    	{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				xingbieAdapter.onChangeIndex(position);
				xingbieString=xingbielist.get(position).getId();
				
			}
    	});
    	
    	
    	/**
    	 * 身份
    	 */
    	final GridViewHeight shenfen=(GridViewHeight)view.findViewById(R.id.shenfen);
    	// addShenFen builds a fresh three-row list ("" 不限, "0" 个人, "1" 中介), so the initial "" in
    	// shenfenString matches its first row.
    	final ArrayList<HouseTypeBean> shenfenList = addShenFen();
    	final HouseTypeMoreAdapter shenfenAdapter=new HouseTypeMoreAdapter(context, shenfenList, R.layout.house_type_more_item, 0);
    	shenfen.setAdapter(shenfenAdapter);
    	shenfen.setOnItemClickListener(new OnItemClickListener()
    	{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				shenfenAdapter.onChangeIndex(position);
				shenfenString=shenfenList.get(position).getId();
				
			}
    	});
    	
    	/**
    	 * 朝向
    	 */
    	final GridViewHeight chaoxiang=(GridViewHeight)view.findViewById(R.id.chaoxiang);
    	final HouseTypeMoreAdapter chaoxiangAdapter=new HouseTypeMoreAdapter(context, bean.getListface(), R.layout.house_type_more_item, 0);
    	chaoxiang.setAdapter(chaoxiangAdapter);
    	chaoxiang.setOnItemClickListener(new OnItemClickListener()
    	{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				chaoxiangAdapter.onChangeIndex(position);
				changxiangString=bean.getListface().get(position).getId();
				
			}
    	});
    	
    	/**
    	 * 押金方式
    	 */
    	final GridViewHeight zufang=(GridViewHeight)view.findViewById(R.id.zufang);
    	// Deposit-type rows come from bean, and the tap handler stores the tapped row's id in
    	// yajintypeString.
    	final ArrayList<HouseTypeBean> zufangList = bean.getListmoneytype();
    	final HouseTypeMoreAdapter zufangAdapter=new HouseTypeMoreAdapter(context, zufangList, R.layout.house_type_more_item, 0);
    	zufang.setAdapter(zufangAdapter);
    	zufang.setOnItemClickListener(new OnItemClickListener()
    	{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				zufangAdapter.onChangeIndex(position);
				yajintypeString=zufangList.get(position).getId();
				
			}
    	});
    	
    	/**
    	 * 房源配置
    	 */
    	final GridViewHeight fangyuan=(GridViewHeight)view.findViewById(R.id.fangyuan);
    	final HouseTypeMoreAdapter fangyuanAdapter=new HouseTypeMoreAdapter(context, bean.getListfangyuan(), R.layout.house_type_more_item, 0);
    	fangyuan.setAdapter(fangyuanAdapter);
    	fangyuan.setOnItemClickListener(new OnItemClickListener()
    	{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				fangyuanAdapter.onChangeIndex(position);
				fangyuanString=bean.getListfangyuan().get(position).getId();
				
			}
    	});
    	
    	
    	
    	/**
    	 * 距离
    	 */
    	final GridViewHeight juli=(GridViewHeight)view.findViewById(R.id.juli);
    	// juliList holds "1" for 不限 and "0" for 附近, and the tap handler copies the tapped row's id
    	// into juliString.
    	final ArrayList<HouseTypeBean> juliList = addJuLi();
    	final HouseTypeMoreAdapter juliAdapter=new HouseTypeMoreAdapter(context, juliList, R.layout.house_type_more_item, 0);
    	juli.setAdapter(juliAdapter);
    	juli.setOnItemClickListener(new OnItemClickListener()
    	{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				juliAdapter.onChangeIndex(position);
				juliString=juliList.get(position).getId();
				
			}
    	});
    	
    	//取消按钮，关闭菜单
    	TextView cancal = (TextView) view.findViewById(R.id.cancal);
		cancal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only unchecks and clears ZFZXCheck if it is set, then closes the menu. No
				// selection field is reset, so a later sure tap still sends whatever was tapped
				// before cancel.
				if (null!=ZFZXCheck) {
					ZFZXCheck.setChecked(false);
					ZFZXCheck=null;
				}
				 downMenu.closeMenu();
			}
		});
		
		//确定按钮
		TextView sure = (TextView) view.findViewById(R.id.sure);
		sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// With a null listener, sure does nothing at all, and the menu stays open.
				if (null != listener) {
					// Arguments are positional and must follow ZufangMuneListener.setMore:
					// zhuangxiu, xingbie, yajin, fangyuan, shenfen, chanXiang, juli.
					listener.setMore(zhuangxiuString, xingbieString, yajintypeString, fangyuanString, 
							shenfenString, changxiangString, juliString);
					 downMenu.closeMenu();
				}
			}
		});
    	
    	
    	
    	return view;
    }
    
    /**
     * 生成房屋筛选列表
     * @param context
     * @param downMenu
     * @param bean
     * @return
     */
    public List<View> createHouse(final Context context,final DropDownMenu downMenu,final HouseTypeListBean bean,final HouseMuneListener listener)
    {
    	// Same four-panel order as createZufang, but with unit price, the category list from bean
    	// and the sale-oriented "more" panel.
    	final List<View> muneList=new ArrayList<View>();
    	//区域
    	View houseQu=getQu(context, downMenu, listener);
    	muneList.add(houseQu);
    	
    	//单价
    	View price=getPrice(context, downMenu, bean, listener);
    	muneList.add(price);
    	
    	//类别
    	View type=getType(context, downMenu, bean, listener);
    	muneList.add(type);
    	
    	//更多
    	View more=getMore(context, downMenu, bean, listener);
    	muneList.add(more);
    	
		return muneList;
    	
    }
    
    /**
     * 创建更多选项的监听
     * @param context
     * @param downMenu
     * @param bean
     * @param listener
     * @return
     */
    private View getMore(final Context context,final DropDownMenu downMenu,final HouseTypeListBean bean,final HouseMuneListener listener)
    {
    	// Uses the same grid-and-field pattern as getZuFangMore. It drops the gender and deposit
    	// grids and adds the 产权 and 在售代售 grids.
    	View view=LayoutInflater.from(context).inflate(R.layout.house_type_more, null);
    	/**
    	 * 装修
    	 */
    	final GridViewHeight zhuangxiu=(GridViewHeight)view.findViewById(R.id.zhuangxiu);
    	final HouseTypeMoreAdapter zhuangxiuAdapter=new HouseTypeMoreAdapter(context, bean.getListzhuangxiu(), R.layout.house_type_more_item, 0);
    	zhuangxiu.setAdapter(zhuangxiuAdapter);
    	zhuangxiu.setOnItemClickListener(new OnItemClickListener()
    	{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				zhuangxiuAdapter.onChangeIndex(position);
				zhuangxiuString=bean.getListzhuangxiu().get(position).getId();
				
			}
    	});
    	
    	
    	/**
    	 * 身份
    	 */
    	final GridViewHeight shenfen=(GridViewHeight)view.findViewById(R.id.shenfen);
    	final ArrayList<HouseTypeBean> shenfenList = addShenFen();
    	final HouseTypeMoreAdapter shenfenAdapter=new HouseTypeMoreAdapter(context, shenfenList, R.layout.house_type_more_item, 0);
    	shenfen.setAdapter(shenfenAdapter);
    	shenfen.setOnItemClickListener(new OnItemClickListener()
    	{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				shenfenAdapter.onChangeIndex(position);
				shenfenString=shenfenList.get(position).getId();
				
			}
    	});
    	
    	/**
    	 * 朝向
    	 */
    	final GridViewHeight chaoxiang=(GridViewHeight)view.findViewById(R.id.chaoxiang);
    	final HouseTypeMoreAdapter chaoxiangAdapter=new HouseTypeMoreAdapter(context, bean.getListface(), R.layout.house_type_more_item, 0);
    	chaoxiang.setAdapter(chaoxiangAdapter);
    	chaoxiang.setOnItemClickListener(new OnItemClickListener()
    	{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				chaoxiangAdapter.onChangeIndex(position);
				changxiangString=bean.getListface().get(position).getId();
				
			}
    	});
    	
    	/**
    	 * 产权
    	 */
    	
    	final GridViewHeight chanquan=(GridViewHeight)view.findViewById(R.id.chanquan);
    	// Ownership-term rows have ids "", "40", "50" and "70"; tapping 50年, for example, sets
    	// chanquanString to "50".
    	final ArrayList<HouseTypeBean> chanquanList = addChanQuan();
    	final HouseTypeMoreAdapter chanquanAdapter=new HouseTypeMoreAdapter(context, chanquanList, R.layout.house_type_more_item, 0);
    	chanquan.setAdapter(chanquanAdapter);
    	chanquan.setOnItemClickListener(new OnItemClickListener()
    	{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				chanquanAdapter.onChangeIndex(position);
				chanquanString=chanquanList.get(position).getId();
				
			}
    	});
    	
    	
    	/**
    	 * 房源配置
    	 */
    	final GridViewHeight fangyuan=(GridViewHeight)view.findViewById(R.id.fangyuan);
    	final HouseTypeMoreAdapter fangyuanAdapter=new HouseTypeMoreAdapter(context, bean.getListfangyuan(), R.layout.house_type_more_item, 0);
    	fangyuan.setAdapter(fangyuanAdapter);
    	fangyuan.setOnItemClickListener(new OnItemClickListener()
    	{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				fangyuanAdapter.onChangeIndex(position);
				fangyuanString=bean.getListfangyuan().get(position).getId();
				
			}
    	});
    	
    	/**
    	 * 在售代售
    	 */
    	final GridViewHeight xiaoshou=(GridViewHeight)view.findViewById(R.id.xiaoshou);
    	// Rows are "" 不限, "0" 代售 and "1" 在售, so xiaoshouString stays "" until a tap picks a
    	// status.
    	final ArrayList<HouseTypeBean> xiaoshouList = addXiaoShou();
    	final HouseTypeMoreAdapter xiaoshouAdapter=new HouseTypeMoreAdapter(context, xiaoshouList, R.layout.house_type_more_item, 0);
    	xiaoshou.setAdapter(xiaoshouAdapter);
    	xiaoshou.setOnItemClickListener(new OnItemClickListener()
    	{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				xiaoshouAdapter.onChangeIndex(position);
				xiaoshouString=xiaoshouList.get(position).getId();
				
			}
    	});
    	
    	/**
    	 * 距离
    	 */
    	final GridViewHeight juli=(GridViewHeight)view.findViewById(R.id.juli);
    	final ArrayList<HouseTypeBean> juliList = addJuLi();
    	final HouseTypeMoreAdapter juliAdapter=new HouseTypeMoreAdapter(context, juliList, R.layout.house_type_more_item, 0);
    	juli.setAdapter(juliAdapter);
    	juli.setOnItemClickListener(new OnItemClickListener()
    	{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				juliAdapter.onChangeIndex(position);
				juliString=juliList.get(position).getId();
				
			}
    	});
    	
    	
    	//取消按钮，关闭菜单
    	TextView cancal = (TextView) view.findViewById(R.id.cancal);
		cancal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				 if (null!=zhuangxiuCheck) {
					zhuangxiuCheck.setChecked(false);
					zhuangxiuCheck=null;
				}
				 downMenu.closeMenu();
			}
		});
		
		//确定按钮
		TextView sure = (TextView) view.findViewById(R.id.sure);
		sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if (null != listener) {
					// Order differs from the rental call and must match HouseMuneListener.setMore:
					// zhuangxiu, shenfen, chaoXiang, chanquan, fangyuan, xiaoshou, juli.
					listener.setMore(zhuangxiuString, shenfenString, changxiangString, chanquanString, fangyuanString, xiaoshouString, juliString);
					 downMenu.closeMenu();
				}
			}
		});
    	
    	return view;
    }
    
    /**
     * 获取距离菜单
     * @return
     */
    private ArrayList<HouseTypeBean> addJuLi()
    {
    	// A new list is returned on each call, so each panel gets its own rows while they share
    	// the houseTypeBean scratch field.
    	final ArrayList<HouseTypeBean> arrayList = new ArrayList<HouseTypeBean>();
		houseTypeBean = new HouseTypeBean();
		houseTypeBean.setId("1");
		houseTypeBean.setName("不限");
		arrayList.add(houseTypeBean);
		houseTypeBean = new HouseTypeBean();
		houseTypeBean.setId("0");
		houseTypeBean.setName("附近");
		arrayList.add(houseTypeBean);
		return arrayList;
    }
    /**
     * 获取出售方式
     * @return
     */
    private ArrayList<HouseTypeBean> addXiaoShou()
    {
    	// Sale-status rows, with "" meaning no restriction.
    	final ArrayList<HouseTypeBean> arrayList = new ArrayList<HouseTypeBean>();
		houseTypeBean = new HouseTypeBean();
		houseTypeBean.setId("");
		houseTypeBean.setName("不限");
		arrayList.add(houseTypeBean);
		houseTypeBean = new HouseTypeBean();
		houseTypeBean.setId("0");
		houseTypeBean.setName("代售");
		arrayList.add(houseTypeBean);
		houseTypeBean = new HouseTypeBean();
		houseTypeBean.setId("1");
		houseTypeBean.setName("在售");
		arrayList.add(houseTypeBean);
		return arrayList;
    }
    
    /**
     * 获取产权年份菜单
     * @return
     */
    private ArrayList<HouseTypeBean> addChanQuan()
    {
    	// Ownership-term rows; ids are the year counts as strings, and "" means no restriction.
    	final ArrayList<HouseTypeBean> arrayList = new ArrayList<HouseTypeBean>();
		houseTypeBean = new HouseTypeBean();
		houseTypeBean.setId("");
		houseTypeBean.setName("不限");
		arrayList.add(houseTypeBean);
		houseTypeBean = new HouseTypeBean();
		houseTypeBean.setId("40");
		houseTypeBean.setName("40年");
		arrayList.add(houseTypeBean);
		houseTypeBean = new HouseTypeBean();
		houseTypeBean.setId("50");
		houseTypeBean.setName("50年");
		arrayList.add(houseTypeBean);
		houseTypeBean = new HouseTypeBean();
		houseTypeBean.setId("70");
		houseTypeBean.setName("70年");
		arrayList.add(houseTypeBean);
		return arrayList;
    }
    
    /**
     * 获取户型菜单
     * @return
     */
    private ArrayList<HouseTypeBean> addHuXing()
    {
    	// Fixed rental room-type rows ids "" then "0" to "3", used by getfangXingType instead of
    	// any list from bean.
    	final ArrayList<HouseTypeBean> arrayList = new ArrayList<HouseTypeBean>();
		houseTypeBean = new HouseTypeBean();
		houseTypeBean.setId("");
		houseTypeBean.setName("不限");
		arrayList.add(houseTypeBean);
		houseTypeBean = new HouseTypeBean();
		houseTypeBean.setId("0");
		houseTypeBean.setName("整租");
		arrayList.add(houseTypeBean);
		houseTypeBean = new HouseTypeBean();
		houseTypeBean.setId("1");
		houseTypeBean.setName("主卧");
		arrayList.add(houseTypeBean);
		houseTypeBean = new HouseTypeBean();
		houseTypeBean.setId("2");
		houseTypeBean.setName("次卧");
		arrayList.add(houseTypeBean);
		houseTypeBean = new HouseTypeBean();
		houseTypeBean.setId("3");
		houseTypeBean.setName("隔断");
		arrayList.add(houseTypeBean);
		return arrayList;
    }
    
    /**
     * 获取身份菜单
     * @return
     */
    private ArrayList<HouseTypeBean> addShenFen()
    {
    	// Identity rows shared by both "more" panels.
    	final ArrayList<HouseTypeBean> arrayList = new ArrayList<HouseTypeBean>();
		houseTypeBean = new HouseTypeBean();
		houseTypeBean.setId("");
		houseTypeBean.setName("不限");
		arrayList.add(houseTypeBean);
		houseTypeBean = new HouseTypeBean();
		houseTypeBean.setId("0");
		houseTypeBean.setName("个人");
		arrayList.add(houseTypeBean);
		houseTypeBean = new HouseTypeBean();
		houseTypeBean.setId("1");
		houseTypeBean.setName("中介");
		arrayList.add(houseTypeBean);
		return arrayList;
    }
    
    /**
     * 获取房型菜单
     * @param context
     * @param downMenu
     * @param bean
     * @param listener
     * @return
     */
    private View getfangXingType(Context context,final DropDownMenu downMenu,final HouseTypeListBean bean,final ZufangMuneListener listener)
    {
    	// Unlike getType, getZuJin and getPrice, this panel calls no setIndex before the first
    	// tap.
    	final ArrayList<HouseTypeBean> typeBeans=addHuXing();
    	View view=LayoutInflater.from(context).inflate(R.layout.listview_one, null);
    	ListView priceList=(ListView)view.findViewById(R.id.list_one);
    	final SelectPriceAdapter priceAdapter=new SelectPriceAdapter(context, typeBeans, R.layout.classes_item);
    	priceList.setAdapter(priceAdapter);
    	priceList.setOnItemClickListener(new OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// A tap is acted on only when a listener exists; otherwise the highlight, tab text
				// and menu stay unchanged.
				if (null != listener) {
					priceAdapter.setIndex(position);
					listener.setCat(typeBeans.get(position).getId());
					downMenu.setTabText(typeBeans.get(position).getName());
					downMenu.closeMenu();
				}
			}
			  
		  });
    	return view;
    }
    
    /**
     * 获取类别的菜单
     * @param context
     * @param downMenu
     * @param bean 
     * @param listener
     * @return
     */
    private View getType(Context context,final DropDownMenu downMenu,final HouseTypeListBean bean,final HouseMuneListener listener)
    {
    	
    	// The category rows come from bean, and index 0 is highlighted before any tap.
    	final ArrayList<HouseTypeBean> typeBeans=bean.getListhouse();
    	View view=LayoutInflater.from(context).inflate(R.layout.listview_one, null);
    	ListView priceList=(ListView)view.findViewById(R.id.list_one);
    	final SelectPriceAdapter priceAdapter=new SelectPriceAdapter(context, typeBeans, R.layout.classes_item);
    	priceAdapter.setIndex(0);
    	priceList.setAdapter(priceAdapter);
    	priceList.setOnItemClickListener(new OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (null != listener) {
					priceAdapter.setIndex(position);
					// The tapped row's id goes to setCat and its name replaces the tab text, then
					// the menu closes.
					listener.setCat(typeBeans.get(position).getId());
					downMenu.setTabText(typeBeans.get(position).getName());
					downMenu.closeMenu();
				}
			}
			  
		  });
    	return view;
    }
    
    /**
     * 获取租金
     * @param context
     * @param downMenu
     * @param bean
     * @param listener
     * @return
     */
    private View getZuJin(Context context,final DropDownMenu downMenu,final HouseTypeListBean bean,final ZufangMuneListener listener)
    {
    	
    	// Rent rows come from bean, with index 0 highlighted initially; a tap reports the row id
    	// through setPrice.
    	final ArrayList<HouseTypeBean> typeBeans=bean.getListZujin();
    	View view=LayoutInflater.from(context).inflate(R.layout.listview_one, null);
    	ListView priceList=(ListView)view.findViewById(R.id.list_one);
    	final SelectPriceAdapter priceAdapter=new SelectPriceAdapter(context, typeBeans, R.layout.classes_item);
    	priceAdapter.setIndex(0);
    	priceList.setAdapter(priceAdapter);
    	priceList.setOnItemClickListener(new OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (null != listener) {
					priceAdapter.setIndex(position);
					listener.setPrice(typeBeans.get(position).getId());
					downMenu.setTabText(typeBeans.get(position).getName());
					downMenu.closeMenu();
				}
			}
			  
		  });
    	return view;
    }
    /**
     * 获取单价
     * @param context
     * @param downMenu
     * @param bean
     * @param listener
     * @return
     */
    private View getPrice(Context context,final DropDownMenu downMenu,final HouseTypeListBean bean,final HouseMuneListener listener)
    {
    	
    	// Unit-price rows come from bean and are handled in the same way as rent, reported through
    	// HouseMuneListener.setPrice.
    	final ArrayList<HouseTypeBean> typeBeans=bean.getListdanjia();
    	View view=LayoutInflater.from(context).inflate(R.layout.listview_one, null);
    	ListView priceList=(ListView)view.findViewById(R.id.list_one);
    	final SelectPriceAdapter priceAdapter=new SelectPriceAdapter(context, typeBeans, R.layout.classes_item);
    	priceAdapter.setIndex(0);
    	priceList.setAdapter(priceAdapter);
    	priceList.setOnItemClickListener(new OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if (null != listener) {
					priceAdapter.setIndex(position);
					listener.setPrice(typeBeans.get(position).getId());
					downMenu.setTabText(typeBeans.get(position).getName());
					downMenu.closeMenu();
				}
			}
			  
		  });
    	return view;
    }
    
    /**
     * 租房时选择区域
     * @param context
     * @param downMenu
     * @param listener
     * @return
     */
    private View getZufangQu(Context context,final DropDownMenu downMenu,final ZufangMuneListener listener)
    {
    	
    	View view=LayoutInflater.from(context).inflate(R.layout.listview_one, null);
		// Towns are loaded by city name only when a city id is stored; otherwise the list starts
		// empty. The cast requires CityData.getTown to return an ArrayList at runtime.
		if (!Config.getCityID(context).equals("")) {
			citys = (ArrayList<Province>) CityData.getTown(Config.getCityName(context), context);
		} else {
			citys = new ArrayList<Province>();
		}
		province = new Province();
		province.setCatid(-1);
		province.setName("全国");
		// 全国 (-1) is inserted at 0 first, then 切换城市 (-2) is also inserted at 0. The final order is
		// 切换城市, 全国, then the loaded towns.
		citys.add(0, province);
		province = new Province();
		province.setCatid(-2);
		province.setName("切换城市");
		citys.add(0, province);
		
		
		ListView cityView=(ListView)view.findViewById(R.id.list_one);
		final SelectCityAdapter cityAdapter=new SelectCityAdapter(context, citys, R.layout.classes_item);
		// If any town was loaded, row 2 (the first loaded entry) is highlighted; otherwise only
		// the two fixed rows exist and 全国 at row 1 is highlighted.
		if (citys.size()>2) {
			cityAdapter.setIndex(2);
		}
		else {
			cityAdapter.setIndex(1);
		}
		cityView.setAdapter(cityAdapter);
		  cityView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Row 0 (切换城市) leaves the tab text alone; every other row shows its name even
					// when the listener is null.
					if (position>0) {
						//其实就是覆盖掉原来的text
						downMenu.setTabText(citys.get(position).getName());
					}
					// Dispatch by position: 0 goes to selectCity and 1 to setAllCity. Position 2
					// sends the first loaded entry's catid through setCityId, and later rows go
					// through setQuId. With two towns, for example, rows 2 and 3 reach setCityId
					// and setQuId respectively.
					if (position == 0) {
						if (null != listener) {
							listener.selectCity();
						}
					} else if (position == 1) {
						if (null != listener) {
							cityAdapter.setIndex(position);
							listener.setAllCity();
						}
					} else if (position==2) {
						if (null != listener) {
							cityAdapter.setIndex(position);
							// String concatenation turns the int catid into its decimal text.
							listener.setCityId(""+citys.get(position).getCatid());
						}
					} else if(position>2){
						if (null != listener) {
							cityAdapter.setIndex(position);
							listener.setQuId(""+citys.get(position).getCatid());
						}
					}
					// The menu closes for every row, including row 0, which hands control to
					// selectCity.
					downMenu.closeMenu();
				}

			});
    	
    	return view;
    }
    
    /**
     * 选择区域
     * @param context
     * @return
     */
    private View getQu(Context context,final DropDownMenu downMenu,final HouseMuneListener listener)
    {
    	
    	View view=LayoutInflater.from(context).inflate(R.layout.listview_one, null);
		// Builds the same region list and highlight as getZufangQu but for HouseMuneListener. It
		// also writes the citys field, so it replaces the list used by any region panel built
		// earlier on this instance.
		if (!Config.getCityID(context).equals("")) {
			citys = (ArrayList<Province>) CityData.getTown(Config.getCityName(context), context);
		} else {
			citys = new ArrayList<Province>();
		}
		province = new Province();
		province.setCatid(-1);
		province.setName("全国");
		citys.add(0, province);
		province = new Province();
		province.setCatid(-2);
		province.setName("切换城市");
		citys.add(0, province);
		
		ListView cityView=(ListView)view.findViewById(R.id.list_one);
		final SelectCityAdapter cityAdapter=new SelectCityAdapter(context, citys, R.layout.classes_item);
		if (citys.size()>2) {
			cityAdapter.setIndex(2);
		}
		else {
			cityAdapter.setIndex(1);
		}
		cityView.setAdapter(cityAdapter);
		  cityView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Same position rules as the rental region panel: row 0 keeps the tab text,
					// and the other rows show their name.
					if (position>0) {
						downMenu.setTabText(citys.get(position).getName());
					}
					if (position == 0) {
						if (null != listener) {
							listener.selectCity();
						}
					} else if (position == 1) {
						if (null != listener) {
							cityAdapter.setIndex(position);
							listener.setAllCity();
						}
					} else if (position==2) {
						if (null != listener) {
							cityAdapter.setIndex(position);
							listener.setCityId(""+citys.get(position).getCatid());
						}
					} else if(position>2){
						if (null != listener) {
							cityAdapter.setIndex(position);
							listener.setQuId(""+citys.get(position).getCatid());
						}
					}
					downMenu.closeMenu();
				}

			});
    	return view;
    }
    
    /**
     * Callback for createHouse. Region, price and category picks arrive one tap at a time, and the
     * "more" values arrive together on sure.
     */
    public interface HouseMuneListener{
    	public void selectCity();//切换城市
    	public void setAllCity();//选择全国
    	public void setCityId(String id);//选择城市
    	public void setQuId(String id);//选择区县
    	public void setPrice(String id);//单价
    	public void setCat(String id);//类别
    	public void setMore(String zhuangxiu,String shenfen,String chaoXiang,String chanquan,String fangyuan,String xiaoshou,String juli);//更多
    }
    
    /**
     * Callback for createZufang. It has the same region methods, with rent and room type in place
     * of price and category, and a differently ordered setMore.
     */
    public interface ZufangMuneListener{
    	public void selectCity();//切换城市
    	public void setAllCity();//选择全国
    	public void setCityId(String id);//选择城市
    	public void setQuId(String id);//选择区县
    	public void setPrice(String id);//租金
    	public void setCat(String id);//房型
    	/**
    	 * Parameter order here is the order getZuFangMore passes its fields; values are row ids,
    	 * with "" for 不限 rows and juli defaulting to "1".
    	 */
    	public void setMore(String zhuangxiu,String xingbie,String yajin,String fangyuan,String shenfen,String chanXiang,String juli);
    }

}
