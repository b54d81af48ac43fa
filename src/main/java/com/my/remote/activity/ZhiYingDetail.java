/*
 * Shows the details of one directly run shop. onCreate reads the shop id from the launching
 * Intent, shows a loading state and requests the detail. shopDetailSuccess then fills the image
 * slider, texts, discount block, map, service tags, favourite icon and member badge from the
 * returned bean. Click handlers and callbacks then work from that stored bean and id: messaging,
 * QR code, dialing and SMS, favouriting through ShopColImpl, and the booking screens. Several
 * launches reuse one Intent field, so extras put on it by an earlier launch are still there for
 * later ones. The message and QR code buttons do nothing until the detail has loaded.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.YourLoveAdapter;
import com.my.remote.bean.ServerShopBean;
import com.my.remote.bean.ZhiYingDetailBean;
import com.my.remote.dao.ShopColListener;
import com.my.remote.easemessage.UtilsMessage;
import com.my.remote.impl.ShopColImpl;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.presenter.ImageUtils;
import com.my.remote.util.Config;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.ExpandTextView;
import com.my.remote.util.LogUtils;
import com.my.remote.util.ShareUtils;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.SlideShowAdURL;
import com.my.remote.util.TitleUtil;
import com.my.remote.util.XCFlowLayout;

import java.util.HashMap;

/**
 * 直营店铺详情
 *
 */
public class ZhiYingDetail extends BaseActivity implements ShopColListener,
		MapViewLayout.OnGpsClickListener, SlideShowAdURL.OnItemListener,
		YourLoveAdapter.XiaDanListener {
	@ViewInject(value = R.id.titles)
	private TextView titles;
	@ViewInject(value = R.id.total)
	private TextView total;
	@ViewInject(value = R.id.number)
	private TextView num;
	@ViewInject(value = R.id.imgs)
	private SlideShowAdURL imgs;
	@ViewInject(value = R.id.gooder)
	private TextView gooder;
	@ViewInject(value = R.id.tel)
	private TextView tel;
	@ViewInject(value = R.id.address)
	private TextView address;
	@ViewInject(value = R.id.layout)
	private XCFlowLayout layout;
	@ViewInject(value = R.id.expandable_text)
	private ExpandTextView expandable_text;
	@ViewInject(R.id.cang)
	private ImageView cang;
	@ViewInject(R.id.shop_vip)
	private ImageView shop_vip;
	@ViewInject(R.id.shop_vip_text)
	private TextView shop_vip_text;
	@ViewInject(R.id.scroll)
	private ScrollView scroll;
	@ViewInject(R.id.head)
	private LinearLayout head;

	// 返现
	@ViewInject(R.id.zhekou_show)
	private LinearLayout zhekouShow;
	@ViewInject(R.id.have_zhekou)
	private LinearLayout haveZhekou;
	@ViewInject(R.id.zhekou_text)
	private TextView zhekouText;
	@ViewInject(R.id.no_zhekou)
	private TextView noZhekou;
	// 底部栏
	@ViewInject(R.id.confirm_pay)
	private ListView confirm_pay;

	@ViewInject(value = R.id.show)
	private LinearLayout show;
	private Intent intent;
	private String id;
	private ZhiYingDetailBean detailBean;
	@ViewInject(value = R.id.type)
	private TextView type;
	/**
	 * Image addresses for the slider. getIndex passes this same array to the full-screen viewer,
	 * so shopDetailSuccess must set it before a slide can be opened.
	 */
	private String[] url;
	@ViewInject(value = R.id.map_view)
	private MapView mapView;
	@ViewInject(value = R.id.map_img)
	private ImageView map_img;
	@ViewInject(value = R.id.map_show)
	private RelativeLayout map_show;
	/**
	 * lat, lng and dizhi are copied from the loaded bean so that onGps can pass them to the map
	 * screen.
	 */
	private String lat;
	private String lng;
	private String zhekou;

	/**
	 * Phone number used by both the dial and SMS confirmations. It stays null until the detail has
	 * loaded.
	 */
	private String tel_text;
	private String dizhi;
	private ShareUtils shareUtils;
	private ImageUtils imageUtils;
	/**
	 * A new instance is created on each favourite tap.
	 */
	private ShopColImpl colImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_detail);
		TitleUtil.initTitle(this, "店铺详情");
		ViewUtils.inject(this);
		id = getIntent().getStringExtra("id");
		LogUtils.Log("yidi", id);
		scroll.requestChildFocus(cang, null);
		layout.setHorizontalSpacing(15);
		layout.setVerticalSpacing(20);
		// The loading state lasts until onDone in the success or failure callback, or until
		// error() switches to the error view.
		onLoading(show);
		// Must run before any click: it creates the shared Intent and ShareUtils, and registers
		// this activity for slide taps before the images arrive.
		findId();
		getDetail();
	}

	/**
	 * Requests action zhiying_detail for this id, with the logged-in user id as mra_bh.
	 * UIReFlashHandle parses the reply into ZhiYingDetailBean and calls one of three methods. A
	 * network error shows the error view with a retry button. A refused request ends loading and
	 * shows the server's message. Success fills the page.
	 */
	private void getDetail() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("action", "zhiying_detail");
		hashMap.put("id", id);
		hashMap.put("mra_bh", Config.getUserID(this));
		NetCall.getInstance(this).get(hashMap,
				new UIReFlashHandle<ZhiYingDetailBean>(
						new MyDataListener<ZhiYingDetailBean>() {
							@Override
							public void onErrorNet(String msg) {
								error();
							}

							@Override
							public void onFailed(String msg) {
								onDone();
								ShowUtil.showToash(ZhiYingDetail.this, msg);
							}

							@Override
							public void onSuccess(ZhiYingDetailBean o) {
								shopDetailSuccess(o);
							}
						}, ZhiYingDetailBean.class));
	}

	// 获取intent对象
	private void findId() {
		intent = new Intent();
		shareUtils = new ShareUtils(this);
		imgs.setListener(this);
	}

	@OnClick({ R.id.erweima_show, R.id.share, R.id.mail, R.id.phone,
			R.id.shoucang, R.id.confirm_pay, R.id.message })
	private void onClick(View v) {
		switch (v.getId()) {

		case R.id.message:
			if (detailBean == null) {
				break;
			}
			UtilsMessage.startActivity(this, detailBean.getMra_img(),
					detailBean.getMra_nc(), detailBean.getMra_bh());
			break;
		// When logged out, Login is started with no request code, so returning from it opens
		// nothing.
		case R.id.confirm_pay:
			// 跳转确认支付
			if (Config.isLogin(this)) {
				intent.setClass(this, WangYueZhiYingXiaDan.class);
				intent.putExtra("shop_id", id);
				startActivity(intent);
			} else {
				startActivity(new Intent(this, Login.class));
			}
			break;
		// 分享
		case R.id.share:
			shareUtils.show();
			break;
		// 打电话
		case R.id.phone:
			// The dialer opens only after the user confirms. ACTION_DIAL fills in the number but
			// does not place the call.
			DeleteDialog dialog = new DeleteDialog(this, "是否确认拨打电话？",
					new DeleteDialog.onSureLinstener() {

						@Override
						public void onSure() {
							Intent intent = new Intent(Intent.ACTION_DIAL);
							Uri data = Uri.parse("tel:" + tel_text);
							intent.setData(data);
							startActivity(intent);

						}
					});
			dialog.show();
			break;
		// 发短信
		case R.id.mail:
			// After confirmation, ACTION_SENDTO with an smsto: URI opens an SMS composer addressed
			// to the stored number.
			DeleteDialog deleteDialog = new DeleteDialog(this, "是否确认发送短信？",
					new DeleteDialog.onSureLinstener() {

						@Override
						public void onSure() {
							Uri smsToUri = Uri.parse("smsto:" + tel_text);
							Intent mIntent = new Intent(Intent.ACTION_SENDTO,
									smsToUri);
							startActivity(mIntent);
						}
					});
			deleteDialog.show();

			break;

		// 收藏
		case R.id.shoucang:
			if (Config.isLogin(this)) {
				// The dialog opened here is closed in colSuccess or colFailed.
				showDialog();
				colImpl = new ShopColImpl();
				colImpl.upData(this, id, this);
			} else {
				Intent i = new Intent(this, Login.class);
				// onActivityResult handles only request 200, so returning from login opens
				// nothing.
				startActivityForResult(i, 1);
			}
			break;
		case R.id.erweima_show:
			if (detailBean == null) {
				break;
			}
			// Reuses the shared Intent, so any shop_id set by an earlier booking launch is
			// replaced here with the bean's own id.
			intent.setClass(this, MyErWeiMa.class);
			intent.putExtra("shop_id", detailBean.getId());
			intent.putExtra("img", detailBean.getImg());
			intent.putExtra("name", detailBean.getTitle());
			intent.putExtra("geren", detailBean.getMsi_aut());
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The dialog started by onXiaDan answers request 200: result 1 opens the booking of the
		// chosen service, 2 WangYueZhiYingXiaDan and 3 FaceZhiYingXiaDan. Any other result does
		// nothing.
		if (requestCode == 200 && resultCode == 1) {
			// serverShopBean was stored by onXiaDan before the dialog started, so it holds the
			// service the user picked.
			intent.setClass(this, ServerEmploy.class);
			intent.putExtra("id", serverShopBean.getId());
			intent.putExtra("titles", serverShopBean.getTitle());
			intent.putExtra("text", serverShopBean.getContent());
			intent.putExtra("address", serverShopBean.getAddress());
			startActivity(intent);
		} else if (requestCode == 200 && resultCode == 2) {
			intent.setClass(this, WangYueZhiYingXiaDan.class);
			intent.putExtra("shop_id", id);
			startActivity(intent);
		} else if (requestCode == 200 && resultCode == 3) {
			intent.setClass(this, FaceZhiYingXiaDan.class);
			intent.putExtra("shop_id", id);
			startActivity(intent);
		}
	};

	/**
	 * Stores the bean first, because the message and QR code clicks check detailBean for null. The
	 * slider gets one address per list entry, or only the shop's main image when the list is
	 * empty. For example, a list of 3 entries gives a 3-entry array, and an empty list gives a
	 * 1-entry array.
	 */
	public void shopDetailSuccess(final ZhiYingDetailBean bean) {
		detailBean = bean;
		if (detailBean.getList().size() > 0) {
			url = new String[detailBean.getList().size()];
			for (int i = 0; i < detailBean.getList().size(); i++) {
				// Appending "" turns each address into a String; a null address becomes the text
				// "null".
				url[i] = detailBean.getList().get(i).getImgurl() + "";
			}
		} else {
			url = new String[1];
			url[0] = detailBean.getImg() + "";
		}
		imgs.setImageUrls(url);
		tel_text = bean.getTel();
		titles.setText(bean.getTitle());
		// Replaces the generic title set in onCreate with the shop's name.
		TitleUtil.initTitle(this, bean.getTitle());
		total.setText(bean.getTotal());
		num.setText(bean.getNumber());
		gooder.setText(bean.getGood_er());
		tel.setText(bean.getTel());
		address.setText(bean.getDizhi());
		zhekou = bean.getZhekou();
		// The discount block shows only for a non-empty value above zero. For example, "5" shows
		// 5, while "" or "0" shows the no-discount text instead.
		if (!TextUtils.isEmpty(zhekou) && Double.parseDouble(zhekou) > 0) {
			haveZhekou.setVisibility(View.VISIBLE);
			noZhekou.setVisibility(View.GONE);
			zhekouText.setText(zhekou);
		} else {
			haveZhekou.setVisibility(View.GONE);
			noZhekou.setVisibility(View.VISIBLE);
		}
		dizhi = bean.getDizhi();
		lng = bean.getLng();
		lat = bean.getLat();
		// Passing this as the GPS listener makes onGps the callback that opens navigation for the
		// stored coordinates.
		MapViewLayout.getMapView(this, mapView, dizhi, lat, lng, map_img,
				map_show, this);
		expandable_text.setText(bean.getMsi_rem());
		type.setText(bean.getDianpu());
		// "0" shows the love icon and "1" shows un_love. Any other value leaves the icon
		// unchanged. colSuccess uses the same mapping for its int type.
		switch (bean.getIs_shouchang()) {
		case "0":
			cang.setImageResource(R.drawable.love);
			break;
		case "1":
			cang.setImageResource(R.drawable.un_love);
			break;
		default:
			break;
		}
		// The scope text is split on single spaces, and one red tag is added per piece. "A B"
		// gives two tags, while "A  B" gives three, the middle one empty.
		String fanweis[] = bean.getFanwei().split(" ");
		for (int i = 0; i < fanweis.length; i++) {
			View view = LayoutInflater.from(this).inflate(R.layout.button, null);
			TextView button = (TextView) view.findViewById(R.id.button);
			button.setText(fanweis[i]);
			button.setTextColor(0xFFF85361);
			button.setBackgroundResource(R.drawable.button_red);
			layout.addView(view);
		}
		// Levels 1 to 4 choose a badge image. Level 0 and any other value hide the badge.
		switch (bean.getDengji()) {
		case 0:
			// 普通会员logo
			shop_vip.setVisibility(View.GONE);
			break;
		case 1:
			shop_vip.setImageResource(R.drawable.huiyuandengji_01);
			break;
		case 2:
			shop_vip.setImageResource(R.drawable.huiyuandengji_02);
			break;
		case 3:
			shop_vip.setImageResource(R.drawable.huiyuandengji_03);
			break;
		case 4:
			shop_vip.setImageResource(R.drawable.huiyuandengji_04);
			break;
		default:
			shop_vip.setVisibility(View.GONE);
			break;
		}
		onDone();
	}

	@Override
	public void colSuccess(String msg, int type) {
		closeDialog();
		switch (type) {
		case 0:
			cang.setImageResource(R.drawable.love);
			break;
		case 1:
			cang.setImageResource(R.drawable.un_love);
			break;
		default:
			break;
		}
	}

	@Override
	public void colFailed(String msg) {
		cang.setImageResource(R.drawable.love);
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

	/**
	 * mLayout comes from BaseActivity. Its retry button brings back the loading state and repeats
	 * getDetail with the same id.
	 */
	public void error() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				getDetail();
			}
		});
	}

	@Override
	public void onGps() {
		Intent intent = new Intent(this, BaiduMapGpsLayout.class);
		intent.putExtra("lat", lat);
		intent.putExtra("lng", lng);
		intent.putExtra("dizhi", dizhi);
		startActivity(intent);
	}

	@Override
	public void getIndex(int position) {
		imageUtils = new ImageUtils(this, url, position);
		imageUtils.setContentText("点击关闭");
		imageUtils.show();
		overridePendingTransition(0, 0);

	}

	/**
	 * The service chosen in the list, stored by onXiaDan and read when request 200 returns result
	 * 1.
	 */
	private ServerShopBean serverShopBean;

	@Override
	public void onXiaDan(ServerShopBean serverShopBean) {
		this.serverShopBean = serverShopBean;
		if (Config.isLogin(this)) {
			startActivityForResult(new Intent(this, EmployShopThreeDialog.class),
					200);

		} else {
			startActivity(new Intent(this, Login.class));
		}

	}
}
