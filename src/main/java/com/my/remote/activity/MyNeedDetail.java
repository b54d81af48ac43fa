/*
 * Displays one requirement order, identified by the "id" extra, and offers actions that depend on
 * its status code. onCreate registers a MyNeedReceiver, shows the loading state and asks
 * MyNeedDetailImpl for the detail. detailSuccess then stores the bean, fills every view and calls
 * setShow to reveal the buttons for the current status. The receiver callback onupData hides all
 * those buttons with setGone and fetches again, so each refresh starts from a blank set. Click
 * handlers read the stored bean, and sub-screens opened with request code 1 trigger sendBroadCsat
 * when they return result code 1.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.MyNeedDetailImgAdapter;
import com.my.remote.bean.MyNeedDetailBean;
import com.my.remote.dao.MyNeedDetailListener;
import com.my.remote.dao.StringListener;
import com.my.remote.impl.MyNeedChexiaoShopImpl;
import com.my.remote.impl.MyNeedDetailImpl;
import com.my.remote.util.CircularImage;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.GridViewHeight;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.StepsView;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

/**
 * Acts as the listener for three sources: the detail load (MyNeedDetailListener), the
 * dismiss-provider request (StringListener) and the broadcast receiver (MyNeedReceiverListener).
 */
public class MyNeedDetail extends BaseActivity implements
		MyNeedDetailListener, StringListener, MyNeedReceiver.MyNeedReceiverListener {

	@ViewInject(R.id.no_select)
	private LinearLayout no_select;
	@ViewInject(R.id.service_name1)
	private TextView service_name1;
	@ViewInject(R.id.service_phone1)
	private TextView service_phone1;
	@ViewInject(R.id.service_address1)
	private TextView service_address1;
	@ViewInject(R.id.pay)
	private TextView pay;
	@ViewInject(R.id.fuwu_money)
	private TextView fuwu_money;
	@ViewInject(R.id.jiaji_money)
	private TextView jiaji_money;
	@ViewInject(R.id.qita_money)
	private TextView qita_money;
	@ViewInject(R.id.tui_money)
	private TextView tui_money;
	@ViewInject(R.id.chexiao_money)
	private TextView chexiao_money;
	@ViewInject(R.id.show_money)
	private TextView show_money;
	@ViewInject(R.id.fuwu_time)
	private TextView fuwu_time;
	@ViewInject(R.id.fuwu_time1)
	private TextView fuwu_time1;
	@ViewInject(R.id.grid_img)
	private GridViewHeight grid_img;
	@ViewInject(R.id.logo)
	private CircularImage logo;
	@ViewInject(R.id.select)
	private LinearLayout select;
	@ViewInject(R.id.no_open)
	private LinearLayout no_open;
	@ViewInject(R.id.shop_tag)
	private TextView shop_tag;
	@ViewInject(R.id.ta_pinjia)
	private TextView ta_pinjia;
	@ViewInject(R.id.beizhu)
	private TextView beizhu;

	/**
	 * Holds the last loaded detail and stays null until detailSuccess runs; the select_shop,
	 * tui_money, pay and phone-call handlers read it, so they depend on a completed load.
	 */
	private MyNeedDetailBean bean;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.card)
	private TextView card;
	@ViewInject(R.id.phone_type)
	private TextView phone_type;
	@ViewInject(R.id.tag_text)
	private TextView tag_text;
	@ViewInject(R.id.content)
	private TextView content;
	@ViewInject(R.id.time)
	private TextView time;
	@ViewInject(R.id.number)
	private TextView number;
	@ViewInject(R.id.baoming)
	private TextView baoming;
	@ViewInject(R.id.address)
	private TextView address;
	@ViewInject(R.id.name)
	private TextView name;
	@ViewInject(R.id.baoming1)
	private TextView baoming1;
	@ViewInject(R.id.service_phone)
	private TextView service_phone;
	@ViewInject(R.id.service_address)
	private TextView service_address;
	@ViewInject(R.id.service_content)
	private TextView service_content;
	@ViewInject(R.id.chexiao)
	private TextView chexiao;
	@ViewInject(R.id.jindu)
	private TextView jindu;
	@ViewInject(R.id.queren)
	private TextView queren;
	@ViewInject(R.id.select_shop)
	private TextView select_shop;
	private MyNeedDetailImgAdapter adapter;
	@ViewInject(R.id.tousu)
	private TextView tousu;
	@ViewInject(R.id.pinjia)
	private TextView pinjia;

	@ViewInject(R.id.stepsView)
	private StepsView stepsView;
	/**
	 * Supplies the five stage names drawn by the steps view, in display order from booking through
	 * to confirmation and review.
	 */
	private final String[] labels = { "预约服务", "服务受理", "在线支付", "开始服务","确认评价" };

	/**
	 * Reused by every click branch that opens another screen; each branch builds a fresh Intent
	 * and overwrites this field.
	 */
	private Intent intent;
	private String id;
	private MyNeedReceiver receiver;
	private MyNeedDetailImpl detailImpl;
	private DeleteDialog dialog;
	private MyNeedChexiaoShopImpl shopImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_need_detail);
		// The order id read here is sent to every sub-screen and to each detail or dismiss
		// request, so it must be present in the starting intent.
		id = getIntent().getStringExtra("id");
		TitleUtil.initTitle(this, "我的需求详情");
		// View injection must run before initstepview and any later view access, because the
		// annotated fields are null until it runs.
		ViewUtils.inject(this);
		initstepview();

		// Registers the receiver for the custom action "MyNeedReceiver" with this activity as its
		// listener; onDestroy unregisters it.
		receiver = new MyNeedReceiver(this, this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("MyNeedReceiver");
		this.registerReceiver(receiver, filter);

		// Shows the loading state over the content; detailSuccess and detailFailed end it with
		// onDone, and error switches to the error state instead.
		onLoading(show);
		detailImpl = new MyNeedDetailImpl();
		detailImpl.getDetail(id, this);

		// Created only here and used only by the chexiao_shop confirmation, which reports back
		// through onSuccess or onFailed.
		shopImpl = new MyNeedChexiaoShopImpl();
	}

	/**
	 * Screens that can change the order (confirm, review, cancel, refund, refund cancel, pay) open
	 * with request code 1 so onActivityResult can trigger a refresh. Screens that only view or add
	 * information (progress, complaint, sign-up list, provider review) use plain startActivity and
	 * trigger no refresh.
	 */
	@OnClick({ R.id.chexiao_shop, R.id.jindu, R.id.pay, R.id.queren,
			R.id.tui_money, R.id.tousu, R.id.pinjia, R.id.chexiao,
			R.id.chexiao_money, R.id.ta_pinjia, R.id.lianxi, R.id.select_shop,
			R.id.lianxi1 })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.jindu:
			intent = new Intent(this, Service_follow_Up_Activity.class);
			intent.putExtra("id", id);
			intent.putExtra("action", "dzAjax_detail_message");
			startActivity(intent);
			break;
		case R.id.queren:
			intent = new Intent(this, MyNeedComplete.class);
			intent.putExtra("id", id);
			startActivityForResult(intent, 1);
			break;
		case R.id.tousu:
			intent = new Intent(this, MyNeedComplain.class);
			intent.putExtra("id", id);
			startActivity(intent);
			break;
		case R.id.pinjia:
			intent = new Intent(this, MyNeedPingjia.class);
			intent.putExtra("id", id);
			startActivityForResult(intent, 1);
			break;
		case R.id.select_shop:
			intent = new Intent(this, MyNeedBaoming.class);
			intent.putExtra("id", id);
			// Forwards the selected-count value from the loaded bean along with the id.
			intent.putExtra("xuanzhong",bean.getXuanzhongcount());
			startActivity(intent);
			break;
		case R.id.chexiao:
			intent = new Intent(this, MyNeedBack.class);
			intent.putExtra("id", id);
			startActivityForResult(intent, 1);
			break;
		case R.id.tui_money:
			intent = new Intent(this, MyNeedTuiMoney.class);
			intent.putExtra("id", id);
			// Passes the displayed total as the refund amount; this reads the bean, so the detail
			// must have loaded first.
			intent.putExtra("money", bean.getShow_money());
			startActivityForResult(intent, 1);
			break;
		case R.id.chexiao_money:
			intent = new Intent(this, MyNeedChexiaoMoney.class);
			intent.putExtra("id", id);
			startActivityForResult(intent, 1);
			break;
		case R.id.ta_pinjia:
			intent = new Intent(this, MyNeedShopPingjia.class);
			intent.putExtra("id", id);
			startActivity(intent);
			break;
		case R.id.pay:
			intent=new Intent(this,MyNeedWantPay.class);
			intent.putExtra("id", id);
			intent.putExtra("money", bean.getShow_money());
			startActivityForResult(intent, 1);
			break;
		// Asks for confirmation first; only onSure sends the dismiss request, and its outcome
		// arrives in onSuccess or onFailed.
		case R.id.chexiao_shop:
			dialog = new DeleteDialog(this, "是否撤销此服务商，重新选择?",
					new DeleteDialog.onSureLinstener() {
						@Override
						public void onSure() {
							shopImpl.chexiao(id, MyNeedDetail.this);
						}
					});
			dialog.show();
			break;
		// Both contact buttons share one branch that confirms, then opens the dialer prefilled
		// with the provider phone from the bean. ACTION_DIAL only fills in the number and does not
		// place the call.
		case R.id.lianxi:
		case R.id.lianxi1:
			dialog = new DeleteDialog(this, "是否确认拨打电话？",
					new DeleteDialog.onSureLinstener() {
						@Override
						public void onSure() {
							Intent intent = new Intent(Intent.ACTION_DIAL);
							Uri data = Uri.parse("tel:"+bean.getFw_tel());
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
	protected void onDestroy() {
		super.onDestroy();
		// The null check guards teardown when onCreate did not get as far as creating the
		// receiver.
		if (receiver != null) {
			this.unregisterReceiver(receiver);
		}
	}

	/**
	 * Maps the order status code to a status label and a set of visible panels and buttons. It
	 * only turns views on, so the caller must hide the old set first, as onupData does through
	 * setGone. A code outside 0 to 9 matches no case and leaves the label and buttons unchanged.
	 * For example, status 1 shows "to pay" with the provider panel and the cancel, progress and
	 * pay buttons.
	 */
	private void setShow(int tag) {
		switch (tag) {
		case 0:
			tag_text.setText("待受理");
			// With no provider account yet, the no-provider panel shows; otherwise a provider
			// exists but has not accepted, so the not-yet-open panel shows.
			if (bean.getService_acct().equals("")) {
				no_select.setVisibility(View.VISIBLE);
			} else {
				no_open.setVisibility(View.VISIBLE);
			}
			chexiao.setVisibility(View.VISIBLE);
			select_shop.setVisibility(View.VISIBLE);
			break;
		case 1:
			tag_text.setText("待支付");
			select.setVisibility(View.VISIBLE);
			chexiao.setVisibility(View.VISIBLE);
			jindu.setVisibility(View.VISIBLE);
			pay.setVisibility(View.VISIBLE);
			break;
		case 2:
			tag_text.setText("服务中");
			select.setVisibility(View.VISIBLE);
			tui_money.setVisibility(View.VISIBLE);
			jindu.setVisibility(View.VISIBLE);
			break;
		case 3:
			tag_text.setText("待确认");
			select.setVisibility(View.VISIBLE);
			jindu.setVisibility(View.VISIBLE);
			queren.setVisibility(View.VISIBLE);
			tousu.setVisibility(View.VISIBLE);
			break;
		case 4:
			tag_text.setText("已完成");
			select.setVisibility(View.VISIBLE);
			jindu.setVisibility(View.VISIBLE);
			pinjia.setVisibility(View.VISIBLE);
			ta_pinjia.setVisibility(View.VISIBLE);
			tousu.setVisibility(View.VISIBLE);
			break;
		case 5:
			tag_text.setText("未受理");
			select.setVisibility(View.VISIBLE);
			jindu.setVisibility(View.VISIBLE);
			select.setVisibility(View.GONE);
			break;
		case 6:
			tag_text.setText("已撤销");
			select.setVisibility(View.VISIBLE);
			jindu.setVisibility(View.VISIBLE);
			select.setVisibility(View.GONE);
			break;
		case 7:
			tag_text.setText("待退款");
			select.setVisibility(View.VISIBLE);
			chexiao_money.setVisibility(View.VISIBLE);
			jindu.setVisibility(View.VISIBLE);
			break;
		case 8:
			tag_text.setText("对方不同意");
			select.setVisibility(View.VISIBLE);
			tousu.setVisibility(View.VISIBLE);
			jindu.setVisibility(View.VISIBLE);
			break;
		case 9:
			tag_text.setText("已退款");
			select.setVisibility(View.VISIBLE);
			jindu.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 paired with result code 1 counts as a change. Backing out of a
		// sub-screen gives a different result code and skips the broadcast.
		if (requestCode == 1 && resultCode == 1) {
			receiver.sendBroadCsat();
		}
	}

	@Override
	public void detailSuccess(MyNeedDetailBean bean) {
		// Stores the bean before any view is filled, because setShow and the click handlers read
		// it from the field.
		this.bean = bean;
		card.setText(bean.getId());
		// Contact-mode codes other than 0 and 1 leave the phone-type text as it was.
		switch (bean.getTwn_teltype()) {
		case 0:
			phone_type.setText("雇主主动联系");
			break;
		case 1:
			phone_type.setText("服务方主动联系");
			break;
		}
		address.setText(bean.getAddress());
		// Runs before the other texts are set; the status only drives visibility, so the order
		// does not change what is displayed.
		setShow(bean.getTwm_zt());
		content.setText("我的需求:" + bean.getTwm_des());
		time.setText(bean.getTwm_fbtime());
		number.setText(bean.getTwm_vis());
		baoming.setText(bean.getService_count());
		baoming1.setText(bean.getService_count());
		name.setText(bean.getService_acct());
		service_name1.setText(bean.getService_acct());
		service_phone.setText(bean.getFw_tel());
		service_phone1.setText(bean.getFw_tel());
		service_address.setText(bean.getFw_address());
		service_address1.setText(bean.getFw_address());
		shop_tag.setText(bean.getDianpu());
		service_content.setText("服务内容:" + bean.getFuwu_rem());
		fuwu_money.setText(bean.getFuwu_money());
		jiaji_money.setText(bean.getJiaji_money());
		qita_money.setText(bean.getQita_money());
		show_money.setText(bean.getShow_money());
		fuwu_time.setText(bean.getFuwu_time());
		fuwu_time1.setText(bean.getFuwu_time());
		PictureLoad.showImg(this, bean.getLogo(), logo);
		adapter = new MyNeedDetailImgAdapter(this, bean.getImglist(),
				R.layout.my_need_detail_img);
		grid_img.setAdapter(adapter);
		// Copies the image URLs into a final list for the click listener. Prefixing with "" turns
		// a null URL into the text "null" rather than a null entry, so the list keeps one entry
		// per image and the positions line up.
		final ArrayList<String> url = new ArrayList<String>();
		for (int i = 0; i < bean.getImglist().size(); i++) {
			url.add("" + bean.getImglist().get(i).getImgurl());
		}
		grid_img.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Opens the full-screen viewer on the whole list, starting at the tapped position.
				PictureLoad.bigImage(MyNeedDetail.this, url, position);
			}
		});
		beizhu.setText(bean.getFw_des());
		// Ends the loading state only after every field is filled.
		onDone();
	}

	@Override
	public void detailFailed(String msg) {
		ShowUtil.showToash(this, msg);
		onDone();
	}

	@Override
	public void error() {
		onError();
		// The retry button repeats only the detail request with the same id.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				detailImpl.getDetail(id, MyNeedDetail.this);
			}
		});
	}

	/**
	 * Hides every status-dependent button and panel, so the next setShow starts from nothing
	 * visible. Any view that setShow turns on needs a matching line here, or it stays visible
	 * after the status changes.
	 */
	private void setGone() {
		chexiao.setVisibility(View.GONE);
		jindu.setVisibility(View.GONE);
		queren.setVisibility(View.GONE);
		select_shop.setVisibility(View.GONE);
		pinjia.setVisibility(View.GONE);
		pay.setVisibility(View.GONE);
		tousu.setVisibility(View.GONE);
		tui_money.setVisibility(View.GONE);
		chexiao_money.setVisibility(View.GONE);
		ta_pinjia.setVisibility(View.GONE);
		no_select.setVisibility(View.GONE);
		no_open.setVisibility(View.GONE);
		select.setVisibility(View.GONE);
	}

	/**
	 * Called when the provider dismissal succeeds; it opens the sign-up list so a new provider can
	 * be chosen and broadcasts so the detail refreshes.
	 */
	@Override
	public void onSuccess(String msg) {
		closeDialog();
		intent=new Intent(this,MyNeedBaoming.class);
		intent.putExtra("id", id);
		startActivity(intent);
		receiver.sendBroadCsat();
	}

	@Override
	public void onFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void onupData() {
		setGone();
		detailImpl.getDetail(id, this);
	}

	/**
	 * Draws the progress bar with fixed colours and a completed position of 4, whatever the order
	 * status.
	 */
	private void initstepview() {
		stepsView = (StepsView) findViewById(R.id.stepsView);
		stepsView.setLabels(labels).setBarColorIndicator(0xffdddddd)
				.setProgressColorIndicator(getResources().getColor(R.color.red))
				.setLabelColorIndicator(getResources().getColor(R.color.home_text))
				.setCompletedPosition(4).drawView();
	}
}
