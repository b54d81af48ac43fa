/*
 * Detail view of one of the user's postings, loaded by id from ShareDetailImpl, showing the title,
 * time, view count, phone, address, an image slideshow, the content and a map of the location. The
 * trade state in the response decides whether the edit button in the title bar can be used.
 * Editing opens MyShareFbChange, and when it reports success the detail is reloaded and a
 * broadcast goes out through MyShareReceiver. Tapping a slide opens a full-screen viewer over the
 * same URL array, and the map's GPS callback opens a separate map screen with the stored
 * coordinates.
 */
package com.my.remote.activity;

import android.content.Intent;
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
import com.my.remote.impl.ShareDetailImpl;
import com.my.remote.presenter.ImageUtils;
import com.my.remote.util.ExpandTextView;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.SlideShowAdURL;
import com.my.remote.util.TitleUtil;

/**
 * @Description I：我发布的 认领详情
 */
public class MyShareFbDetail extends BaseActivity implements
		 ShareDetailListener, SlideShowAdURL.OnItemListener,
		MapViewLayout.OnGpsClickListener {
	@ViewInject(R.id.text)
	private TextView text;
	@ViewInject(R.id.text_right)
	private TextView text_right;
	@ViewInject(R.id.num)
	private TextView num;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.imgs)
	private SlideShowAdURL imgs;
	@ViewInject(R.id.time)
	private TextView time;
	@ViewInject(R.id.tel)
	private TextView tel;
	@ViewInject(R.id.address)
	private TextView address;
	@ViewInject(R.id.map_view)
	private MapView mapView;
	@ViewInject(R.id.map_img)
	private ImageView map_img;
	@ViewInject(R.id.map_show)
	private RelativeLayout map_show;
	@ViewInject(R.id.tag_text)
	private TextView tag_text;
	@ViewInject(R.id.title_right)
	private LinearLayout title_right;

	private String id;
	private ShareDetailImpl detailImpl;
	/**
	 * Image URLs from the last detail load, shared by the slideshow and the full-screen viewer so
	 * that a slide position maps to the same URL.
	 */
	private String url[];
	private ImageUtils imageUtils;
	@ViewInject(R.id.expandable_text)
	private ExpandTextView expandable_text;

	/**
	 * Stored by detailSuccess for the map view and the GPS screen.
	 */
	private String lng; // 地址 经纬度
	private String lat;
	private String dizhi;
	
	private MyShareReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_share_fb_detail);
		id = getIntent().getStringExtra("id");
		TitleUtil.initTitle(this, "详情");
		ViewUtils.inject(this);

		text_right.setText("修改");// 修改
		onLoading(show);
		detailImpl = new ShareDetailImpl();
		detailImpl.getData(id, this);

		imgs.setListener(this);

		receiver = new MyShareReceiver(this);
	}

	@OnClick({ R.id.title_right })
	private void onClick(View v) {
		switch (v.getId()) {

		case R.id.title_right: // 修改
			Intent intent = new Intent(this, MyShareFbChange.class);
			intent.putExtra("id", id);
			// Request code 1 pairs with the check in onActivityResult; the edit screen returns
			// result code 1 after a successful update.
			startActivityForResult(intent, 1);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result, such as leaving the edit screen with back, which gives
		// RESULT_CANCELED, keeps the shown data as it is.
		if (requestCode == 1 && resultCode == 1) {
			onLoading(show);
			detailImpl.getData(id, this);
			receiver.sendBroadCsat();
		}
	}

	@Override
	public void detailSuccess(ShareDetailBean bean, String msg) {
		text.setText(bean.getTitle());
		time.setText(bean.getTime());
		num.setText(bean.getSlc_fws()); // 浏览次数
		tel.setText(bean.getTel());
		address.setText(bean.getDizhi());

		url = new String[bean.getList().size()];
		expandable_text.setText(bean.getContent());// 详情
		for (int i = 0; i < bean.getList().size(); i++) {
			// Concatenation turns a null URL into the text "null" rather than leaving a null slot
			// in the array.
			url[i] = "" + bean.getList().get(i).getImgurl();
		}
		imgs.setImageUrls(url);

		// Only state 0 leaves editing open; states 1, 2 and 3 disable the title-bar button and
		// hide its label, and any other value keeps whatever the previous load set.
		switch (bean.getSlc_jsta()) { // 交接状态
		case 0: // 待交易
			tag_text.setText("待交易");
			title_right.setEnabled(true);
			text_right.setVisibility(View.VISIBLE);
			break;
		case 1: // 交易中
			tag_text.setText("交易中");
			title_right.setEnabled(false);
			text_right.setVisibility(View.INVISIBLE);
			break;
		case 2: // 交易中
			tag_text.setText("交易中");
			title_right.setEnabled(false);
			text_right.setVisibility(View.INVISIBLE);
			break;
		case 3: // 已完成
			tag_text.setText("已完成");
			title_right.setEnabled(false);
			text_right.setVisibility(View.INVISIBLE);
			break;
		}

		dizhi = bean.getDizhi();
		lng = bean.getLng();
		lat = bean.getLat();

		// Address and coordinates are saved to the fields first because onGps reads them later.
		MapViewLayout.getMapView(this, mapView, dizhi, lat, lng, map_img, map_show, this);

		onDone();

	}

	@Override
	public void detailFailed(String msg) {
		onDone();
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void error() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				detailImpl.getData(id, MyShareFbDetail.this);
			}
		});
	}

	// 图片点击
	@Override
	public void getIndex(int position) {
		// The viewer receives the whole URL array and starts at the tapped position; the zero
		// transition removes the activity animation.
		imageUtils = new ImageUtils(this, url, position);
		imageUtils.setContentText("点击关闭");
		imageUtils.show();
		overridePendingTransition(0, 0);

	}

	@Override
	public void onGps() {
		// The coordinates and address are passed on as the strings received from the detail load.
		Intent intent = new Intent(this, BaiduMapGpsLayout.class);
		intent.putExtra("lat", lat);
		intent.putExtra("lng", lng);
		intent.putExtra("dizhi", dizhi);
		startActivity(intent);
	}

}
