/*
 * Shows one shared item, chosen by the "id" intent extra. onCreate asks for the detail and for the
 * current like state at the same time, and the listener callbacks fill the views as each answer
 * arrives. detailSuccess stores the bean and the address fields, which the phone, message and map
 * actions read later. A like toggle always asks for the like state again afterwards. Tapping the
 * slideshow opens a full-screen viewer on the same URL array.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.ShareDetailBean;
import com.my.remote.dao.ShareDetailListener;
import com.my.remote.dao.ShareIsZanListener;
import com.my.remote.dao.ShareZanListener;
import com.my.remote.easemessage.UtilsMessage;
import com.my.remote.impl.ShareDetailImpl;
import com.my.remote.impl.ShareIsZanImpl;
import com.my.remote.impl.ShareZanImpl;
import com.my.remote.presenter.ImageUtils;
import com.my.remote.util.Config;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.ExpandTextView;
import com.my.remote.util.ShareUtils;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.SlideShowAdURL;
import com.my.remote.util.TitleUtil;

public class ShareDetail extends BaseActivity implements ShareDetailListener, ShareIsZanListener, ShareZanListener,SlideShowAdURL.OnItemListener,MapViewLayout.OnGpsClickListener{

	/**
	 * Key read from the "id" extra in onCreate; the detail, like-state, like-toggle and booking
	 * requests are all sent with it.
	 */
	private String id;
	private ShareDetailImpl detailImpl;
	@ViewInject(R.id.text)
	private TextView text;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.tel)
	private TextView tel;//电话
	@ViewInject(R.id.address)
	private TextView address;//地址
	@ViewInject(R.id.num)
	private TextView num;
	@ViewInject(R.id.expandable_text)
	private ExpandTextView expandable_text;
	private ShareUtils shareUtils;
	@ViewInject(R.id.imgs)
	private SlideShowAdURL imgs;
	/**
	 * Built in detailSuccess with one entry per list item; getIndex hands the same array to the
	 * viewer, and it stays null until detailSuccess runs.
	 */
	private String [] url;
	@ViewInject(R.id.confirm_pay2)
	private LinearLayout confirm_pay;
	@ViewInject(R.id.pay_text)
	private TextView pay_text;
	@ViewInject(R.id.time)
	private TextView time;
	private ShareZanImpl shareZanImpl;//点赞
	private ShareIsZanImpl zanImpl;
	@ViewInject(R.id.tx_dianzan)
	private TextView tx_dianzan;
	@ViewInject(R.id.img_dianzan)
	private ImageView img_dianzan;
	@ViewInject(R.id.zan_show)
	private LinearLayout zan_show;
	private ImageUtils imageUtils;
	@ViewInject(R.id.map_show)
	private RelativeLayout map_show;

	@ViewInject(R.id.map_img)
	private ImageView map_img;
	@ViewInject(R.id.map_view)
	private MapView mapView;
	private String dizhi;
	private String lng;
	private String lat;
	/**
	 * Set in detailSuccess; the phone and message clicks read the number and sender fields from
	 * it.
	 */
	private ShareDetailBean detailBean;
	private DeleteDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_detail);
		ViewUtils.inject(this);
		// The loading state over the show layout ends only through onDone in detailSuccess or
		// detailFailed; the like-state callbacks never end it.
		onLoading(show);
		id = getIntent().getStringExtra("id");
		detailImpl = new ShareDetailImpl();
		// The detail and like-state requests start together and may return in either order;
		// neither callback depends on the other.
		detailImpl.getData(id,this);
		zanImpl = new ShareIsZanImpl();
		zanImpl.getData(this, id, this);
		shareZanImpl = new ShareZanImpl();
		imgs.setListener(this);
		shareUtils = new ShareUtils(this);
	}

	@OnClick({R.id.zan_show,R.id.phone,R.id.message,R.id.confirm_pay2,R.id.share})
	private void Onclick(View v){
		switch (v.getId()) {
		case R.id.zan_show:
			// Liking needs a login; without one the Login screen opens for a result with request
			// code 1, and the same happens for booking below.
			if(Config.isLogin(this)){
				shareZanImpl.upData(this, id, this);
			}else{
				startActivityForResult(new Intent(this,Login.class), 1);
			}
			break;
		case R.id.share:
			shareUtils.show();
			break;
		case R.id.confirm_pay2:
			if(Config.isLogin(this)){
				startActivity(new Intent(this, FreeYuyueActivity.class).putExtra("id",id));
			}else{
				startActivityForResult(new Intent(this,Login.class), 1);
			}
			break;
		case R.id.phone:
			// After the user confirms, ACTION_DIAL only fills the dialer with the number; the user
			// must still start the call.
			dialog = new DeleteDialog(this, "是否确认拨打电话？", new DeleteDialog.onSureLinstener() {

				@Override
				public void onSure() {
					// 打电话
					Intent intent=new Intent("android.intent.action.DIAL");
					Uri data=Uri.parse("tel:"+detailBean.getTel());
					intent.setData(data);
					startActivity(intent);
				}
				});
			dialog.show();
			break;
		case R.id.message:
			UtilsMessage.startActivity(this, detailBean.getMra_img(), detailBean.getMra_nc(), detailBean.getMra_bh());
			break;
		default:
			break;
		}
	}

	@Override
	public void detailSuccess(ShareDetailBean bean , String msg) {
		detailBean = bean;
		text.setText(detailBean.getTitle());
		TitleUtil.initTitle(this, detailBean.getTitle());
		time.setText(detailBean.getTime());
		num.setText(detailBean.getSlc_fws());
		tel.setText(detailBean.getTel());
		address.setText(detailBean.getDizhi());
		url = new String[detailBean.getList().size()];
		expandable_text.setText(detailBean.getContent());
		for (int i = 0; i < detailBean.getList().size(); i++) {
			// String concatenation stores a null imgurl as the text "null" rather than as a null
			// entry.
			url[i] = ""+detailBean.getList().get(i).getImgurl();
		}
		imgs.setImageUrls(url);
		// A positive count marks the item as already traded, so the label changes and the pay
		// button is disabled; zero or below leaves the button as laid out.
		if(detailBean.getSlc_jsta()>0){
			pay_text.setText("已交易");
			confirm_pay.setEnabled(false);
		}



		dizhi = bean.getDizhi();
		lng = bean.getLng();
		lat = bean.getLat();
		// The address and coordinates are kept in fields so onGps can pass them to the full map
		// page; this activity is given as the GPS click listener.
		MapViewLayout.getMapView(this, mapView, dizhi, lat, lng, map_img, map_show, this);
		onDone();
	}

	@Override
	public void detailFailed(String msg) {
		onDone();
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void isZanSuccess(String isZan) {
		// Any value other than "0" counts as already liked, so the label then offers to cancel the
		// like.
		if(isZan.equals("0")){
			tx_dianzan.setText("点赞");
			img_dianzan.setImageResource(R.drawable.zan_03);
		}else{
			tx_dianzan.setText("取消点赞");
			img_dianzan.setImageResource(R.drawable.zansel);
		}

	}

	@Override
	public void isZanFailed(String msg) {
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void zanSuccess(String msg) {
		ShowUtil.showToash(this, msg);
		// On success and on failure alike, the like state is fetched again, so the label and icon
		// follow the server's answer rather than a local toggle.
		zanImpl.getData(this, id, this);
	}

	@Override
	public void zanFailed(String msg) {
		ShowUtil.showToash(this, msg);
		zanImpl.getData(this, id, this);
	}

	@Override
	public void getIndex(int position) {
		// Opens the viewer at the tapped position; overridePendingTransition(0,0) removes the
		// switch animation.
		imageUtils = new ImageUtils(this, url, position);
		imageUtils.setContentText("点击关闭");
		imageUtils.show();
		overridePendingTransition(0,0);
	}

	@Override
	public void error() {
		onError();
		// Retry sends both requests again; detailSuccess or detailFailed then leaves the error
		// state through onDone.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				detailImpl.getData(id, ShareDetail.this);
				zanImpl.getData(ShareDetail.this, id, ShareDetail.this);
			}
		});
	}

	/**
	 * 点击 跳map页面
	 */
	@Override
	public void onGps() {
		// Sends the values saved in detailSuccess, so all three are null if this runs before the
		// detail has loaded.
		Intent intent = new Intent(this, BaiduMapGpsLayout.class);
		intent.putExtra("lat", lat);
		intent.putExtra("lng", lng);
		intent.putExtra("dizhi", dizhi);
		startActivity(intent);
	}


}
