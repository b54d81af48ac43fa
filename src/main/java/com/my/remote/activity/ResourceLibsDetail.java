/*
 * Shows one resource profile, identified by the "id" intent extra, and handles collecting, hiring,
 * sharing and calling for it. onCreate starts the detail request. Resource_detailsuccess then runs
 * setParams and findId, which fill the views, badges, tags and map from Resource_detailImpl's
 * getters, so both must wait for that callback. The same id is reused for collecting, hiring and
 * retrying. Hiring opens EmployShopThreeDialog, and its result code (1, 2 or 3) decides which
 * employ screen receives the same four extras.
 */
package com.my.remote.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.TypenameAdapter;
import com.my.remote.bean.Typenamebean;
import com.my.remote.dao.Resource_colListener;
import com.my.remote.dao.Resource_detailListener;
import com.my.remote.impl.Resource_colImpl;
import com.my.remote.impl.Resource_detailImpl;
import com.my.remote.util.Config;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.ExpandTextView;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShareUtils;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

public class ResourceLibsDetail extends BaseActivity implements Resource_detailListener,Resource_colListener,MapViewLayout.OnGpsClickListener{
    /**
     * Holds the fetched profile; setParams, findId, clicks and onActivityResult all read their
     * data from its getters.
     */
    private Resource_detailImpl Resource_detailImpl;
    private Context context;
    private Resource_colImpl Resource_colImpl;
    
	@ViewInject(R.id.mrl_logo)
	private ImageView mrl_logo;//认证头像
	@ViewInject(R.id.mrl_name)
	private TextView mrl_name;//用户姓名
	@ViewInject(R.id.mrl_col)
	private TextView mrl_col;//收藏数量
	@ViewInject(R.id.chengjiao)
	private TextView chengjiao;//成交数量
	@ViewInject(R.id.mrl_vist)
	private TextView mrl_vist;//浏览次数
	@ViewInject(R.id.map_img)
	private ImageView map_img;//地图图片
	@ViewInject(R.id.address)
	private TextView address;//地址
	@ViewInject(R.id.img_shoucang)
	private ImageView img_shoucang;//收藏图标
	@ViewInject(R.id.mra_type)
	private TextView mra_type;//行家分类
	@ViewInject(R.id.map_view)
	private MapView mapView;
	@ViewInject(R.id.gridviewtypename)
	private GridView gridviewtypename;
	/**
	 * Looked up by hand in findId after the data arrives, rather than injected.
	 */
	private ExpandTextView expandable_text;//服务范围和行家简介
	@ViewInject(R.id.show)
	private LinearLayout show;//加载可以中
	private TypenameAdapter adapter;
	private ShareUtils shareUtils;
	@ViewInject(R.id.baozhang)
	private ImageView baozhang;
	@ViewInject(R.id.xing)
	private ImageView xing;
	@ViewInject(R.id.dengji)
	private ImageView dengji;
	private String num;
	@ViewInject(R.id.map_show)
	private RelativeLayout map_show;
	/**
	 * Copied from the detail in setParams and handed on by onGps to the map screen.
	 */
	private String dizhi;
	private String lng;
	private String lat;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resource_detail);
        context=this;
		ViewUtils.inject(this);
		onLoading(show);
		Resource_detailImpl =new Resource_detailImpl();
		// Result arrives in Resource_detailsuccess, Resource_detailfail or error().
		Resource_detailImpl.resource_detail(context,getIntent().getStringExtra("id"),this);
		shareUtils=new ShareUtils(this);
		Resource_colImpl=new Resource_colImpl();
	}
	
	private void setParams() {
		address.setText(Resource_detailImpl.getDizhi());
		mrl_name.setText(Resource_detailImpl.getMrl_name());
		TitleUtil.initTitle(this, Resource_detailImpl.getMrl_name());
		PictureLoad.showImg(context, Resource_detailImpl.getMrl_logo(), mrl_logo);
		mrl_logo.setScaleType(ImageView.ScaleType.CENTER_CROP);
		mrl_col.setText(Resource_detailImpl.getMrl_col());
		chengjiao.setText(Resource_detailImpl.getChengjiao());
		// "1" means already collected and shows un_love; any other value shows love. A successful
		// collect sets the same un_love icon.
		if(Resource_detailImpl.getIs_shouchang().equals("1")){//已经收藏
			img_shoucang.setImageResource(R.drawable.un_love);
		}else{
			img_shoucang.setImageResource(R.drawable.love);
		}
		mrl_vist.setText(Resource_detailImpl.getMrl_vist());
		mra_type.setText(Resource_detailImpl.getMra_type());
		ArrayList<Typenamebean> arra_name=new ArrayList<Typenamebean>();
		arra_name=Resource_detailImpl.getData();
			adapter=new TypenameAdapter(context,arra_name);
			gridviewtypename.setAdapter(adapter);
		// "0" hides the badge and any other value shows it; the xing badge below follows the same
		// rule.
		if(Resource_detailImpl.getBaozhang().equals("0")){//是否保障 T（1）：F（0）
			baozhang.setVisibility(View.GONE);
		}else{
			baozhang.setVisibility(View.VISIBLE);
		}
		if(Resource_detailImpl.getXing().equals("0")){//是否精英 T（1）：F（0）
			xing.setVisibility(View.GONE);
		}else{
			xing.setVisibility(View.VISIBLE);
		}
		// Levels "1" to "4" pick a matching badge image, e.g. "3" shows huiyuandengji_03; "0" or
		// any other value hides it.
		switch (Resource_detailImpl.getDengji()) {
			case "0":
				dengji.setVisibility(View.GONE);
				break;
			case "1":
		         dengji.setImageResource(R.drawable.huiyuandengji_01);
			break;
			case "2":
				dengji.setImageResource(R.drawable.huiyuandengji_02);
			break;
			case "3":
				dengji.setImageResource(R.drawable.huiyuandengji_03);
			break;
			case "4":
				dengji.setImageResource(R.drawable.huiyuandengji_04);
			break;
			default:
				dengji.setVisibility(View.GONE);
				break;
			}
		dizhi=Resource_detailImpl.getDizhi();
		lng=Resource_detailImpl.getLng();
		lat=Resource_detailImpl.getLat();
		// This activity is passed as the GPS listener, so a tap on the map calls onGps.
		MapViewLayout.getMapView(this, mapView, dizhi, lat, lng, map_img, map_show, this);
	}
	private void findId(){
		expandable_text=(ExpandTextView) findViewById(R.id.expandable_text);
		expandable_text.setText(Resource_detailImpl.getContent());
	}
	@OnClick({R.id.share,R.id.mrl_logo,R.id.phone,R.id.img_shoucang,R.id.employ})
	private void onClick(View v) {
		switch (v.getId()) {		
		case R.id.img_shoucang:
			// A logged-out user is sent to Login instead of making the request.
			if(Config.isLogin(this)){
				showDialog();
				Resource_colImpl.resource_col(context, getIntent().getStringExtra("id"),this);
			}
			else
				startActivity(new Intent(this,Login.class));
			break;
		case R.id.employ://我要雇佣 go
		    if(Config.isLogin(this))
			    startActivityForResult(new Intent(this,EmployShopThreeDialog.class), 1);
		    else
		    	startActivity(new Intent(this,Login.class));
			break;
		case R.id.mrl_logo:
			// With an empty logo URL no viewer opens; otherwise a one-item array opens at index 0.
			if(!Resource_detailImpl.getMrl_logo().equals("")){	
				String mImagesUrl[]={Resource_detailImpl.getMrl_logo()+""};
				PictureLoad.bigImage(this, mImagesUrl, 0);
			}
			break;
		case R.id.share:
			shareUtils.show();
			break;
		case R.id.phone:
			 // ACTION_DIAL only opens the dialer with the number filled in, and only after the
			 // user confirms.
			 DeleteDialog mDialog = new DeleteDialog(this, "是否确认拨打电话？", new DeleteDialog.onSureLinstener() {
				 @Override
				 public void onSure() { // 拨打电话
					Intent intento = new Intent(Intent.ACTION_DIAL);  
		            Uri data3 = Uri.parse("tel:" +Resource_detailImpl.getTel());  
		            intento.setData(data3);  
		            startActivity(intento);		    
				}
			});
			mDialog.show();
			break;
		default:
			break;
		}
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 1 opens EmployTA, 2 EmployTaPay and 3 EmployTaPayFace, each with address,
		// content, name and id; any other result does nothing.
		if(requestCode==1&&resultCode==1){//线上雇佣
			Intent intent=new Intent(this,EmployTA.class);
			intent.putExtra("address", Resource_detailImpl.getAddress());
			intent.putExtra("content",Resource_detailImpl.getContent());
			intent.putExtra("mrl_name",Resource_detailImpl.getMrl_name());
			intent.putExtra("id",getIntent().getStringExtra("id"));
		    startActivity(intent);
		}else if (requestCode==1&&resultCode==2) {//线下雇佣
			Intent intent=new Intent(this,EmployTaPay.class);
			intent.putExtra("address", Resource_detailImpl.getAddress());
			intent.putExtra("content",Resource_detailImpl.getContent());
			intent.putExtra("mrl_name",Resource_detailImpl.getMrl_name());
			intent.putExtra("id",getIntent().getStringExtra("id"));
		    startActivity(intent);
		}else if (requestCode==1&&resultCode==3) {//当面雇佣
			Intent intent=new Intent(this,EmployTaPayFace.class);
			intent.putExtra("address", Resource_detailImpl.getAddress());
			intent.putExtra("content",Resource_detailImpl.getContent());
			intent.putExtra("mrl_name",Resource_detailImpl.getMrl_name());
			intent.putExtra("id",getIntent().getStringExtra("id"));
		    startActivity(intent);
		}
	}

	@Override
	public void Resource_detailsuccess(String msg) {
		setParams();
		findId();
		onDone();
	}

	@Override
	public void Resource_detailfail(String msg) {
		onDone();
		ShowUtil.showToash(context, msg);
	}

	@Override
    public void Resource_colsuccess(String type) {
		closeDialog();			
		// The displayed count is parsed and raised by one, e.g. "5" becomes "6", without another
		// fetch.
		num=mrl_col.getText().toString();
		int j=Integer.parseInt(num);
		mrl_col.setText((j+1)+"");
		img_shoucang.setImageResource(R.drawable.un_love);
		ShowUtil.showToash(context, "收藏成功");
	}

	@Override
	public void Resource_colfail(String msg) {
		closeDialog();
		// On failure the displayed count is lowered by one, e.g. "5" becomes "4", and the love
		// icon is restored.
		num=mrl_col.getText().toString();
		int j=Integer.parseInt(num);
		mrl_col.setText((j-1)+"");
		img_shoucang.setImageResource(R.drawable.love);
		ShowUtil.showToash(context, msg);
	}

	@Override
	public void error() {
		onError();
		// Retry repeats the detail request for the same id.
		mLayout.setErrorButtonListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Resource_detailImpl.resource_detail(context,getIntent().getStringExtra("id"),ResourceLibsDetail.this);
			}});
	}

	@Override
	public void onGps() {
		
		// Passes the profile's coordinates and address text to the map screen.
		Intent intent=new Intent(this,BaiduMapGpsLayout.class);
		intent.putExtra("lat", lat);
		intent.putExtra("lng", lng);
		intent.putExtra("dizhi", dizhi);
		startActivity(intent);
	}
}
