/*
 * Edit form for an existing service item. It loads the item's detail by server_id, using the
 * "select_all" request when cat is "0" and the "select_pdt" request otherwise. detailSuccess fills
 * the fields and sets type. For cat "0" it then shows a single category with id "0". For any other
 * cat it fetches the shop's categories, which arrive in serverSuccess. showClass pre-checks the
 * box whose id equals type. Saving uses the same field checks as the add form, sends server_id as
 * mtp_bh, and picks "updateall" or "updatepdt" from cat.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.MyServerDetailBean;
import com.my.remote.bean.ShopServerBean;
import com.my.remote.bean.UnitBean;
import com.my.remote.dao.MyServerDetailListener;
import com.my.remote.dao.ShopServerAddListener;
import com.my.remote.dao.ShopServerListener;
import com.my.remote.dao.SsuStringListener;
import com.my.remote.impl.MyServerDetailAllImpl;
import com.my.remote.impl.MyServerDetailImpl;
import com.my.remote.impl.SelectServeUnitImpl;
import com.my.remote.impl.ShopServerChangeImpl;
import com.my.remote.impl.ShopServerImpl;
import com.my.remote.util.EdittextUtil;
import com.my.remote.util.PopWindowUtils;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.XCFlowLayout;

import java.util.ArrayList;

/**
 * 类描述：服务项目修改
 */

public class YidiShopChange extends DialogBaseActivity implements ShopServerListener,PopWindowUtils.SelectCityListener,SsuStringListener,MyServerDetailListener,ShopServerAddListener{
	private String id;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.flow)
	private XCFlowLayout flow;
	@ViewInject(R.id.name)
	private EditText name;
	@ViewInject(R.id.lowprice)
	private EditText lowprice;
	@ViewInject(R.id.zhekou)
	private EditText zhekou;
	@ViewInject(R.id.content)
	private EditText content;
	private ShopServerImpl serverImpl;
	/**
	 * Flow index of the checked category box; -1 means none. showClass sets it when it pre-checks
	 * the current category.
	 */
	private int indexCheck=-1;
	/**
	 * Category id. It is taken from the loaded detail, changed by checking a box, and cleared to
	 * "" when a box is unchecked.
	 */
	private String type;
	@ViewInject(R.id.text)
	private TextView text;
	@ViewInject(R.id.down)
	private LinearLayout down;
	private ArrayList<UnitBean>  unitBeans;
	private SelectServeUnitImpl selectunitImpl;
	private String priceId;
	private MyServerDetailImpl detailImpl;
	private MyServerDetailAllImpl allImpl;
	private ShopServerChangeImpl changeImpl;
	private String mra_bh;
	private String startTime;
	private String endTime;
	/**
	 * Id of the item being edited; it is used to load the detail and is sent back as mtp_bh.
	 */
	private String server_id;
	private String cat;
	private ArrayList<ShopServerBean> arrayList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yidi_shop_change);
		initView();
		initData();
	}
	public void initView() {
		ViewUtils.inject(this);
		flow.setHorizontalSpacing(10);
		flow.setVerticalSpacing(10);
		EdittextUtil.setPricePoint(lowprice);
		EdittextUtil.setPricePoint(zhekou);
		id=getIntent().getStringExtra("id");
		mra_bh=getIntent().getStringExtra("mra_bh");
		server_id=getIntent().getStringExtra("server_id");
		startTime=getIntent().getStringExtra("startTime");
		endTime=getIntent().getStringExtra("endTime");
		// cat must be present: initData and setParam call equals on it.
		cat=getIntent().getStringExtra("cat");
		detailImpl = new MyServerDetailImpl();
		allImpl=new MyServerDetailAllImpl();
		serverImpl=new ShopServerImpl();
		selectunitImpl=new SelectServeUnitImpl();
		changeImpl=new ShopServerChangeImpl();
	}
	public void initData() {
		onLoading(show);
		if (cat.equals("0")) {
			// The detail callback in turn triggers the category display, so categories appear only
			// after the detail loads.
			allImpl.getDetail("select_all", server_id, this);
		}else {
			detailImpl.getDetail("select_pdt", server_id, this);
		}
		// The units load in parallel with the detail; priceId still starts from the detail's unit.
		selectunitImpl.selectUnit(this, this);
	}
	@OnClick({R.id.add,R.id.cancal,R.id.text})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.add:
			setParam();
			break;
		case R.id.cancal:
			this.finish();
			break;
		case R.id.text:
			if (unitBeans!=null) {
				PopWindowUtils.showPop(this, down, unitBeans,this);
			}
			break;

		default:
			break;
		}
	}
	public void setParam() {
		if (ShowUtil.isEmpty(type)) {
			ShowUtil.showToash(this, "请选择服务项目类别");
		}else if (ShowUtil.isEmpty(name)) {
			ShowUtil.show(this, "请选择服务项目");
		}else if (ShowUtil.isEmpty(lowprice)) {
			ShowUtil.show(this, "请输入服务原价");
		}else if (ShowUtil.isEmpty(priceId)) {
			ShowUtil.show(this, "请选择服务项目单位");
		}else if (ShowUtil.isEmpty(zhekou)) {
			ShowUtil.show(this, "请输入优惠折扣");
		}else if (ShowUtil.isEmpty(content)) {
			ShowUtil.show(this, "请输入服务描述");
		}else {
			showDialog();
			changeImpl.setMtp_bh(server_id);
			changeImpl.setMsi_bh(id);
			changeImpl.setMra_bh(mra_bh);
			changeImpl.setType(type);
			changeImpl.setName(ShowUtil.getText(name));
			changeImpl.setLowpay(ShowUtil.getText(lowprice));
			changeImpl.setMtp_met(priceId);
			changeImpl.setMtp_dst(ShowUtil.getText(zhekou));
			changeImpl.setContent(ShowUtil.getText(content));
			changeImpl.setMtp_ktime(startTime);
			changeImpl.setMtp_etime(endTime);
			// The update action follows cat from the intent, not the category chosen on the form.
			if (cat.equals("0")) {
				changeImpl.add("updateall", this, this);
			}else {
				changeImpl.add("updatepdt", this, this);
			}
		}

	}
	@Override
	public void error() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The retry fetches only the categories, not the item detail.
				onLoading(show);
				serverImpl.getServer(id, YidiShopChange.this);

			}
		});

	}
	@Override
	public void serverFailed(String msg) {
		ShowUtil.show(this, msg);
		onDone();
	}
	@Override
	public void serverSuccess(final ArrayList<ShopServerBean> arrayList) {
		// In the normal flow this runs after detailSuccess, so type already holds the item's
		// category for pre-checking.
		showClass(arrayList);
		onDone();

	}

	/**
	 * Keeps one box checked. With index -1 it checks select. With a different index it checks
	 * select and unchecks index, and both return select. An equal index is returned unchanged.
	 */
	private int selectCheckBox(int index, int select, XCFlowLayout flow) {
		if(index==-1){
			ViewGroup view = (ViewGroup) flow.getChildAt(select);
			CheckBox checkBox = (CheckBox) view.getChildAt(0);
			checkBox.setChecked(true);
			return select;
		}else if(index!=-1&&index!=select){
			ViewGroup view = (ViewGroup) flow.getChildAt(select);
			CheckBox checkBox = (CheckBox) view.getChildAt(0);
			checkBox.setChecked(true);

			ViewGroup view1 = (ViewGroup) flow.getChildAt(index);
			CheckBox checkBox1 = (CheckBox) view1.getChildAt(0);
			checkBox1.setChecked(false);
			return select;
		}
		return index;
	}
	@Override
	public void getSelect(int type, String typename) {
		text.setText(typename);
		priceId=type+"";
	}
	@Override
	public void onSussecc(ArrayList<UnitBean> arrayList) {
		unitBeans=arrayList;

	}
	@Override
	public void onFail(String msg) {
		ShowUtil.show(this, msg);
	}
	@Override
	public void detailFailed(String msg) {
		ShowUtil.show(this, msg);
		onDone();
	}
	@Override
	public void detailSuccess(MyServerDetailBean bean) {
		// Must be set before showClass runs, because showClass compares each category id with it.
		type=bean.getMtp_id();
		name.setText(bean.getTitle());
		lowprice.setText(bean.getPrice());
		// Taken from the detail, so saving works without picking a unit again.
		priceId=bean.getDanwei();
		text.setText("元/"+bean.getDanweiname());
		zhekou.setText(bean.getZhekou());
		content.setText(bean.getContent());
		if (cat.equals("0")) {
			// The list holds only one entry, id "0" named 全场, and no category request is made.
			arrayList=new ArrayList<>();
			ShopServerBean bean1=new ShopServerBean();
			bean1.setId("0");
			bean1.setName("全场");
			arrayList.add(0, bean1);
			showClass(arrayList);
			onDone();
		}else {
			serverImpl.getServer(id, this);
		}
	}
	@Override
	public void addFailed(String msg) {
		closeDialog();
		ShowUtil.show(this, msg);
	}
	@Override
	public void addSuccess(String msg) {
		closeDialog();
		ShowUtil.show(this, msg);
		// Result 1 tells the calling screen that the item changed.
		setResult(1);
		finish();
	}

	/**
	 * Adds one box per category in list order, so child i matches item i. The box whose id equals
	 * type starts checked.
	 */
	private void showClass(final ArrayList<ShopServerBean> arrayList ) {
		for (int i = 0; i < arrayList.size(); i++) {
			final int j= i;
			View view = LayoutInflater.from(this).inflate(R.layout.shop_class_second_item, null);
			final CheckBox text = (CheckBox) view.findViewById(R.id.text);
			text.setText(arrayList.get(i).getName());
			if (type.equals(arrayList.get(i).getId())) {
				// Checked before the listener is attached, so no change event fires. indexCheck
				// records it so a later choice unchecks this box.
				text.setChecked(true);
				indexCheck=i;
			}

			flow.addView(view);
			text.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
					if (isChecked) {
						// Unchecking the old box inside this call runs its listener, which clears
						// type to "". The next line then sets the new id, so the order of these
						// two lines matters.
						indexCheck = selectCheckBox(indexCheck, j, flow);
						type=arrayList.get(j).getId();
					}else {
						// Unlike the add form, clearing the only checked box empties type, and
						// saving then asks for a category again.
						type="";
					}
				}
			});
		}
	}
}
