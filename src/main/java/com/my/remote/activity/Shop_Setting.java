/*
 * Shop settings screen: it loads the current shop through SelectShopImpl and the service category
 * tree through NetCall, fills the form from them, and gathers edits into an UpDateShopImpl that is
 * sent when the dredge view is clicked. Chosen second-level service categories are kept in
 * hashMap, keyed by ID; the loaded shop seeds it and the checkboxes built in changeSecond update
 * it. The logo, address and coordinates come back through onActivityResult, and the two radio
 * groups write their codes straight into the update object. If either load fails, an error layout
 * appears whose button repeats both requests.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.ShopSetFirstAdapter;
import com.my.remote.bean.SelectShopBean;
import com.my.remote.bean.ServerTypeBean;
import com.my.remote.bean.ServerTypeOne;
import com.my.remote.bean.ServerTypeTwo;
import com.my.remote.dao.MyShopListener;
import com.my.remote.dao.SelectShopListener;
import com.my.remote.impl.CityData;
import com.my.remote.impl.SelectShopImpl;
import com.my.remote.impl.UpDateShopImpl;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.CarmerUtils;
import com.my.remote.util.GridViewHeight;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.PictureUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.my.remote.util.UriToUri;
import com.my.remote.util.XCFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/*
 * 商铺设置
 */
public class Shop_Setting extends BaseActivity implements SelectShopListener, CarmerUtils.PhotoListenter, MyShopListener {
	@ViewInject(R.id.img_logo)
	private ImageView img_logo;
	@ViewInject(R.id.name)
	private EditText name;
	@ViewInject(R.id.content)
	private EditText content;
	@ViewInject(R.id.city)
	private TextView city;
	@ViewInject(R.id.grd)
	private TextView grd;
	@ViewInject(R.id.layout)
	private XCFlowLayout layout;
	@ViewInject(R.id.grid_first)
	private GridViewHeight grid_first;
	@ViewInject(R.id.vip_shop)
	private TextView vip_shop;
	@ViewInject(R.id.keyword)
	private EditText keyword;
	@ViewInject(R.id.zt_group)
	private RadioGroup zt_group;
	@ViewInject(R.id.zt_button1)
	private RadioButton zt_button1;
	@ViewInject(R.id.zt_button2)
	private RadioButton zt_button2;
	@ViewInject(R.id.aut_group)
	private RadioGroup aut_group;
	@ViewInject(R.id.aut_button1)
	private RadioButton aut_button1;
	@ViewInject(R.id.aut_button2)
	private RadioButton aut_button2;
	@ViewInject(R.id.show)
	private LinearLayout show;
	/**
	 * Assigned from the loaded shop's ID in shopSuccess.
	 */
	private String msi_bh;
	private Bitmap bitmap;
	private CarmerUtils carmerUtils;
	/**
	 * Selected second-level service IDs mapped to their names; it persists across first-level
	 * category switches, so picks made under several categories are all kept.
	 */
	private HashMap<String, String> hashMap;
	private SelectShopImpl shopImpl;
	private UpDateShopImpl upShopImpl;
	private String ranges = "";
	private ShopSetFirstAdapter firstAdapter;
	private SelectShopBean bean;
	/**
	 * These start empty, so submitting fails validation until shopSuccess or a map pick fills
	 * them.
	 */
	private String lng = "";
	private String lat = "";
	private String dizhi = "";
	/**
	 * File path handed over by CarmerUtils through getBitmap, read when request code 1 returns.
	 */
	private String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_setting);
		TitleUtil.initTitle(this, "商铺设置");
		// Injection must come after setContentView and before any injected field is used, such as
		// layout on the next line.
		ViewUtils.inject(this);
		layout.setHorizontalSpacing(10);
		layout.setVerticalSpacing(10);
		// Two independent requests start here, the shop detail inside initData and the category
		// list in getServerType; each calls onDone when it succeeds.
		initData();
		getServerType();
	}

	private void getServerType() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("action", "news_news_all_service");
		NetCall.getInstance(this).get(hashMap,
				new UIReFlashHandle<ServerTypeBean>(new MyDataListener<ServerTypeBean>() {

					@Override
					public void onSuccess(ServerTypeBean t) {
						// Builds the first-level grid from the server list; the second-level flow
						// layout stays empty until a grid item is clicked.
						setAdapter(t.getList());
					}

					@Override
					public void onFailed(String msg) {
						ShowUtil.showToash(Shop_Setting.this, msg);
						NoNetReflash();
					}

					@Override
					public void onErrorNet(String msg) {
						NoNetReflash();
				}
					
				}, ServerTypeBean.class));
	}

	protected void NoNetReflash() {
		onError();
		// The retry button reissues both the shop detail and the category requests, so a partial
		// failure reloads everything.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shopImpl.getDetail(Shop_Setting.this, Shop_Setting.this);
				getServerType();
				
			}
		});
		
	}

	protected void setAdapter(final ArrayList<ServerTypeOne> list) {
		firstAdapter = new ShopSetFirstAdapter(this, list, R.layout.shop_class_first_item);
		grid_first.setAdapter(firstAdapter);
		grid_first.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				firstAdapter.setIndex(position);
				// Old checkboxes are removed before the clicked category's children are added, so
				// only one category's options show at a time.
				layout.removeAllViews();
				changeSecond(list.get(position).getList());
			}
		});
		onDone();

	}

	private void initData() {
		vip_shop.getPaint().setFlags(vip_shop.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
		vip_shop.getPaint().setAntiAlias(true);// 抗锯齿
		// Puts the show layout into its loading state until a success callback calls onDone.
		onLoading(show);
		hashMap = new HashMap<>();
		shopImpl = new SelectShopImpl();
		shopImpl.getDetail(this, this);
		upShopImpl = new UpDateShopImpl();
		carmerUtils = new CarmerUtils(this, this);
		aut_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The first button maps to code "0" and the second to "1"; zt_group below follows
				// the same pattern.
				switch (checkedId) {
				case R.id.aut_button1:
					upShopImpl.setMsi_aut("0");
					break;
				case R.id.aut_button2:
					upShopImpl.setMsi_aut("1");
					break;
				}

			}
		});
		zt_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.zt_button1:
					upShopImpl.setMsi_zt("0");
					break;
				case R.id.zt_button2:
					upShopImpl.setMsi_zt("1");
					break;
				}

			}
		});

	}

	/**
	 * xUtils binds these five view IDs to this private method through the annotation.
	 */
	@OnClick({ R.id.img_logo, R.id.dredge, R.id.service_agreement, R.id.vip_shop, R.id.city })
	private void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.service_agreement:
			startActivity(new Intent(this, Service_Agreement.class));
			break;
		case R.id.img_logo:
			carmerUtils.show();
			break;
		case R.id.dredge:
			setParam();
			// Intro text and the zt status are not required; every other field listed must be
			// non-empty, and an empty category selection gives an empty range, so it also fails
			// here.
			if (TextUtils.isEmpty(upShopImpl.getKeyword())||
					TextUtils.isEmpty(upShopImpl.getMsi_aut())||
					TextUtils.isEmpty(upShopImpl.getName())||
					TextUtils.isEmpty(upShopImpl.getQu_id())||
					TextUtils.isEmpty(upShopImpl.getRange())||
					TextUtils.isEmpty(upShopImpl.getLng())||
					TextUtils.isEmpty(upShopImpl.getLat())||
					TextUtils.isEmpty(upShopImpl.getDizhi())) {
				ShowUtil.showToash(this, "请填写以上完整内容");
				return;
			}
			showDialog();
			upShopImpl.upData(this, this);
			break;
		case R.id.vip_shop:
			// Ignored until shopSuccess has stored the shop, since the next screen needs its ID.
			if (bean == null) {
				break;
			}
			intent = new Intent(this, ShopLevel.class);
			intent.putExtra("shop_id", bean.getId());
			startActivity(intent);
			break;
		case R.id.city:
			intent = new Intent(this, BaiduMapGetAddress.class);
			// The result is handled only when it returns with result code 1.
			startActivityForResult(intent, 100);
			break;
		}
	}

	/**
	 * Copies the form into the update object and joins the hashMap keys with commas: keys "3" and
	 * "7" build "3,7," and the trailing comma is cut to give "3,7". The order follows HashMap
	 * iteration, not the order of selection.
	 */
	private void setParam() {
		ranges = "";
		Iterator iter = hashMap.keySet().iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			ranges += key + ",";
		}
		if (!TextUtils.isEmpty(ranges)) {
			ranges = ranges.substring(0, ranges.length() - 1);
		}
		upShopImpl.setRange(ranges);// 主营详细
		upShopImpl.setName(ShowUtil.getText(name));// 商铺名称
		upShopImpl.setMsi_rem(ShowUtil.getText(content));// 商铺简介
		upShopImpl.setKeyword(ShowUtil.getText(keyword));// 关键词
		upShopImpl.setLng(lng);
		upShopImpl.setLat(lat);
		upShopImpl.setDizhi(dizhi);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 reads the file at path: on success it is added to the gallery, shown and
		// encoded as the icon; on any other result the temp file is deleted.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				PictureUtil.galleryAddPic(this, path);
				img_logo.setImageBitmap(PictureUtil.getSmallBitmap(path));
				upShopImpl.setIcon(PictureUtil.bitmapToString(path));
			} else {
				PictureUtil.deleteTempFile(path);
			}
		} else if (requestCode == 2) {
			// Request code 2 resolves the returned URI to a file path, scales it down and encodes
			// that bitmap as the icon.
			if (data != null) {
				bitmap = PictureUtil.getSmallBitmap(UriToUri.getImageAbsolutePath(this, data.getData()));
				img_logo.setImageBitmap(bitmap);
				upShopImpl.setIcon(PictureUtil.bitmapToString(bitmap));
			}
		} else if (requestCode == 100 && resultCode == 1) {
			lng = data.getStringExtra("lng");
			lat = data.getStringExtra("lat");
			dizhi = data.getStringExtra("dizhi");
			city.setText(data.getStringExtra("dizhi"));
			// The district ID is looked up from the two city strings returned by the map screen.
			upShopImpl.setQu_id(CityData.getCity(data.getStringExtra("chengshi"), data.getStringExtra("city"), this));
		}
	}

	private void changeSecond(final ArrayList<ServerTypeTwo> secondList) {
		for (int i = 0; i < secondList.size(); i++) {
			final int index = i;
			View view = LayoutInflater.from(this).inflate(R.layout.shop_class_second_item, null);
			CheckBox text = (CheckBox) view.findViewById(R.id.text);
			text.setText(secondList.get(i).getName());
			// Each checkbox starts checked if its ID is already a key in hashMap, so earlier picks
			// and the shop's saved categories reappear.
			Iterator iter = hashMap.keySet().iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				if (key.equals(secondList.get(i).getId())) {
					text.setChecked(true);
				}
			}
			// The listener is attached after the initial setChecked, so that setup call does not
			// fire it.
			text.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						hashMap.put(secondList.get(index).getId(), secondList.get(index).getName());
					} else {
						hashMap.remove(secondList.get(index).getId());
					}
				}
			});
			layout.addView(view);
		}
	}

	@Override
	public void shopSuccess(SelectShopBean bean, String msg) {
		this.bean = bean;
		// Seeds the selection with the shop's saved categories so changeSecond can pre-check them.
		for (int i = 0; i < bean.getList().size(); i++) {
			hashMap.put(bean.getList().get(i).getId(), bean.getList().get(i).getName());
		}
		// The display value "个人" maps to code "0" and any other value to "1"; checking the button
		// also fires the group listener with the same code.
		if (bean.getMsi_aut().equals("个人")) {
			aut_button1.setChecked(true);
			upShopImpl.setMsi_aut("0");
		} else {
			aut_button2.setChecked(true);
			upShopImpl.setMsi_aut("1");
		}
		grd.setText(bean.getMsi_grd());
		if (bean.getMsi_zt().equals("0")) {
			zt_button1.setChecked(true);
			upShopImpl.setMsi_zt("0");
		} else {
			zt_button2.setChecked(true);
			upShopImpl.setMsi_zt("1");
		}
		PictureLoad.showImg(this, bean.getImg(), img_logo);
		name.setText(bean.getTitle());
		content.setText(bean.getMsi_rem());
		city.setText(bean.getDizhi());
		msi_bh = bean.getId();
		dizhi = bean.getDizhi();
		lng = bean.getLng();
		lat = bean.getLat();
		keyword.setText(bean.getMsi_kwords());

		// The icon is reset to an empty string and only becomes non-empty when a new image comes
		// back in onActivityResult.
		upShopImpl.setIcon("");
		upShopImpl.setKeyword(bean.getMsi_kwords());
		upShopImpl.setName(bean.getTitle());
		upShopImpl.setMsi_rem(bean.getMsi_rem());
		upShopImpl.setQu_id(bean.getQu_id());
		onDone();
	}

	@Override
	public void shopFailed(String msg) {
		ShowUtil.showToash(this, msg);
		onDone();
	}

	@Override
	public void error() {
		onError();
		// Same retry as NoNetReflash: both requests are sent again.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shopImpl.getDetail(Shop_Setting.this, Shop_Setting.this);
				getServerType();
				
			}
		});
		
	}

	@Override
	public void getBitmap(String path) {
		this.path = path;

	}

	@Override
	public void myshopSuccess(String msg) {
		ShowUtil.showToash(this, msg);
		closeDialog();
		// The screen closes only after a successful update; on failure the form stays open for
		// another try.
		finish();
	}

	@Override
	public void myshopFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}
}
