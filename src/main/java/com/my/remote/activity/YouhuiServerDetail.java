/*
 * Shows a discounted service's detail, identified by the "mtp_bh" extra, and turns its buttons
 * into calls, messages, map routing, sharing, favoriting, coupon claiming and ordering. initData
 * starts the detail request, and detailSuccess fills the views. It also copies the ids, phone,
 * coordinates, image path and price into fields that the click handlers and onActivityResult read
 * later. Ordering runs through a dialog or login screen started with request code 1, whose result
 * code picks the next screen. A single Intent field is reused for most outgoing navigations.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.my.remote.adapter.YouhuiDetailAdapter;
import com.my.remote.bean.YouhuiServerDetailBean;
import com.my.remote.dao.ServerColListener;
import com.my.remote.dao.YouhuiServerDetailListener;
import com.my.remote.easemessage.UtilsMessage;
import com.my.remote.impl.ServerColImpl;
import com.my.remote.impl.YouhuiServerDetailImpl;
import com.my.remote.util.Config;
import com.my.remote.util.ListViewHeight;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShareUtils;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

public class YouhuiServerDetail extends BaseActivity implements
		YouhuiServerDetailListener, ServerColListener {
	@ViewInject(R.id.name)
	private TextView name;
	@ViewInject(R.id.jieshao)
	private TextView jieshao;

	/**
	 * Service id from the launching Intent; it is used to load the detail, to favorite the service
	 * and as the id passed to the order screens.
	 */
	private String mtp_bh;
	private YouhuiServerDetailImpl detailImpl;
	private YouhuiServerDetailBean serverDetailBean;

	private ArrayList<String> arrayList;
	private YouhuiDetailAdapter adapter;
	@ViewInject(R.id.youhui_list)
	private ListViewHeight youhuiList;

	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.price)
	private TextView price;
	@ViewInject(R.id.liulan)
	private TextView liulan;
	@ViewInject(R.id.juli)
	private TextView juli;
	@ViewInject(R.id.img)
	private ImageView img;
	@ViewInject(R.id.end_time)
	private TextView endTime;
	@ViewInject(R.id.start_time)
	private TextView startTime;
	@ViewInject(R.id.shop_name)
	private TextView shopName;
	@ViewInject(R.id.number)
	private TextView number;
	@ViewInject(R.id.gooder)
	private TextView gooder;
	@ViewInject(R.id.shop_liulan)
	private TextView shopLiulan;
	@ViewInject(R.id.map_view)
	private MapView mapView;
	@ViewInject(R.id.map_img)
	private ImageView map_img;
	@ViewInject(R.id.map_show)
	private RelativeLayout map_show;
	@ViewInject(R.id.address)
	private TextView address;
	@ViewInject(R.id.dengji)
	private ImageView dengji;
	@ViewInject(R.id.cang)
	private ImageView cang;
	private String tel_text;
	/**
	 * Shared Intent for most navigations; setClass only swaps the target, so extras put by an
	 * earlier navigation stay in it.
	 */
	private Intent intent;
	@ViewInject(R.id.quanname)
	private TextView quanname;
	@ViewInject(R.id.youhui_time)
	private LinearLayout youhuiTime;
	/**
	 * Filled by detailSuccess from the loaded bean; they hold no value until that callback has
	 * run.
	 */
	private String lat, lng, dizhi, msi_bh, shopMrabh;
	private ShareUtils shareUtils;
	@ViewInject(R.id.youhui_show)
	private LinearLayout youhuiShow;
	private String sic_bh;

	@ViewInject(R.id.lianmeng)
	private ImageView lianmeng;
	@ViewInject(R.id.baozhang)
	private ImageView baozhang;
	/**
	 * Image URL kept for the full-screen viewer on the img click.
	 */
	private String path;
	/**
	 * Price kept as text and passed as "money" to the online and in-person order screens.
	 */
	private String money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youhui_server_detail);
		// Read before initData, because initData hands it to the detail loader.
		mtp_bh = getIntent().getStringExtra("mtp_bh");
		ViewUtils.inject(this);
		intent = new Intent();
		initData();
	}

	@OnClick({ R.id.phone, R.id.mail, R.id.confirm_pay, R.id.shoucang,
			R.id.shop_detail, R.id.gps, R.id.share,
			R.id.message, R.id.img, R.id.lingqu })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone:
			// ACTION_DIAL only opens the dialer with the number filled in, so no call permission
			// is needed.
			if (!ShowUtil.isEmpty(tel_text)) {
				Intent intent = new Intent(Intent.ACTION_DIAL);
				Uri data = Uri.parse("tel:" + tel_text);
				intent.setData(data);
				startActivity(intent);
			}
			break;
		case R.id.mail:
			if (!ShowUtil.isEmpty(tel_text)) {
				// The smsto: URI opens a messaging app with the shop's number as recipient.
				Uri smsToUri = Uri.parse("smsto:" + tel_text);
				Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
				startActivity(mIntent);
			}
			break;
		case R.id.share:
			shareUtils.show();
			break;
		case R.id.confirm_pay:
			if (Config.isLogin(YouhuiServerDetail.this)) {
				// Comparing the shop owner's id with the logged-in user's id stops users from
				// booking their own shop.
				if (!TextUtils.equals(shopMrabh, Config.getUserID(YouhuiServerDetail.this))) {
					// The dialog's result code 1, 2 or 3 selects the order screen in
					// onActivityResult.
					startActivityForResult(new Intent(this,
							EmployShopThreeDialog.class), 1);
				} else {
					ShowUtil.show(YouhuiServerDetail.this, "对不起，你无法网约你自己的店铺!");
				}
			} else {
				// Login shares request code 1, so its success result 1 opens the booking screen
				// as choice 1 does.
				startActivityForResult(new Intent(this, Login.class), 1);
			}
			break;
		case R.id.shoucang:
			if (Config.isLogin(YouhuiServerDetail.this)) {
				showDialog();
				// A new ServerColImpl is made per tap; its reply reaches colSuccess, whose type
				// picks the favorite icon.
				colImpl = new ServerColImpl();
				colImpl.upData(this, mtp_bh, this);
			} else {
				// onActivityResult acts only on request code 1, so returning from this login does
				// not favorite the service by itself.
				startActivityForResult(new Intent(this, Login.class), 2);
			}
			break;
		case R.id.shop_detail:
			intent.setClass(this, YouhuiShopDetail2.class);
			intent.putExtra("msi_bh", msi_bh);
			startActivity(intent);
			break;
		case R.id.gps:
			intent.setClass(YouhuiServerDetail.this, BaiduMapGpsLayout.class);
			intent.putExtra("lat", lat);
			intent.putExtra("lng", lng);
			intent.putExtra("dizhi", dizhi);
			startActivity(intent);
			break;
		case R.id.message:
			// Chat partner details come from serverDetailBean, which is set only in detailSuccess.
			UtilsMessage.startActivity(this, serverDetailBean.getMra_img(),
					serverDetailBean.getMra_nc(), serverDetailBean.getMra_bh());
			break;
		case R.id.img:
			PictureLoad.bigImage(YouhuiServerDetail.this, path, 0);
			break;
		case R.id.lingqu:
			intent.setClass(this, YouHuiCuXiaoDialog.class);
			// sic_bh is the first coupon's id from the detail's list2.
			intent.putExtra("bh", sic_bh);
			intent.putExtra("shopname", ShowUtil.getText(shopName));
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 1 opens the booking, 2 the online order and 3 the in-person order. The last two
		// pass the shop id, service id and price from the loaded detail.
		if (requestCode == 1 && resultCode == 1) {
			intent.setClass(YouhuiServerDetail.this, ServerEmploy.class);
			intent.putExtra("id", mtp_bh);
			intent.putExtra("titles", serverDetailBean.getTitle());
			intent.putExtra("text", serverDetailBean.getMsi_rem());
			intent.putExtra("address", serverDetailBean.getDizhi());
			startActivity(intent);
		} else if (requestCode == 1 && resultCode == 2) {
			// Same extras as the in-person branch; only the target screen differs.
			intent.setClass(YouhuiServerDetail.this, WangYueServerXiaDan.class);
			intent.putExtra("shop_id", msi_bh);
			intent.putExtra("server_id", mtp_bh);
			intent.putExtra("money", money);
			startActivity(intent);
		} else if (requestCode == 1 && resultCode == 3) {
			intent.setClass(YouhuiServerDetail.this, FaceServerXiaDan.class);
			intent.putExtra("shop_id", msi_bh);
			intent.putExtra("server_id", mtp_bh);
			intent.putExtra("money", money);
			startActivity(intent);
		}
	}

	/**
	 * detailImpl is kept so error() can reissue the request with the same mtp_bh.
	 */
	private void initData() {
		shareUtils = new ShareUtils(YouhuiServerDetail.this);
		onLoading(show);
		detailImpl = new YouhuiServerDetailImpl();
		detailImpl.setMtp_bh(mtp_bh);
		detailImpl.getDetail(this, this);
	}

	@Override
	public void detailSuccess(YouhuiServerDetailBean bean) {
		serverDetailBean = bean;
		TitleUtil.initTitle(this, bean.getTitle());
		PictureLoad.showImg(YouhuiServerDetail.this, bean.getImg(), img);
		path = bean.getImg();
		name.setText(bean.getTitle());
		price.setText(bean.getPrice());
		money = bean.getPrice();
		liulan.setText(bean.getTotal());
		juli.setText(bean.getJl());
		// Each promotion rule adds its rem text only when its cat field is non-empty, in order 1,
		// 2, 0, 3. Example: only cat1 and cat3 set gives two rows, and the time block is shown.
		arrayList = new ArrayList<String>();
		if (!TextUtils.isEmpty(bean.getMtm_cat1())) {
			arrayList.add(bean.getMtm_rem1());
		}
		if (!TextUtils.isEmpty(bean.getMtm_cat2())) {
			arrayList.add(bean.getMtm_rem2());
		}
		if (!TextUtils.isEmpty(bean.getMtm_cat0())) {
			arrayList.add(bean.getMtm_rem0());
		}

		if (!TextUtils.isEmpty(bean.getMtm_cat3())) {
			arrayList.add(bean.getMtm_rem3());
		}
		adapter = new YouhuiDetailAdapter(this, arrayList,
				R.layout.youhui_detail_item);
		youhuiList.setAdapter(adapter);
		if (arrayList.size() > 0) {
			youhuiTime.setVisibility(View.VISIBLE);
		} else {
			youhuiTime.setVisibility(View.GONE);
		}
		startTime.setText(bean.getKtime());
		endTime.setText(bean.getEtime());
		shopName.setText(bean.getShoptitle());
		number.setText(bean.getFuwuxiangmu());
		gooder.setText(bean.getGood_er());
		shopLiulan.setText(bean.getTotal());
		// 地图的显示
		MapViewLayout.getMapView(this, mapView, bean.getDizhi(),
				bean.getLat(), bean.getLng(), map_img, map_show, null);
		lat = bean.getLat();
		lng = bean.getLng();
		dizhi = bean.getDizhi();
		address.setText(bean.getAddress());
		jieshao.setText(bean.getMsi_rem());
		tel_text = bean.getTel();
		// Levels "1" to "4" pick a badge image; any other value hides the badge.
		switch (bean.getDengji()) {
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
		// "0" shows the love icon and "1" shows un_love, the same mapping colSuccess uses for its
		// type; other values keep the layout's image.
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
		// 联盟
		if (bean.getMsi_lev().equals("2")) {
			lianmeng.setVisibility(View.VISIBLE);
		} else {
			lianmeng.setVisibility(View.GONE);
		}
		// Only an exact "0" hides the guarantee badge; any other value shows it.
		if (bean.getBaozhang().equals("0")) {
			baozhang.setVisibility(View.GONE);
		} else {
			baozhang.setVisibility(View.VISIBLE);
		}
		msi_bh = bean.getShop_id();
		shopMrabh = bean.getShopmra_bh();
		// Only the first entry of list2 is shown and claimable; with an empty list the coupon row
		// is hidden and sic_bh keeps its previous value.
		if (bean.getList2().size() > 0) {
			youhuiShow.setVisibility(View.VISIBLE);
			quanname.setText(bean.getList2().get(0).getSic_lmu());
			sic_bh=bean.getList2().get(0).getSic_bh();
		} else {
			youhuiShow.setVisibility(View.GONE);
		}
		onDone();
	}

	@Override
	public void detailFailed(String msg) {
		ShowUtil.show(YouhuiServerDetail.this, msg);
		onDone();
	}

	@Override
	public void error() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				detailImpl.getDetail(YouhuiServerDetail.this,
						YouhuiServerDetail.this);
			}
		});
	}

	private ServerColImpl colImpl;

	@Override
	public void colSuccess(String msg, int type) {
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
		closeDialog();
		ShowUtil.showToash(YouhuiServerDetail.this, msg);
	}

	@Override
	public void colFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(YouhuiServerDetail.this, msg);
	}

}
