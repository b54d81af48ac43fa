/*
 * Shows the details of one booked service order and the actions allowed in its current status.
 * onCreate reads the order id from the launching intent, asks MyOrderDetailImpl for the detail and
 * registers a MyOrderReceiver. The impl answers through detailSuccess, detailFailed or error.
 * detailSuccess fills the text views and calls setShow, which shows only the buttons for the
 * order's status code. When a screen opened with request code 1 returns result 1, a broadcast goes
 * out and comes back to onupData through the receiver, which hides every action button and fetches
 * the order again.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.MyOrderDetailBean;
import com.my.remote.dao.MyOrderDetailListener;
import com.my.remote.impl.MyOrderDetailImpl;
import com.my.remote.util.CircularImage;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.StepsView;
import com.my.remote.util.TitleUtil;
import com.my.remote.util.WenXin_TiShi;

/**
 * 我的预约服务订单详情
 * 
 */
public class MyOrderDetail extends BaseActivity implements MyOrderDetailListener, MyOrderReceiver.MyOrderReceiverListener {
	@ViewInject(R.id.back)
	private LinearLayout back;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.card)
	private TextView card;
	@ViewInject(R.id.tel)
	private TextView tel;
	@ViewInject(R.id.address)
	private TextView address;
	@ViewInject(R.id.content)
	private TextView content;
	@ViewInject(R.id.time)
	private TextView time;
	@ViewInject(R.id.good_er)
	private TextView good_er;
	@ViewInject(R.id.chengjiao)
	private TextView chengjiao;
	@ViewInject(R.id.jindu)
	private TextView jindu;
	@ViewInject(R.id.logo)
	private CircularImage logo;
	@ViewInject(R.id.name)
	private TextView name;
	@ViewInject(R.id.server_type)
	private TextView server_type;
	@ViewInject(R.id.real_name)
	private TextView real_name;
	@ViewInject(R.id.service_phone)
	private TextView service_phone;
	@ViewInject(R.id.service_address)
	private TextView service_address;
	@ViewInject(R.id.shop_type)
	private TextView shop_type;
	@ViewInject(R.id.service_content)
	private TextView service_content;
	@ViewInject(R.id.fuwu_money)
	private TextView fuwu_money;
	@ViewInject(R.id.jiaji_money)
	private TextView jiaji_money;
	@ViewInject(R.id.qita_money)
	private TextView qita_money;
	@ViewInject(R.id.show_money)
	private TextView show_money;
	/**
	 * Shared by the click handler; each case overwrites it with the intent for the screen it
	 * opens.
	 */
	private Intent intent;
	@ViewInject(R.id.fuwu_time)
	private TextView fuwu_time;
	@ViewInject(R.id.change)
	private TextView change;
	@ViewInject(R.id.chexiao)
	private TextView chexiao;
	@ViewInject(R.id.xiugai)
	private TextView xiugai;
	@ViewInject(R.id.pay)
	private TextView pay;
	@ViewInject(R.id.queren)
	private TextView queren;
	@ViewInject(R.id.tousu)
	private TextView tousu;
	@ViewInject(R.id.tui_money)
	private TextView tui_money;
	@ViewInject(R.id.pinjia)
	private TextView pinjia;
	@ViewInject(R.id.chexiao_money)
	private TextView chexiao_money;
	@ViewInject(R.id.ta_pinjia)
	private TextView ta_pinjia;
	@ViewInject(R.id.tag_text)
	private TextView tag_text;
	@ViewInject(R.id.no_shop)
	private LinearLayout no_shop;
	@ViewInject(R.id.shop)
	private LinearLayout shop;
	@ViewInject(R.id.lianxi)
	private TextView lianxi;
	@ViewInject(R.id.stepsView)
	private StepsView stepsView;
	/**
	 * Five step labels for the progress bar, in order; initstepview marks index 4, the last label,
	 * as the completed position.
	 */
	private final String[] labels = { "预约服务", "服务受理", "在线支付", "开始服务", "确认评价" };
	private MyOrderDetailImpl detailImpl;
	/**
	 * Order id from the launching intent's "id" extra; used for every fetch and passed to each
	 * screen opened from here.
	 */
	private String id;
	/**
	 * Set only in detailSuccess. The call, pay and refund handlers read the service phone and the
	 * amount from it, so they depend on a detail having loaded.
	 */
	private MyOrderDetailBean bean;
	/**
	 * Copies of the customer phone and the requirement text, handed to the modify screen as its
	 * "phone" and "content" extras.
	 */
	private String phone2;
	private String content2;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so broadcasts reach onupData only
	 * while the activity exists.
	 */
	private MyOrderReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order_detail);
		// Injection must run after setContentView so the annotated fields find their views, and
		// before onLoading(show) uses the injected layout.
		ViewUtils.inject(this);
		onLoading(show);
		id = getIntent().getStringExtra("id");
		detailImpl = new MyOrderDetailImpl();
		// The result arrives later through the listener callbacks, with this activity as the
		// listener.
		detailImpl.getDetail(id, this);
		TitleUtil.setOnfininsh(back, this);
		initstepview();
		// The listener and the context are both this activity, so the receiver can call back
		// onupData and can also send the refresh broadcast.
		receiver = new MyOrderReceiver(this, this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(MyOrderReceiver.ACTION);
		registerReceiver(receiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	@Override
	public void detailSuccess(MyOrderDetailBean bean) {
		this.bean = bean;
		// The status code is applied first, so the buttons match the order before the fields are
		// filled.
		setShow(bean.getTqr_sta());
		card.setText(bean.getId());
		tel.setText(bean.getTel());
		phone2 = bean.getTel();
		address.setText(bean.getAddress());
		// The requirement text is shown with a label prefix, while content2 keeps the bare text
		// for the modify screen.
		content.setText("我的需求:" + bean.getTqr_rem());
		content2 = bean.getTqr_rem();
		time.setText(bean.getTqr_ktime());
		name.setText(bean.getService_name());
		server_type.setText(bean.getMra_type());
		real_name.setText(bean.getRenzheng());
		good_er.setText(bean.getGood_er());
		chengjiao.setText(bean.getChengjiao());
		service_phone.setText(bean.getService_phone());
		service_address.setText(bean.getService_address());
		shop_type.setText(bean.getDianpu());
		service_content.setText("服务内容:" + bean.getService_content());
		fuwu_money.setText(bean.getFuwu_money());
		jiaji_money.setText(bean.getJiaji_money());
		qita_money.setText(bean.getQita_money());
		show_money.setText(bean.getShow_money());
		fuwu_time.setText(bean.getFuwu_time());
		PictureLoad.showImg(this, bean.getLogo(), logo);
		// Closes the dialog that onupData opened for a refresh, then leaves the loading state.
		closeDialog();
		onDone();
	}

	@Override
	public void detailFailed(String msg) {
		ShowUtil.showToash(this, msg);
		closeDialog();
		onDone();
	}

	@Override
	public void error() {
		closeDialog();
		onError();
		// The retry button repeats the same fetch with the same id; its result comes back through
		// these same callbacks.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				detailImpl.getDetail(id, MyOrderDetail.this);
			}
		});
	}

	/**
	 * Screens that can change the order's status use request code 1 so that a successful return
	 * refreshes the order. Progress, the shop's review and complaints are opened with
	 * startActivity and cause no refresh on return.
	 */
	@OnClick({ R.id.xiugai, R.id.chexiao, R.id.change, R.id.tui_money, R.id.pinjia, R.id.queren, R.id.pay, R.id.tousu, R.id.ta_pinjia, R.id.jindu, R.id.chexiao_money,R.id.lianxi })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.lianxi:
			// After the user confirms, the dial intent opens the dialer with the service phone
			// filled in; it does not place the call.
			DeleteDialog dialog = new DeleteDialog(this, "是否确认拨打电话？", new DeleteDialog.onSureLinstener() {

				@Override
				public void onSure() {
					Intent intent = new Intent(Intent.ACTION_DIAL);
					Uri data = Uri.parse("tel:" + bean.getService_phone());
					intent.setData(data);
					startActivity(intent);
				}
			});
			dialog.show();
			break;
		case R.id.jindu:
			intent = new Intent(this, Service_follow_Up_Activity.class);
			intent.putExtra("id", id);
			intent.putExtra("action", "yyAjax_detail_message");
			startActivity(intent);
			break;
		case R.id.chexiao_money:
			intent = new Intent(this, Deal_With_Refund_Reimburse_Activity.class);
			intent.putExtra("id", id);
			startActivityForResult(intent, 1);
			break;
		case R.id.ta_pinjia:
			intent = new Intent(this, ShopPingjiaActivity.class);
			intent.putExtra("id", id);
			startActivity(intent);
			break;
		case R.id.tousu:
			intent = new Intent(this, ComPlaint_Complain_Activity.class);
			intent.putExtra("id", id);
			startActivity(intent);
			break;
		case R.id.pay:
			intent = new Intent(this, Confirm_Pay_Service_Activity.class);
			intent.putExtra("id", id);
			// The amount passed on is the show_money text from the loaded bean, the same value
			// displayed on this screen.
			intent.putExtra("money", bean.getShow_money());
			startActivityForResult(intent, 1);
			break;
		case R.id.queren:
			intent = new Intent(this, Service_Over_Activity.class);
			intent.putExtra("id", id);
			startActivityForResult(intent, 1);
			break;
		case R.id.pinjia:
			intent = new Intent(this, Service_Appraise_Activity.class);
			intent.putExtra("id", id);
			startActivityForResult(intent, 1);
			break;
		case R.id.tui_money:
			intent = new Intent(this, Apply_for_Refund_Reimburse_Activity.class);
			intent.putExtra("id", id);
			intent.putExtra("money", bean.getShow_money());
			startActivityForResult(intent, 1);
			break;
		case R.id.change:
			// Shows a notice dialog with a fixed resource string instead of opening another
			// screen.
			WenXin_TiShi tiShi = new WenXin_TiShi(this, getResources().getString(R.string.wenxin_text1));
			tiShi.show();
			break;
		case R.id.chexiao:
			intent = new Intent(this, Back_Reason_Activity.class);
			intent.putExtra("id", id);
			// The same "yy" type extra is passed to both the cancel screen and the modify screen.
			intent.putExtra("type", "yy");
			startActivityForResult(intent, 1);
			break;
		case R.id.xiugai:
			intent = new Intent(this, Modify_Yu_Yue_Activity.class);
			intent.putExtra("phone", phone2);
			intent.putExtra("content", content2);
			intent.putExtra("id", id);
			intent.putExtra("type", "yy");
			startActivityForResult(intent, 1);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both codes must be 1; a cancelled return or any other request leaves the page as it is.
		if (requestCode == 1 && resultCode == 1) {
			// The refresh goes through a broadcast rather than a direct call, so every receiver
			// registered for the action, this screen's own included, runs onupData.
			receiver.sendBroadCsat();
		}
	}

	/**
	 * Maps the status code to a label and a set of visible buttons; for example, 1 gives "待支付"
	 * with cancel, change and pay shown. It only turns buttons on, so callers rely on setGone
	 * having hidden them first. Codes outside 0 to 9 change nothing.
	 */
	private void setShow(int tag) {
		switch (tag) {
		case 0:
			chexiao.setVisibility(View.VISIBLE);
			xiugai.setVisibility(View.VISIBLE);
			tag_text.setText("待受理");
			// Status 0 shows the panel for orders with no shop and hides the shop panel. Codes 5
			// and 6 hide both panels, and the other codes leave them unchanged.
			no_shop.setVisibility(View.VISIBLE);
			shop.setVisibility(View.GONE);
			break;
		case 1:
			chexiao.setVisibility(View.VISIBLE);
			change.setVisibility(View.VISIBLE);
			pay.setVisibility(View.VISIBLE);
			tag_text.setText("待支付");
			break;
		case 2:
			tui_money.setVisibility(View.VISIBLE);
			tag_text.setText("服务中");
			break;
		case 3:
			queren.setVisibility(View.VISIBLE);
			tousu.setVisibility(View.VISIBLE);
			tag_text.setText("待确认");
			break;
		case 4:
			tousu.setVisibility(View.VISIBLE);
			pinjia.setVisibility(View.VISIBLE);
			ta_pinjia.setVisibility(View.VISIBLE);
			tag_text.setText("已完成");
			break;
		case 5:
			tag_text.setText("未受理");
			no_shop.setVisibility(View.GONE);
			shop.setVisibility(View.GONE);
			break;
		case 6:
			tag_text.setText("已撤销");
			no_shop.setVisibility(View.GONE);
			shop.setVisibility(View.GONE);
			break;
		case 7:
			tag_text.setText("待退款");
			chexiao_money.setVisibility(View.VISIBLE);
			break;
		case 8:
			tag_text.setText("对方不同意");
			tousu.setVisibility(View.VISIBLE);
			break;
		case 9:
			tag_text.setText("已退款");
			break;
		}
	}

	/**
	 * Hides the ten action buttons that setShow can reveal, and leaves tag_text and the shop
	 * panels untouched.
	 */
	private void setGone() {
		chexiao.setVisibility(View.GONE);
		xiugai.setVisibility(View.GONE);
		pay.setVisibility(View.GONE);
		change.setVisibility(View.GONE);
		queren.setVisibility(View.GONE);
		tousu.setVisibility(View.GONE);
		tui_money.setVisibility(View.GONE);
		pinjia.setVisibility(View.GONE);
		chexiao_money.setVisibility(View.GONE);
		ta_pinjia.setVisibility(View.GONE);
	}

	private void initstepview() {
		stepsView = (StepsView) findViewById(R.id.stepsView);
		// The chained setters configure the labels and colors, and drawView is called last, after
		// all the settings.
		stepsView.setLabels(labels).setBarColorIndicator(-2236963).setProgressColorIndicator(getResources().getColor(R.color.red))
				.setLabelColorIndicator(getResources().getColor(R.color.home_text)).setCompletedPosition(4).drawView();
	}

	@Override
	public void onupData() {
		// The buttons are hidden before the new fetch so that setShow in detailSuccess starts from
		// a clean set for the new status.
		setGone();
		showDialog();
		detailImpl.getDetail(id, this);
	}
}
