/*
 * Gathers what is needed to open a shop (logo, name, keyword, description, service categories,
 * location, and individual or company type) into a MyShopImpl and submits it with upData. On start
 * it loads the user's profile through PersonImpl and fetches the service category tree.
 * First-level categories fill a grid, and tapping one fills the flow layout with checkboxes for
 * its second-level categories. Checked categories build up in hashMap across category switches and
 * become the comma-joined range on submit. The logo and location arrive through onActivityResult
 * or the CityData selector, and a successful submit broadcasts com.exit and closes.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.ShopSetFirstAdapter;
import com.my.remote.bean.ServerTypeBean;
import com.my.remote.bean.ServerTypeOne;
import com.my.remote.bean.ServerTypeTwo;
import com.my.remote.dao.MyShopListener;
import com.my.remote.dao.PersonListener;
import com.my.remote.impl.CityData;
import com.my.remote.impl.MyShopImpl;
import com.my.remote.impl.PersonImpl;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.CarmerUtils;
import com.my.remote.util.GridViewHeight;
import com.my.remote.util.PictureUtil;
import com.my.remote.util.Shop_Dredge_Dialog;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.my.remote.util.UriToUri;
import com.my.remote.util.XCFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class Shop_Dredge extends BaseActivity implements PersonListener,
		Shop_Dredge_Dialog.onSureLinstener, CityData.onSelectLinstener,
		CarmerUtils.PhotoListenter, MyShopListener {
	@ViewInject(R.id.img_logo)
	private ImageView img_logo;
	@ViewInject(R.id.grid_first)
	private GridViewHeight grid_first;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.name)
	private EditText name;
	@ViewInject(R.id.keyword)
	private EditText keyword;
	@ViewInject(R.id.city)
	private TextView city;
	@ViewInject(R.id.content)
	private EditText content;
	/**
	 * Status values copied from the profile in personSuccess.
	 */
	private String qiye;
	private String geren;
	private Shop_Dredge_Dialog dialog;
	private Bitmap bitmap;
	private PersonImpl personImpl;
	@ViewInject(R.id.layout)
	private XCFlowLayout layout;
	private ShopSetFirstAdapter firstAdapter;
	@ViewInject(R.id.rg_type)
	private RadioGroup rg_type;
	/**
	 * Maps each selected second-level category id to its name. Keys survive a switch of the
	 * first-level category and are the only source of the submitted range.
	 */
	private HashMap<String, String> hashMap;
	private String ranges = "";
	private MyShopImpl shopImpl;
	private CarmerUtils carmerUtils;
	private String path;
	/**
	 * Filled only by a map result, so these empty strings fail the submit check until a location
	 * is chosen there.
	 */
	private String lng = "";
	private String lat = "";
	private String dizhi = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_dredge);
		TitleUtil.initTitle(this, "商铺开通");
		ViewUtils.inject(this);
		layout.setHorizontalSpacing(10);
		layout.setVerticalSpacing(10);
		// Shows the loading state until the category list arrives or fails; onDone in setAdapter
		// or in onFailed clears it.
		onLoading(show);
		initData();
		getServerType();
	}

	private void getServerType() {
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("action", "news_news_all_service");
		NetCall.getInstance(this).get(hashMap, new UIReFlashHandle<ServerTypeBean>(new MyDataListener<ServerTypeBean>() {

			@Override
			public void onSuccess(ServerTypeBean t) {
				setAdapter(t.getList());
				
			}
			
			@Override
			public void onFailed(String msg) {
				onDone();
			}
			
			@Override
			public void onErrorNet(String msg) {
				NoNetReflash();
				
			}
		}, ServerTypeBean.class));
	}

	/**
	 * After a network error, the retry button restores the loading state and repeats both start-up
	 * requests.
	 */
	protected void NoNetReflash() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onLoading(show);
				personImpl.getData(Shop_Dredge.this, Shop_Dredge.this);
				getServerType();
			}
		});
		
	}

	protected void setAdapter(final ArrayList<ServerTypeOne> list) {
		firstAdapter = new ShopSetFirstAdapter(this, list,
				R.layout.shop_class_first_item);
		grid_first.setAdapter(firstAdapter);
		grid_first.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Each tap rebuilds the second-level checkboxes from scratch; changeSecond
				// restores earlier choices from hashMap.
				firstAdapter.setIndex(position);
				layout.removeAllViews();
				changeSecond(list.get(position).getList());
			}
		});
		onDone();
		
	}

	private void initData() {
		personImpl = new PersonImpl();
		personImpl.getData(this, this);
		shopImpl = new MyShopImpl();
		// Defaults to "0" (individual), matching person_resource; the radio group switches it to
		// "1" for a company.
		shopImpl.setMsi_aut("0");
		carmerUtils = new CarmerUtils(this, this);
		hashMap = new HashMap<String, String>();
		rg_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				// 企业
				case R.id.company_resource:
					shopImpl.setMsi_aut("1");
					break;
				// 个人
				case R.id.person_resource:
					shopImpl.setMsi_aut("0");
					break;

				default:
					break;
				}
			}
		});

	}

	/**
	 * Passes this activity as the sure listener, so confirming leads to onSure and the real-name
	 * screen.
	 */
	private void showDialog(String msg) {
		dialog = new Shop_Dredge_Dialog(this, msg, this, this);
		dialog.show();
	}

	@OnClick({ R.id.img_logo, R.id.dredge, R.id.service_agreement,
			R.id.city })
	private void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_logo:
			carmerUtils.show();
			break;
		case R.id.city:
			Intent intent = new Intent(this, BaiduMapGetAddress.class);
			startActivityForResult(intent, 100);
			break;
		case R.id.dredge:
			setParam();
			// Every listed field must be non-empty. Icon, district, coordinates and address come
			// only from picker results, so they block submission until those screens return.
			if (TextUtils.isEmpty(shopImpl.getIcon())
					|| TextUtils.isEmpty(shopImpl.getKeyword())
					|| TextUtils.isEmpty(shopImpl.getMsi_aut())
					|| TextUtils.isEmpty(shopImpl.getName())
					|| TextUtils.isEmpty(shopImpl.getQu_id())
					|| TextUtils.isEmpty(shopImpl.getRange())
					|| TextUtils.isEmpty(shopImpl.getLng())
					|| TextUtils.isEmpty(shopImpl.getLat())
					|| TextUtils.isEmpty(shopImpl.getDizhi())) {
				ShowUtil.showToash(this, "请填写以上完整内容");
			} else {
				// This no-argument call is not the private showDialog(String) overload.
				showDialog();
				shopImpl.upData(this, this);
			}
			break;
		case R.id.service_agreement:
			startActivity(new Intent(Shop_Dredge.this,
					Service_Agreement.class));
			break;
		default:
			break;
		}
	}

	private void setParam() {
		// Joins the keys and drops the trailing comma: keys "3" and "7" give "3,7," and then
		// "3,7". HashMap key order is not fixed, and an empty map leaves "", so the submit check
		// fails.
		ranges = "";
		for (String key : hashMap.keySet()) {
			ranges += key + ",";
		}
		if (!TextUtils.isEmpty(ranges)) {
			ranges = ranges.substring(0, ranges.length() - 1);
		}
		shopImpl.setRange(ranges);
		shopImpl.setName(ShowUtil.getText(name));
		shopImpl.setMsi_rem(ShowUtil.getText(content));
		shopImpl.setKeyword(ShowUtil.getText(keyword));
		shopImpl.setLng(lng);
		shopImpl.setLat(lat);
		shopImpl.setDizhi(dizhi);

	}

	private void changeSecond(final ArrayList<ServerTypeTwo> secondList) {
		for (int i = 0; i < secondList.size(); i++) {
			final int index = i;
			View view = LayoutInflater.from(this).inflate(
					R.layout.shop_class_second_item, null);
			final CheckBox text = (CheckBox) view.findViewById(R.id.text);
			text.setText(secondList.get(i).getName());
			// Pre-checks boxes already in hashMap. This runs before the listener is attached, so
			// restoring a box does not add its entry again.
			for (String key : hashMap.keySet()) {
				if (key.equals(secondList.get(index).getId())) {
					text.setChecked(true);
				}
			}
			text.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// index is captured for each box, so each listener updates only its own
					// category.
					if (isChecked) {
						hashMap.put(secondList.get(index).getId(), secondList
								.get(index).getName());
					} else {
						hashMap.remove(secondList.get(index).getId());
					}

				}
			});
			layout.addView(view);
		}
	}

	@Override
	public void personSuccess() {
		qiye = personImpl.getMra_mzt();
		geren = personImpl.getMra_rzt();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Coming back from the real-name screen reloads the profile, so qiye and geren pick up the
		// new status.
		if (requestCode == 200) {
			personImpl.getData(this, this);
		}
		if (requestCode == 1) {
			// Request 1 is a photo saved to the path that getBitmap stored; if it is cancelled,
			// that temp file is deleted.
			if (resultCode == RESULT_OK) {
				PictureUtil.galleryAddPic(this, path);
				img_logo.setImageBitmap(PictureUtil.getSmallBitmap(path));
				shopImpl.setIcon(PictureUtil.bitmapToString(path));
			} else {
				PictureUtil.deleteTempFile(path);
			}
		} else if (requestCode == 2) {
			// Request 2 carries a content Uri, which is resolved to a file path before scaling.
			if (data != null) {
				bitmap = PictureUtil.getSmallBitmap(UriToUri
						.getImageAbsolutePath(this, data.getData()));
				img_logo.setImageBitmap(bitmap);
				shopImpl.setIcon(PictureUtil.bitmapToString(bitmap));
			}
		} else if (requestCode == 100) {
			// The map screen signals success with result code 1, not RESULT_OK, and CityData turns
			// the chosen city names into a district id.
			if (resultCode == 1) {
				lng = data.getStringExtra("lng");
				lat = data.getStringExtra("lat");
				dizhi = data.getStringExtra("dizhi");
				city.setText(data.getStringExtra("dizhi"));
				shopImpl.setQu_id(CityData.getCity(
						data.getStringExtra("chengshi"),
						data.getStringExtra("city"), this));
			}
		}
	}

	@Override
	public void onSure() {
		// Request code 200 ties the return to the profile reload in onActivityResult.
		startActivityForResult(new Intent(Shop_Dredge.this, RealName.class),
				200);
	}

	@Override
	public void onSelect(String province, String city, String town, int catid) {
		// A second source for the district: the selector gives the id directly, but lng, lat and
		// dizhi stay unset.
		this.city.setText(province + city + town);
		shopImpl.setQu_id(catid + "");
	}

	@Override
	public void getBitmap(String path) {
		this.path = path;
	}

	@Override
	public void myshopSuccess(String msg) {
		ShowUtil.showToash(this, msg);
		closeDialog();
		Intent intent = new Intent();
		// Broadcasts com.exit so receivers registered for that action can react before this screen
		// closes.
		intent.setAction("com.exit");
		sendBroadcast(intent);
		finish();
	}

	@Override
	public void myshopFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void error() {
		closeDialog();
		ShowUtil.showToash(this, "请求超时，请检查网络后重试");
	}

	@Override
	public void personFailed(String msg) {
		ShowUtil.show(this, msg);
		closeDialog();
		// onDone clears the loading state even though the profile could not be loaded.
		onDone();
	}
}
