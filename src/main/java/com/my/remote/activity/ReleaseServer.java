/*
 * Collects a service request (title, body, category, location, contact choice and up to three
 * photos), submits it, and passes the assembled ReleaseBean to the payment screen. onCreate
 * requests the categories asynchronously, and the category picker only opens once serverSuccess
 * has stored them. Photos arrive through onActivityResult and are kept in three index-aligned
 * lists: bitmaps for the grid, encoded strings for upload, and file paths for the bean. Pressing
 * next checks the fields, then setParam fills HallReleaseImpl and calls upData. hallSuccess or
 * hallFailed then closes the progress dialog.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.PhotoAdapter;
import com.my.remote.bean.FirstServerBean;
import com.my.remote.bean.ImagePath;
import com.my.remote.bean.ReleaseBean;
import com.my.remote.dao.HallReleaseListener;
import com.my.remote.dao.ServerClassListener;
import com.my.remote.impl.CityData;
import com.my.remote.impl.HallReleaseImpl;
import com.my.remote.impl.ServerClassImpl;
import com.my.remote.util.CarmerUtils;
import com.my.remote.util.ExpandableLayout;
import com.my.remote.util.PictureUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.my.remote.util.UriToUri;

import java.util.ArrayList;

public class ReleaseServer extends BaseActivity implements ShowUtil.onSelectClassListener, ServerClassListener, CarmerUtils.PhotoListenter, PhotoAdapter.OnDelectImg, HallReleaseListener {
	@ViewInject(R.id.category)
	private TextView category;//发布分类
	@ViewInject(R.id.title1)
	private EditText title1;//标题
	@ViewInject(R.id.content)
	private EditText content;//内容
	@ViewInject(R.id.phone_text)
	private TextView phone_text;//手机号栏
	@ViewInject(R.id.content1)
	private TextView content1;//最新手机号
	@ViewInject(R.id.content2)
	private TextView content2;//联系手机号
	@ViewInject(R.id.photo_grid)
	private GridView photo_grid;//图片列表
	@ViewInject(R.id.expand)
	private ExpandableLayout expand;
	private PhotoAdapter adapter;
	/**
	 * Photo bitmaps followed by one placeholder bitmap that acts as the add button; new photos are
	 * inserted before it, so it stays last.
	 */
	private ArrayList<Bitmap> arrayList;
	private Bitmap bitmap;
	@ViewInject(R.id.city)
	private TextView city;//城市
	private CarmerUtils carmerUtils;
	private ArrayList<FirstServerBean> firstServerList;
	private ServerClassImpl classImpl;
	/**
	 * Encoded image strings for upload, kept at the same indexes as the photos in arrayList and
	 * the paths in imagePaths.
	 */
	private ArrayList<String> imgs;
	private HallReleaseImpl releaseImpl;
	/**
	 * Set by getBitmap before the camera returns, then read when request code 1 comes back.
	 */
	private String imgPath;
	/**
	 * Stays null until a contact number row is tapped ("0" for content1, "1" for content2); next
	 * refuses to submit while it is null.
	 */
	private String type;

	/**
	 * Gathers display data across the screen's callbacks and is handed to ReleasePay after a
	 * successful submit.
	 */
	private ReleaseBean bean;
	/**
	 * Empty until the map picker returns through request 100; these three values are sent as they
	 * are.
	 */
	private String lng="";
	private String lat="";
	private String dizhi="";
	private ArrayList<ImagePath> imagePaths;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.release_server);
		TitleUtil.initTitle(this, "发布需求");
		ViewUtils.inject(this);
		carmerUtils=new CarmerUtils(this,this);
		classImpl=new ServerClassImpl();
		// The answer arrives in serverSuccess or serverFailed; firstServerList stays null until
		// then.
		classImpl.getData(this);
		imgs=new ArrayList<>();
		releaseImpl=new HallReleaseImpl();
		bean=new ReleaseBean();
		initData();
	}
	private void initData() {//初始化数据
		imagePaths=new ArrayList<>();
		arrayList=new ArrayList<>();
		// The placeholder is decoded once and is the list's only entry at start.
		bitmap=BitmapFactory.decodeResource(getResources(), R.drawable.smrz_03);
		arrayList.add(bitmap);
		adapter=new PhotoAdapter(this,arrayList,R.layout.photo_item);
		adapter.setDelectImg(this);
		photo_grid.setAdapter(adapter);
		photo_grid.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Example: with three photos the list holds four entries, so any tap shows the
				// limit toast. With two photos (size 3), only a tap on position 2, the
				// placeholder, opens the camera/gallery sheet.
				if(arrayList.size()>3) {
					ShowUtil.showToash(ReleaseServer.this, "最多添加3张图片");
				}else {
					if(position==arrayList.size()-1) {
						carmerUtils.show();
					}
				}
			}
			
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		{
			// Camera result: on success the file is added to the gallery, a downscaled bitmap goes
			// in before the placeholder, and its encoded string and path are appended so the three
			// lists stay aligned. On cancel the temporary file is deleted.
			if(requestCode==1){//拍照
				if(resultCode==RESULT_OK){
					PictureUtil.galleryAddPic(this,imgPath);
					// Inserting at size-1 keeps the placeholder last, e.g. [P] becomes [photo, P].
					arrayList.add(arrayList.size()-1, PictureUtil.getSmallBitmap(imgPath));
					adapter.onChangeSize((arrayList.size()));
					adapter.onDataChange(arrayList);
					imgs.add(PictureUtil.bitmapToString(imgPath));
					ImagePath imagePath=new ImagePath();
					imagePath.setPath(imgPath);
					imagePaths.add(imagePath);
				}else{
					PictureUtil.deleteTempFile(imgPath);
				}
			}else if(requestCode==2){//相册
				// Gallery result: this runs whenever an Intent comes back, and the picked URI is
				// resolved to an absolute file path for both the bitmap and the stored path.
				if(data!=null){
					bitmap=PictureUtil.getSmallBitmap(UriToUri.getImageAbsolutePath(this, data.getData()));
					arrayList.add(arrayList.size()-1, bitmap);
					adapter.onChangeSize(arrayList.size());
					adapter.onDataChange(arrayList);
					imgs.add(PictureUtil.bitmapToString(bitmap));	
					ImagePath imagePath=new ImagePath();
					imagePath.setPath(UriToUri.getImageAbsolutePath(this, data.getData()));
					imagePaths.add(imagePath);
				}
			} else if(requestCode==100&&resultCode==1){
		    	lng=data.getStringExtra("lng");
		    	lat=data.getStringExtra("lat");
		    	dizhi=data.getStringExtra("dizhi");
				city.setText(data.getStringExtra("dizhi"));
				bean.setCity(dizhi);
				releaseImpl.setAddress(CityData.getCity(data.getStringExtra("chengshi"), data.getStringExtra("city"), this));
			}
		}
	}
	@OnClick({R.id.city,R.id.category,R.id.content1,R.id.content2,R.id.next})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.city:
		       Intent intent=new Intent(this,BaiduMapGetAddress.class);
		       // Request code 100 matches the map branch in onActivityResult.
		       startActivityForResult(intent, 100);
			break;
		case R.id.category:
			// Before the categories have loaded, a tap does nothing.
			if(firstServerList!=null) {
				ShowUtil.show(ReleaseServer.this, firstServerList, ReleaseServer.this);
			}
			break;
		case R.id.content1://最新手机号
			expand.setShow(false);
			phone_text.setText(content1.getText().toString());
			type="0";
			// The bean keeps the number's text, while the type field keeps the "0"/"1" code sent
			// to the server.
			bean.setType(content1.getText().toString());
			break;
		case R.id.content2://联系手机号
			expand.setShow(false);
			phone_text.setText(content2.getText().toString());
			type="1";
			bean.setType(content2.getText().toString());
			break;
		case R.id.next:
			// Title, content, contact choice, category and city are required; photos are optional.
			if(TextUtils.isEmpty(title1.getText().toString())||TextUtils.isEmpty(content.getText().toString())||type==null||TextUtils.isEmpty(category.getText().toString())||TextUtils.isEmpty(city.getText().toString())) {
				ShowUtil.showToash(this, "请填写以上完整内容");
			}else {
				// The dialog is closed again in hallSuccess or hallFailed.
				showDialog();
			    setParam();
			}
			break;
		default:
			break;
		}
	}
	private void setParam() {
		releaseImpl.setTitle(ShowUtil.getText(title1));
		releaseImpl.setContent(ShowUtil.getText(content));
		releaseImpl.setImg(ShowUtil.getImgs(imgs));
		releaseImpl.setType(type);
		
		releaseImpl.setLng(lng);
		releaseImpl.setLat(lat);
		releaseImpl.setDizhi(dizhi);
		
		releaseImpl.upData(this, this);
		// Title, content and image paths go into the bean here; category, city and contact were
		// set by earlier callbacks.
		bean.setTitle(ShowUtil.getText(title1));
		bean.setContent(ShowUtil.getText(content));
		bean.setArrayList(imagePaths);
	}
	@Override
	public void onSelect(String name,String id){
		category.setText(name);
		// The id is sent to the server, while the name is only shown and kept in the bean.
		releaseImpl.setClass_id(id);
		bean.setCategory(name);
	}
	@Override
	public void serverSuccess(ArrayList<FirstServerBean> arrayList) {
		firstServerList=arrayList;
	}
	@Override
	public void serverFailed(String msg) {
		ShowUtil.showToash(this, msg);
	}
	@Override
	public void getBitmap(String path) {
		imgPath=path;
	}
	@Override
	public void ondelect(int position) {
		arrayList.remove(position);
		imgs.remove(position);
		adapter.onChangeSize(arrayList.size());
		adapter.onDataChange(arrayList);
		imagePaths.remove(position);
	}
	@Override
	public void hallSuccess(String id,String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
		// The server's id completes the bean, which is passed under "bean" to ReleasePay; finish
		// removes this screen from the back stack.
		bean.setId(id);
		Intent intent=new Intent(this,ReleasePay.class);
		Bundle pack=new Bundle();
		pack.putParcelable("bean", bean);
		intent.putExtras(pack);
		startActivity(intent);
		finish();
	}
	@Override
	public void hallFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}
}
