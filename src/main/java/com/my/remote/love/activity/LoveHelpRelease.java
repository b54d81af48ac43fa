/*
 * A form that saves one record through a "love_save" POST. The user picks an image from the camera
 * or the gallery, picks an address on a map screen, and types a title, a summary and the content.
 * onActivityResult fills the image string and the location fields, and CarmerUtils hands over the
 * camera file path through getBitmap before the camera result comes back. When the activity is
 * started with an flh_bh extra, the same request carries that value. Without the extra, it sends
 * an empty one. A status 1 reply closes the screen.
 */
package com.my.remote.love.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaiduMapGetAddress;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.impl.CityData;
import com.my.remote.love.bean.StringBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.CarmerUtils;
import com.my.remote.util.Config;
import com.my.remote.util.PictureUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.my.remote.util.UriToUri;

import java.util.HashMap;

public class LoveHelpRelease extends BaseActivityWhite implements CarmerUtils.PhotoListenter {
	@ViewInject(R.id.img)
	private ImageView img;
	@ViewInject(R.id.address)
	private TextView address;
	@ViewInject(R.id.titles)
	private EditText titles;
	@ViewInject(R.id.jianjie)
	private EditText jianjie;
	@ViewInject(R.id.content)
	private EditText content;
	/**
	 * lng, lat, dizhi and city_id are only set together, from an address result; the save checks
	 * need all four.
	 */
	private String lng;
	private String lat;
	private String dizhi;
	private String flh_bh;
	private String city_id;
	private CarmerUtils carmerUtils;
	private Intent intent;
	/**
	 * Filled by getBitmap and read when request 1 returns.
	 */
	private String photoPath;
	private Context context = this;
	/**
	 * Sent as-is when no picture was chosen, because the save checks never look at the image.
	 */
	private String imgString = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_help);
		TitleUtil.initTitle(this, "寻求帮助", R.drawable.back_gray);
		ViewUtils.inject(this);
		// Null when the extra is missing, which selects upData; any value, even an empty one,
		// selects upDate.
		flh_bh = getIntent().getStringExtra("flh_bh");
		initView();
	}

	@OnClick({R.id.img, R.id.address, R.id.sure})
	private void onClick(View v) {
		switch (v.getId()) {
			case R.id.img:
				// carmerUtils is created in initView, which onCreate calls right after injection.
				carmerUtils.show();
				break;
			case R.id.address://地址
				intent = new Intent(this, BaiduMapGetAddress.class);
				// The map screen reports a chosen address with result code 1, not RESULT_OK, so
				// onActivityResult tests for 1.
				startActivityForResult(intent, 100);
				break;
			case R.id.sure:
				if (flh_bh != null) {
					upDate();
				} else {
					upData();
				}
				break;
		}
	}

	private void upData() {
		// The checks run in order, and only the first failure is shown; e.g. with an address
		// chosen and an empty title, only "请填写标题" appears and nothing is sent.
		if (ShowUtil.isEmpty(lat) || ShowUtil.isEmpty(lng) || ShowUtil.isEmpty(dizhi) || ShowUtil.isEmpty(city_id)) {
			ShowUtil.show(context, "请选择地址");
		} else if (ShowUtil.isEmpty(titles)) {
			ShowUtil.show(context, "请填写标题");
		} else if (ShowUtil.isEmpty(jianjie)) {
			ShowUtil.show(context, "请填写简介");
		} else if (ShowUtil.isEmpty(content)) {
			ShowUtil.show(context, "请填写内容");
		} else {
			// Every callback below closes this dialog, so it never stays open after a reply or an
			// error.
			showDialog();
			HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put("action", "love_save");
			// An empty flh_bh here is the only difference from upDate, which sends the stored one.
			hashMap.put("flh_bh", "");
			hashMap.put("title", ShowUtil.getText(titles));
			hashMap.put("sary", ShowUtil.getText(jianjie));
			hashMap.put("content", ShowUtil.getText(content));
			hashMap.put("mra_bh", Config.getUserID(context));
			hashMap.put("lat", lat);
			hashMap.put("lng", lng);
			hashMap.put("dizhi", dizhi);
			hashMap.put("city_id", city_id);
			hashMap.put("img", imgString);
			NetCall.getInstance(context).post(hashMap, new UIReFlashHandle<StringBean>(
					new MyDataListener<StringBean>() {
						@Override
						public void onErrorNet(String msg) {
							ShowUtil.show(context, msg);
							closeDialog();
						}
						@Override
						public void onFailed(String msg) {
							ShowUtil.show(context, msg);
							closeDialog();
						}
						@Override
						public void onSuccess(StringBean t) {
							closeDialog();
							// On status 0 the form stays open with its input, so the user can
							// correct it and press the button again.
							switch (t.getStatus()){
								case 0:
									ShowUtil.show(context, t.getMsg());
									break;
								case 1:
									ShowUtil.show(context, t.getMsg());
									finish();
									break;
							}
						}
					},StringBean.class
			));
		}
	}

	private void initView() {
		carmerUtils = new CarmerUtils(this, this);

		// This empty Intent is replaced whenever the address item is clicked.
		intent = new Intent();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Requests 1 and 2 are not started in this class; code 1 reads the file whose path
		// getBitmap stored.
		if(requestCode == 1){              //拍照
			if (resultCode == RESULT_OK) {
				PictureUtil.galleryAddPic(context, photoPath);
				img.setImageBitmap(PictureUtil.getSmallBitmap(photoPath));
				imgString =  PictureUtil.bitmapToString(photoPath);
			} else {
				// A cancelled shot removes the temp file and keeps any image chosen before.
				PictureUtil.deleteTempFile(photoPath);
			}
		}else if (requestCode == 2) {             //相册
			// Only a missing Intent is checked, not the result code, and the file path is resolved
			// twice from the same Uri.
			if (data != null) {
				img.setImageBitmap(PictureUtil.getSmallBitmap(UriToUri.getImageAbsolutePath(this, data.getData())));
				imgString =  PictureUtil.bitmapToString(UriToUri.getImageAbsolutePath(this, data.getData()));
			}
		}else if(requestCode == 100){

			// data is read without a null check, so this relies on result 1 always carrying the
			// extras.
			if(resultCode == 1){              //地址
				lng = data.getStringExtra("lng");
				lat = data.getStringExtra("lat");
				dizhi = data.getStringExtra("dizhi");
				address.setText(data.getStringExtra("dizhi"));
				// The city id is looked up by the "chengshi" name through CityData instead of
				// being returned by the map screen.
				city_id = CityData.getCityCatId(data.getStringExtra("chengshi"), context);
			}
		}
	}
	@Override
	public void getBitmap(String path) {
		// Only stores the path; the picture is shown and encoded once request 1 returns with
		// RESULT_OK.
		photoPath = path;
	}
	/**
	 * Same checks and the same request as upData, for the request flh_bh.
	 */
	private void upDate() {
		if (ShowUtil.isEmpty(lat) || ShowUtil.isEmpty(lng) || ShowUtil.isEmpty(dizhi) || ShowUtil.isEmpty(city_id)) {
			ShowUtil.show(context, "请选择地址");
		} else if (ShowUtil.isEmpty(titles)) {
			ShowUtil.show(context, "请填写标题");
		} else if (ShowUtil.isEmpty(jianjie)) {
			ShowUtil.show(context, "请填写简介");
		} else if (ShowUtil.isEmpty(content)) {
			ShowUtil.show(context, "请填写内容");
		} else {
			showDialog();
			HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put("action", "love_save");
			// The flh_bh from the starting Intent; the rest of the request matches upData.
			hashMap.put("flh_bh", flh_bh);
			hashMap.put("title", ShowUtil.getText(titles));
			hashMap.put("sary", ShowUtil.getText(jianjie));
			hashMap.put("content", ShowUtil.getText(content));
			hashMap.put("mra_bh", Config.getUserID(context));
			hashMap.put("lat", lat);
			hashMap.put("lng", lng);
			hashMap.put("dizhi", dizhi);
			hashMap.put("city_id", city_id);
			hashMap.put("img", imgString);
			NetCall.getInstance(context).post(hashMap, new UIReFlashHandle<StringBean>(
					new MyDataListener<StringBean>() {
						@Override
						public void onErrorNet(String msg) {
							ShowUtil.show(context, msg);
							closeDialog();
						}
						@Override
						public void onFailed(String msg) {
							ShowUtil.show(context, msg);
							closeDialog();
						}
						@Override
						public void onSuccess(StringBean t) {
							closeDialog();
							switch (t.getStatus()){
								case 0:
									ShowUtil.show(context, t.getMsg());
									break;
								case 1:
									ShowUtil.show(context, t.getMsg());
									finish();
									break;
							}
						}
					},StringBean.class
			));
		}
	}
}
