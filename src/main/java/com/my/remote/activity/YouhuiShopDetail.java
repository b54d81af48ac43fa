/*
 * Loads and shows one shop's details. onCreate reads the "msi_bh" extra, and initData asks
 * YouhuiShopDetailImpl for the detail with this activity as listener, so the result comes back
 * through detailSuccess, detailFailed or error. detailSuccess fills the views and stores lat, lng,
 * address, phone, image paths and shopMarbh in fields that the click handlers read later. Booking
 * opens EmployShopThreeDialog with request code 1, and onActivityResult picks the order screen
 * from its result code. A single intent field is reused for every navigation, so extras put by
 * earlier launches stay on it.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.GridViewImgAdapter;
import com.my.remote.adapter.YouhuiShopServerAdapter;
import com.my.remote.bean.YouhuiShopDetailBean;
import com.my.remote.dao.YouhuiShopDetailListener;
import com.my.remote.impl.YouhuiShopDetailImpl;
import com.my.remote.util.Config;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.GridViewHeight;
import com.my.remote.util.ListViewHeight;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

public class YouhuiShopDetail extends BaseActivity implements
		YouhuiShopDetailListener {

	@ViewInject(R.id.baozhang)
	private ImageView baozhang;

	private YouhuiShopServerAdapter serverAdapter;

	@ViewInject(R.id.server_list)
	private ListViewHeight serverList;

	@ViewInject(R.id.img_grid)
	private GridViewHeight imgGrid;

	private GridViewImgAdapter imgAdapter;

	@ViewInject(R.id.lianmeng)
	private ImageView lianmeng;

	@ViewInject(R.id.dengji)
	private ImageView dengji;

	@ViewInject(R.id.shop_name)
	private TextView shopName;

	@ViewInject(R.id.gooder)
	private TextView gooder;

	@ViewInject(R.id.liulan)
	private TextView liulan;

	@ViewInject(R.id.fanwei)
	private TextView fanwei;

	@ViewInject(R.id.juli)
	private TextView juli;

	@ViewInject(R.id.dizhi)
	private TextView dizhi;

	@ViewInject(R.id.tel)
	private TextView tel;

	@ViewInject(R.id.content)
	private TextView content;

	private YouhuiShopDetailImpl detailImpl;

	private String msi_bh;

	@ViewInject(R.id.show)
	private LinearLayout show;

	@ViewInject(R.id.map_view)
	private MapView mapView;

	@ViewInject(R.id.map_show)
	private RelativeLayout map_show;

	@ViewInject(R.id.map_img)
	private ImageView map_img;

	private String tel_text;

	private String lat;

	private String lng;

	private String dizhiString;

	private ArrayList<String> imgStrings;

	private String shopMarbh;

	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youhui_shop_detail);
		// getStringExtra gives null when the extra is absent; it must be read before initData,
		// which hands it to detailImpl.
		msi_bh = getIntent().getStringExtra("msi_bh");
		TitleUtil.initTitle(this, "店铺详情");
		// Injection must follow setContentView so the @ViewInject fields and @OnClick bindings
		// find their views, and it must precede initData, which passes the injected show layout to
		// onLoading.
		ViewUtils.inject(this);
		initData();
		// Shared by the gps click, onActivityResult and the service list clicks; each use calls
		// setClass and then adds extras.
		intent = new Intent();
	}

	/**
	 * xUtils binds this private method to the four listed view ids.
	 */
	@OnClick({ R.id.confirm_pay, R.id.mail, R.id.phone, R.id.gps })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_pay:
			if (Config.isLogin(this)) {
				// shopMarbh stays null until detailSuccess ends, and a null owner counts as not
				// the user's own shop. Only a matching user id blocks booking.
				if (shopMarbh == null || !shopMarbh.equals(Config.getUserID(this))) {
					startActivityForResult(new Intent(this,
							EmployShopThreeDialog.class), 1);
				} else {
					ShowUtil.show(this, "对不起，你无法网约你自己的店铺!");
				}
			} else {
				// Login also uses request code 1, so whatever result it returns is checked against
				// the same branches in onActivityResult.
				startActivityForResult(new Intent(this, Login.class), 1);
			}
			break;
		case R.id.gps:// 导航
			// lat, lng and dizhiString are null until detailSuccess has run.
			intent.setClass(this, BaiduMapGpsLayout.class);
			intent.putExtra("lat", lat);
			intent.putExtra("lng", lng);
			intent.putExtra("dizhi", dizhiString);
			startActivity(intent);
			break;
		case R.id.mail:// 信息
			DeleteDialog dialog2 = new DeleteDialog(this, "是否确认发送短信？",
					new DeleteDialog.onSureLinstener() {

						@Override
						public void onSure() {
							// Runs only after the user confirms in the dialog. ACTION_SENDTO with
							// an smsto URI opens a messaging app addressed to the shop's number.
							Uri smsToUri = Uri
									.parse("smsto:" + tel_text);
							Intent mIntent = new Intent(
									Intent.ACTION_SENDTO, smsToUri);
							startActivity(mIntent);
						}
					});
			dialog2.show();
			break;

		case R.id.phone:// 电话
			DeleteDialog dialog = new DeleteDialog(this,
					"是否确认拨打电话？", new DeleteDialog.onSureLinstener() {

						@Override
						public void onSure() {
							// ACTION_DIAL opens the dialer with the number filled in but does not
							// place the call.
							Intent intent = new Intent(Intent.ACTION_DIAL);
							Uri data = Uri.parse("tel:" + tel_text);
							intent.setData(data);
							startActivity(intent);
						}
					});
			dialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 1 does nothing. Result 2 opens WangYueShopXiaDan and result 3 opens
		// FaceShopXiaDan, each with msi_bh as "shop_id".
		if (requestCode == 1 && resultCode == 1) {

		} else if (requestCode == 1 && resultCode == 2) {
			intent.setClass(this, WangYueShopXiaDan.class);
			intent.putExtra("shop_id", msi_bh);
			startActivity(intent);
		} else if (requestCode == 1 && resultCode == 3) {
			intent.setClass(this, FaceShopXiaDan.class);
			intent.putExtra("shop_id", msi_bh);
			startActivity(intent);
		}
	}

	private void initData() {
		// The list is created before the request so detailSuccess can append paths to it.
		imgStrings = new ArrayList<String>();
		// The loading state set here is ended by onDone on success or failure, or replaced by
		// onError.
		onLoading(show);
		detailImpl = new YouhuiShopDetailImpl();
		detailImpl.setMsi_bh(msi_bh);
		detailImpl.getDetail(this, this);
	}

	@Override
	public void detailSuccess(final YouhuiShopDetailBean bean) {
		shopName.setText(bean.getTitle());
		TitleUtil.initTitle(this, bean.getTitle());
		// A dengji of "1" to "4" picks the matching badge drawable. Any other value hides the
		// badge.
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
		// 如果msi_lev为2，说明是联盟店铺
		if (bean.getMsi_lev().equals("2")) {
			lianmeng.setVisibility(View.VISIBLE);
		} else {
			lianmeng.setVisibility(View.GONE);
		}
		if (bean.getBaozhang().equals("0")) {
			baozhang.setVisibility(View.GONE);
		} else {
			baozhang.setVisibility(View.VISIBLE);
		}
		gooder.setText(bean.getGood_er());
		liulan.setText(bean.getTotal());
		juli.setText(bean.getJl());
		// One column per image keeps every image in a single row. For example, 3 images give 3
		// columns.
		imgGrid.setNumColumns(bean.getListimg().size());
		imgAdapter = new GridViewImgAdapter(this, bean.getListimg(),
				R.layout.image_gridview_item);
		imgGrid.setAdapter(imgAdapter);
		// Paths are added in list order, so a grid position is also an index into imgStrings for
		// the enlarged view.
		for (int i = 0; i < bean.getListimg().size(); i++) {
			imgStrings.add(bean.getListimg().get(i).getSbi_path());
		}
		fanwei.setText(bean.getFanwei());
		serverAdapter = new YouhuiShopServerAdapter(this, bean.getList1(),
				R.layout.home_server_list_item, null);
		serverList.setAdapter(serverAdapter);
		dizhi.setText(bean.getDizhi());

		MapViewLayout.getMapView(this, mapView, bean.getDizhi(),
				bean.getLat(), bean.getLng(), map_img, map_show, null);

		lat = bean.getLat();
		lng = bean.getLng();
		dizhiString = bean.getDizhi();
		tel.setText(bean.getTel());

		tel_text = bean.getTel();
		content.setText(bean.getMsi_rem());

		// Opens the enlarged viewer on the tapped image's index within the collected paths.
		imgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				PictureLoad.bigImage(YouhuiShopDetail.this, imgStrings,
						position);
			}
		});

		// Rows come from getList1, the same list the adapter was built on, so position picks that
		// row's mtp_bh.
		serverList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				intent.setClass(YouhuiShopDetail.this,
						YouhuiServerDetail.class);
				intent.putExtra("mtp_bh", bean.getList1().get(position)
						.getMtp_bh());
				startActivity(intent);
			}
		});

		// Set last. Until this line runs, confirm_pay sees no owner.
		shopMarbh = bean.getShopmra_bh();
		onDone();
	}

	@Override
	public void detailFailed(String msg) {
		ShowUtil.show(this, msg);
		// onDone also runs on failure so the loading view ends, while the message explains why.
		onDone();
	}

	@Override
	public void error() {
		onError();
		// The retry button reuses detailImpl, which still holds msi_bh, and registers this
		// activity again as the listener.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				detailImpl.getDetail(YouhuiShopDetail.this, YouhuiShopDetail.this);
			}
		});
	}

}
