/*
 * Activity where a user fills in a house sale listing and submits it. On creation it requests the
 * orientation, decoration and listing-category option lists from HouseTypeImpl; the term options
 * are built locally. Photos come from FbPhotoSelectShow (gallery with request code 1, camera with
 * code 2), are reviewed and pruned in FbZuFangShowImage (code 3), and are shown in a ViewPager.
 * The location comes from BaiduMapGetAddress (code 100). setParam validates the fields in a fixed
 * order and, once all pass, copies them into SaleHouseImpl and posts. The add callbacks show the
 * message and close the progress dialog, and finish with result 1 on success.
 */
package com.my.remote.house.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaiduMapGetAddress;
import com.my.remote.activity.BaseActivity;
import com.my.remote.adapter.ViewpagerIamgeAdapter;
import com.my.remote.house.bean.HouseTypeBean;
import com.my.remote.house.bean.HouseTypeListBean;
import com.my.remote.house.net.HouseTypeImpl;
import com.my.remote.house.net.HouseTypeListener;
import com.my.remote.house.net.SaleHouseAddListener;
import com.my.remote.house.net.SaleHouseImpl;
import com.my.remote.house.util.FbPhotoSelectShow;
import com.my.remote.house.util.ShowTypeUtils;
import com.my.remote.impl.CityData;
import com.my.remote.love.net.ImageLoader;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.PictureUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

/**
 * 发布二手房
 * 
 */
public class FBNewHouse extends BaseActivity implements FbPhotoSelectShow.OnSelectPhotoListener,
		ViewpagerIamgeAdapter.OnSelectPagerListener, HouseTypeListener, SaleHouseAddListener
{
	@ViewInject(R.id.table1)
	private EditText xiaoquName;
	@ViewInject(R.id.table2)
	private TextView quName;
	@ViewInject(R.id.table3)
	private EditText shi;
	@ViewInject(R.id.table4)
	private EditText ting;
	@ViewInject(R.id.table5)
	private EditText wei;
	@ViewInject(R.id.table6)
	private EditText ceng;
	@ViewInject(R.id.table7)
	private EditText cengZong;
	@ViewInject(R.id.table8)
	private EditText mianji;
	@ViewInject(R.id.table9)
	private EditText money;
	@ViewInject(R.id.price)
	private EditText price;
	@ViewInject(R.id.table10)
	private TextView zhuangxiuText;
	@ViewInject(R.id.table11)
	private TextView chanquanText;
	@ViewInject(R.id.table12)
	private TextView fnagyuanText;
	@ViewInject(R.id.table14)
	private EditText content;
	@ViewInject(R.id.table15)
	private EditText name;
	@ViewInject(R.id.table16)
	private EditText phone;
	@ViewInject(R.id.image_num)
	private TextView imageNum;
	@ViewInject(R.id.photo)
	private ImageView photo;
	@ViewInject(R.id.photo_show)
	private ImageView photoShow;
	@ViewInject(R.id.image_show)
	private ImageView imageShow;
	@ViewInject(R.id.table13)
	private EditText titles;
	@ViewInject(R.id.table17)
	private TextView chaoxiangText;
	@ViewInject(R.id.image)
	private ViewPager imagePage;
	@ViewInject(R.id.selector)
	private RadioGroup selector;

	private FbPhotoSelectShow selectShow;
	/**
	 * One Intent is reused for every launch; each use overwrites its target class and its "images"
	 * extra.
	 */
	private Intent intent;
	/**
	 * Path of the pending camera shot. It is set through getCarmer before the capture returns and
	 * appended to the list on request code 2.
	 */
	private String carmerPath;
	/**
	 * Selected image paths in display order. The list is handed to the photo dialog and refilled
	 * from returned lists on codes 1 and 3.
	 */
	private ArrayList<String> pathList;
	private ArrayList<View> aViews;
	private ViewpagerIamgeAdapter adapter;
	/**
	 * Filled only from the map result (code 100); setParam refuses to submit while any of them is
	 * empty.
	 */
	private String quId, dizhi, lng, lat;
	/**
	 * Ids picked in the option dialogs. Each stays null until the user picks, and setParam reports
	 * this.
	 */
	private String zhuangxiuID, chanquanID, fnagyuanID, chaoxiangID;
	private HouseTypeImpl houseTypeImpl;
	/**
	 * Null until typeSuccess; until then the three server-backed pickers ignore taps.
	 */
	private HouseTypeListBean typeBean;
	private HouseTypeBean houseTypeBean;
	private ArrayList<HouseTypeBean> chanquanBeans;
	private SaleHouseImpl saleHouseImpl;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.zhuangtai_group)
	private RadioGroup zhuangtaiGroup;
	/**
	 * These defaults are sent if the matching group's listener never fires.
	 */
	private String zhuangtaiID = "0";
	private String selectorID = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twohandsell);
		TitleUtil.initTitle(this, "房源发布");
		// Injection must run before initView, which sets listeners on the injected RadioGroups.
		ViewUtils.inject(this);
		initView();
		getHouseType();
	}

	private void getHouseType()
	{
		// Shows the loading state over show until typeSuccess, typeFailed or error resolves it.
		onLoading(show);
		houseTypeImpl = new HouseTypeImpl();
		houseTypeImpl.getType(this);
		// The term options get ids "40", "50" and "70" locally, so that picker works even before
		// the server types arrive.
		chanquanBeans = new ArrayList<HouseTypeBean>();
		houseTypeBean = new HouseTypeBean();
		houseTypeBean.setId("40");
		houseTypeBean.setName("40年");
		chanquanBeans.add(houseTypeBean);
		houseTypeBean = new HouseTypeBean();
		houseTypeBean.setId("50");
		houseTypeBean.setName("50年");
		chanquanBeans.add(houseTypeBean);
		houseTypeBean = new HouseTypeBean();
		houseTypeBean.setId("70");
		houseTypeBean.setName("70年");
		chanquanBeans.add(houseTypeBean);
	}

	private void initView()
	{
		selectShow = new FbPhotoSelectShow(this, this);
		intent = new Intent();
		pathList = new ArrayList<String>();
		aViews = new ArrayList<View>();
		saleHouseImpl = new SaleHouseImpl();

		zhuangtaiGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// Maps the checked button to the value sent as sh_sale: zhuangtai1 gives "0",
				// zhuangtai2 "1", zhuangtai3 "2". Any other id leaves the value unchanged.
				switch (checkedId)
				{
				case R.id.zhuangtai1:
					zhuangtaiID = "0";
					break;
				case R.id.zhuangtai2:
					zhuangtaiID = "1";
					break;
				case R.id.zhuangtai3:
					zhuangtaiID = "2";
					break;
				}
			}
		});
		selector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// Maps the checked button to sh_subtype: ch2 gives "0" and ch3 gives "1".
				switch (checkedId)
				{
				case R.id.ch2:
					selectorID = "0";
					break;
				case R.id.ch3:
					selectorID = "1";
					break;
				}
			}
		});
	}

	/**
	 * xUtils binds every listed view id to this one handler.
	 */
	@OnClick(
	{ R.id.address, R.id.sure, R.id.fangyuan, R.id.chaoxiang, R.id.zhuangxiu, R.id.chanquan, R.id.photo, R.id.photo_show,
			R.id.image_num })
	private void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.address:
			intent.setClass(this, BaiduMapGetAddress.class);
			// The map screen reports back under code 100, with result code 1 on success.
			startActivityForResult(intent, 100);
			break;
		case R.id.sure:
			setParam();
			break;
		case R.id.chaoxiang:
			// The option lists come from the server, so until typeSuccess arrives the tap is
			// ignored.
			if (typeBean == null)
				break;
			ShowTypeUtils.showHouseType(typeBean.getListface(), "房间朝向", this, new ShowTypeUtils.OnHouseTypeSelectListener()
			{

				@Override
				public void getType(String id, String name)
				{
					chaoxiangText.setText(name);
					chaoxiangID = id;
				}
			});
			break;
		case R.id.fangyuan:
			if (typeBean == null)
				break;
			ShowTypeUtils.showHouseType(typeBean.getListfangyuan(), "房源类型", this, new ShowTypeUtils.OnHouseTypeSelectListener()
			{

				@Override
				public void getType(String id, String name)
				{
					fnagyuanText.setText(name);
					fnagyuanID = id;
				}
			});
			break;
		case R.id.zhuangxiu:
			if (typeBean == null)
				break;
			ShowTypeUtils.showHouseType(typeBean.getListzhuangxiu(), "装修类型", this, new ShowTypeUtils.OnHouseTypeSelectListener()
			{

				@Override
				public void getType(String id, String name)
				{
					zhuangxiuText.setText(name);
					zhuangxiuID = id;
				}
			});
			break;
		case R.id.chanquan:
			ShowTypeUtils.showHouseType(chanquanBeans, "产权类型", this, new ShowTypeUtils.OnHouseTypeSelectListener()
			{

				@Override
				public void getType(String id, String name)
				{
					chanquanText.setText(name);
					chanquanID = id;
				}
			});
			break;
		case R.id.photo:
			// Passing false keeps the list intact. The gallery and camera results come back
			// through onActivityResult with codes 1 and 2.
			selectShow.show(pathList, false);
			break;
		case R.id.photo_show:
			selectShow.show(pathList, false);
			break;
		case R.id.image_num:
			intent.setClass(this, FbZuFangShowImage.class);
			Bundle bundle = new Bundle();
			bundle.putStringArrayList("images", pathList);
			intent.putExtras(bundle);
			// Code 3 lets the viewer return an edited list that replaces pathList.
			startActivityForResult(intent, 3);
			break;
		}
	}

	/**
	 * Checks run top to bottom and only the first failure is shown. For example, with an address
	 * and a community name but the second layout field empty, the layout message appears and
	 * nothing is sent.
	 */
	private void setParam()
	{
		if (ShowUtil.isEmpty(lat) || ShowUtil.isEmpty(lng) || ShowUtil.isEmpty(dizhi) || ShowUtil.isEmpty(quId))
		{
			ShowUtil.show(this, "请选择小区所在的区");
		}else if (ShowUtil.isEmpty(xiaoquName))
		{
			ShowUtil.show(this, "请填写小区名称");
		} else if (ShowUtil.isEmpty(shi) || ShowUtil.isEmpty(ting) || ShowUtil.isEmpty(wei))
		{
			ShowUtil.show(this, "请完整填写户型");
		} else if (ShowUtil.isEmpty(ceng))
		{
			ShowUtil.show(this, "请填写楼层");
		} else if (ShowUtil.isEmpty(cengZong))
		{
			ShowUtil.show(this, "请填写楼层");
		} else if (ShowUtil.isEmpty(mianji))
		{
			ShowUtil.show(this, "请填写面积");
		} else if (ShowUtil.isEmpty(price))
		{
			ShowUtil.show(this, "请填写单价");
		} else if (ShowUtil.isEmpty(money))
		{
			ShowUtil.show(this, "请填写总价");
		} else if (ShowUtil.isEmpty(cengZong))
		{
			ShowUtil.show(this, "请填写楼层");
		} else if (ShowUtil.isEmpty(chaoxiangID))
		{
			ShowUtil.show(this, "请选择房间朝向");
		} else if (ShowUtil.isEmpty(zhuangxiuID))
		{
			ShowUtil.show(this, "请选择装修类型");
		} else if (ShowUtil.isEmpty(chanquanID))
		{
			ShowUtil.show(this, "请选择产权期限");
		} else if (ShowUtil.isEmpty(fnagyuanID))
		{
			ShowUtil.show(this, "请选择房源类型");
		} else if (ShowUtil.isEmpty(titles))
		{
			ShowUtil.show(this, "请填写标题");
		} else if (ShowUtil.isEmpty(content))
		{
			ShowUtil.show(this, "请填写描述");
		} else if (ShowUtil.isEmpty(name))
		{
			ShowUtil.show(this, "请填写联系人");
		} else if (ShowUtil.isEmpty(phone))
		{
			ShowUtil.show(this, "请填写电话");
		} else
		{
			// Opens the progress dialog that addSuccess or addFailed closes.
			showDialog();
			saleHouseImpl.setLat(lat);
			saleHouseImpl.setLng(lng);
			saleHouseImpl.setDizhi(dizhi);
			saleHouseImpl.setSh_cityid(quId);
			saleHouseImpl.setSh_community(ShowUtil.getText(xiaoquName));
			saleHouseImpl
					.setSh_room(ShowUtil.getText(shi) + "," + ShowUtil.getText(ting) + "," + ShowUtil.getText(wei));
			saleHouseImpl.setSh_lev(ShowUtil.getText(ceng));
			saleHouseImpl.setSh_allev(ShowUtil.getText(cengZong));
			saleHouseImpl.setSh_area(ShowUtil.getText(mianji));
			saleHouseImpl.setSh_price(ShowUtil.getText(price));
			saleHouseImpl.setSh_total(ShowUtil.getText(money));
			saleHouseImpl.setSh_ortt(chaoxiangID);
			saleHouseImpl.setSh_decrt(zhuangxiuID);
			saleHouseImpl.setSh_years(chanquanID);
			saleHouseImpl.setSh_cat(fnagyuanID);
			saleHouseImpl.setSh_title(ShowUtil.getText(titles));
			saleHouseImpl.setSh_detaill(ShowUtil.getText(content));
			saleHouseImpl.setSh_linker(ShowUtil.getText(name));
			saleHouseImpl.setSh_tel(ShowUtil.getText(phone));
			saleHouseImpl.setSh_subtype(selectorID);
			saleHouseImpl.setSh_sale(zhuangtaiID);
			// With no photos, an empty string is sent as img.
			if (pathList != null && pathList.size() > 0)
			{
				saleHouseImpl.setImg(imgPathToString());
			} else
			{
				saleHouseImpl.setImg("");
			}
			// The outcome arrives in addSuccess or addFailed.
			saleHouseImpl.add(this, this);
		}
	}

	/**
	 * Converts each path with PictureUtil.bitmapToString and joins the results with commas in list
	 * order. The trailing comma is trimmed, so paths p1 and p2 give "s1,s2", where s1 and s2 are
	 * their converted strings.
	 */
	private String imgPathToString()
	{
		StringBuffer imgString = new StringBuffer();
		for (int i = 0; i < pathList.size(); i++)
		{
			imgString.append(PictureUtil.bitmapToString(pathList.get(i)));
			imgString.append(",");
		}
		// drop the trailing separator
		if (imgString.length() > 0)
		{
			imgString.setLength(imgString.length() - 1);
		}
		return imgString.toString();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The gallery, viewer and map screens report success with result code 1, while the camera
		// uses RESULT_OK.
		switch (requestCode)
		{
		case 1:
			if (resultCode == 1)
			{
				// The returned list replaces the old selection instead of adding to it. If it is
				// non-empty, the viewer opens at once under code 3 for review.
				pathList.clear();
				for (int i = 0; i < data.getExtras().getStringArrayList("images").size(); i++)
				{
					pathList.add(data.getExtras().getStringArrayList("images").get(i));
				}
				if (pathList != null && pathList.size() > 0)
				{
					showImage(pathList);
					intent.setClass(this, FbZuFangShowImage.class);
					Bundle bundle = new Bundle();
					bundle.putStringArrayList("images", pathList);
					intent.putExtras(bundle);
					startActivityForResult(intent, 3);
				}
			}
			break;
		case 2:
			if (resultCode == RESULT_OK)
			{
				// The capture result carries no path, so the path stored earlier by getCarmer is
				// what gets appended.
				pathList.add(carmerPath);
				showImage(pathList);
			}
			break;
		case 3:
			if (resultCode == 1)
			{
				pathList.clear();
				for (int i = 0; i < data.getExtras().getStringArrayList("images").size(); i++)
				{
					pathList.add(data.getExtras().getStringArrayList("images").get(i));
				}
				if (pathList != null && pathList.size() > 0)
				{
					showImage(pathList);
				} else
				{
					// The viewer returned an empty list, so the pager controls are hidden and the
					// add-photo prompt is shown again.
					imageNum.setText("您已上传" + 0 + "张照片");
					imageNum.setVisibility(View.GONE);
					photoShow.setVisibility(View.GONE);
					photo.setVisibility(View.VISIBLE);
					imageShow.setVisibility(View.VISIBLE);
				}
			}
			break;
		case 100:
			if (resultCode == 1)
			{
				lng = data.getStringExtra("lng");
				lat = data.getStringExtra("lat");
				dizhi = data.getStringExtra("dizhi");
				quName.setText(data.getStringExtra("dizhi"));
				// quId is derived by CityData from the two returned city fields; setParam blocks
				// submission while it is empty.
				quId = CityData.getCity(data.getStringExtra("chengshi"), data.getStringExtra("city"), this);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Rebuilds every page and a new adapter on each call, so the pager mirrors the whole list. The
	 * count label reads pathList, which is what every caller passes as arrayList.
	 */
	private void showImage(ArrayList<String> arrayList)
	{
		imageNum.setText("您已上传" + pathList.size() + "张照片");
		imageNum.setVisibility(View.VISIBLE);
		photoShow.setVisibility(View.VISIBLE);
		photo.setVisibility(View.GONE);
		imageShow.setVisibility(View.GONE);
		aViews = new ArrayList<View>();
		aViews.clear();
		for (int i = 0; i < arrayList.size(); i++)
		{
			View view = LayoutInflater.from(FBNewHouse.this).inflate(R.layout.image_viewpager_item, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.img_item);
			ImageLoader.loadImageNoCache(this, arrayList.get(i), imageView);
			aViews.add(view);
		}
		adapter = new ViewpagerIamgeAdapter(aViews, this);
		imagePage.setAdapter(adapter);
	}

	@Override
	public void getCarmer(String path)
	{
		this.carmerPath = path;
	}

	@Override
	public void onSelect(int position)
	{
		// A page tap opens the full-size viewer over pathList, starting at the tapped position.
		PictureLoad.bigImage(this, pathList, position);
	}

	@Override
	public void typeSuccess(HouseTypeListBean bean)
	{
		typeBean = bean;
		onDone();
	}

	@Override
	public void typeFailed(String msg)
	{
		ShowUtil.show(this, msg);
		onDone();
	}

	@Override
	public void error()
	{
		// Replaces the content with the error layout. Its button restarts loading and reissues the
		// type request, with this activity as the callback again.
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onLoading(show);
				houseTypeImpl.getType(FBNewHouse.this);
			}
		});
	}

	@Override
	public void addSuccess(String msg)
	{
		ShowUtil.show(this, msg);
		// Result code 1 tells the calling screen that a listing was added.
		setResult(1);
		finish();
		closeDialog();
	}

	@Override
	public void addFailed(String msg)
	{
		ShowUtil.show(this, msg);
		closeDialog();
	}
}
