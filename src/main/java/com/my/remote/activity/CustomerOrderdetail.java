/*
 * Shows one customer order to the provider, identified by the "id" extra, and lets them act on it
 * according to its status. onCreate puts the show container into a loading state and asks
 * CustomerDetailImpl for the detail. detailSuccess stores the bean, passes its status code to
 * setShow to pick the visible panel and action buttons, then fills the text views. Most action
 * buttons open a child screen with request code 1, and a child that returns result code 1 makes
 * onActivityResult broadcast the change and reload the order. Agreeing to a refund instead calls
 * CustomerArgeeRefundImpl directly and reaches the same reload path through CustomerAgreeRefund.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.CustomerDetailBean;
import com.my.remote.dao.CustomerDetailListener;
import com.my.remote.dao.StringListener;
import com.my.remote.impl.CustomerArgeeRefundImpl;
import com.my.remote.impl.CustomerDetailImpl;
import com.my.remote.util.CircularImage;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.StepsView;
import com.my.remote.util.TitleUtil;

public class CustomerOrderdetail extends BaseActivity implements CustomerDetailListener, StringListener
{
	@ViewInject(R.id.back)
	private LinearLayout back;

	@ViewInject(R.id.show)
	private LinearLayout show;

	@ViewInject(R.id.no_shop)
	private LinearLayout no_shop;

	@ViewInject(R.id.shop)
	private LinearLayout shop;

	@ViewInject(R.id.accpet)
	private TextView accpet;

	@ViewInject(R.id.no_accpet)
	private TextView no_accpet;

	@ViewInject(R.id.chexiao)
	private TextView chexiao;

	@ViewInject(R.id.xiugai)
	private TextView xiugai;

	@ViewInject(R.id.wancheng)
	private TextView wancheng;

	@ViewInject(R.id.agree_refund)
	private TextView agree_refund;

	@ViewInject(R.id.tousu)
	private TextView tousu;

	@ViewInject(R.id.pingjiatoyou)
	private TextView pingjiatoyou;

	@ViewInject(R.id.pingjia)
	private TextView pingjia;

	@ViewInject(R.id.tousuta)
	private TextView tousuta;

	@ViewInject(R.id.refuse_refund)
	private TextView refuse_refund;

	@ViewInject(R.id.fuwu_money)
	private TextView fuwu_money;

	@ViewInject(R.id.jiaji_money)
	private TextView jiaji_money;

	@ViewInject(R.id.qita_money)
	private TextView qita_money;

	@ViewInject(R.id.show_money)
	private TextView show_money;

	@ViewInject(R.id.fuwu_time)
	private TextView fuwu_time;

	@ViewInject(R.id.tuimoney)
	private TextView tuimoney;

	@ViewInject(R.id.stepsView)
	private StepsView stepsView;

	@ViewInject(R.id.name)
	private TextView name;

	@ViewInject(R.id.logo)
	private CircularImage logo;

	@ViewInject(R.id.card)
	private TextView card;

	@ViewInject(R.id.nick)
	private TextView nick;

	@ViewInject(R.id.address)
	private TextView address;

	@ViewInject(R.id.content)
	private TextView content;

	@ViewInject(R.id.time)
	private TextView time;

	@ViewInject(R.id.service_address)
	private TextView service_address;

	@ViewInject(R.id.service_content)
	private TextView service_content;

	@ViewInject(R.id.refund_show)
	private LinearLayout refund_show;

	@ViewInject(R.id.beizhu_show)
	private LinearLayout beizhu_show;

	@ViewInject(R.id.beizhu)
	private TextView beizhu;

	@ViewInject(R.id.refund_button)
	private LinearLayout refund_button;

	@ViewInject(R.id.tuiliyou)
	private TextView tuiliyou;

	@ViewInject(R.id.tag)
	private TextView tag;

	@ViewInject(R.id.tagtext)
	private TextView tagtext;

	@ViewInject(R.id.tag_text)
	private TextView tag_text;
	@ViewInject(R.id.jindu)
	private TextView jindu;

	/**
	 * Reused by every launch in this class, including the broadcast in onActivityResult, so it
	 * only ever holds the latest Intent.
	 */
	private Intent intent;

	private String id;

	/**
	 * Five step labels handed to StepsView in initstepview.
	 */
	private final String[] labels = { "预约服务", "服务受理", "在线支付", "开始服务", "确认评价" };

	private CustomerDetailImpl detailImpl;

	private CustomerArgeeRefundImpl refundImpl;

	/**
	 * Latest loaded order, set only in detailSuccess; the accept, modify and call actions read it,
	 * so they depend on a load having succeeded.
	 */
	private CustomerDetailBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_order_detail);
		// Read before the first request, because every request and child screen is keyed on this
		// id.
		id = getIntent().getStringExtra("id");
		// Injection must run before TitleUtil and onLoading below, which use the injected back and
		// show views.
		ViewUtils.inject(this);
		initstepview();
		TitleUtil.setOnfininsh(back, this);
		// The loading state ends in detailSuccess or detailFailed through onDone, or in error
		// through onError.
		onLoading(show);
		detailImpl = new CustomerDetailImpl();
		// The activity is both the context and the CustomerDetailListener, so the result comes
		// back to detailSuccess, detailFailed or error.
		detailImpl.getDetail(this, id, this);
		refundImpl = new CustomerArgeeRefundImpl();
	}

	/**
	 * Thirteen buttons share this handler. Launches with request code 1 can trigger a reload; the
	 * complaint and assessment screens use startActivity, so returning from them never reloads.
	 */
	@OnClick(
	{ R.id.no_accpet, R.id.accpet, R.id.chexiao, R.id.xiugai, R.id.jindu, R.id.wancheng, R.id.agree_refund, R.id.tousu, R.id.pingjiatoyou, R.id.pingjia, R.id.tousuta, R.id.refuse_refund, R.id.lianxi })
	private void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.no_accpet:
			intent = new Intent(this, CustomerNoAccpet.class);
			intent.putExtra("id", id);
			startActivityForResult(intent, 1);
			break;
		// Accept and modify pass the whole loaded bean as a Parcelable rather than just the id.
		case R.id.accpet:
			intent = new Intent(this, CustomerAccpet.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("bean", bean);
			intent.putExtras(bundle);
			startActivityForResult(intent, 1);

			break;
		case R.id.chexiao:
			intent = new Intent(this, CustomerRevoke.class);
			intent.putExtra("id", id);
			startActivityForResult(intent, 1);
			break;

		case R.id.xiugai:
			intent = new Intent(this, CustomerChange.class);
			Bundle bundle2 = new Bundle();
			bundle2.putParcelable("bean", bean);
			intent.putExtras(bundle2);
			startActivityForResult(intent, 1);
			break;

		case R.id.wancheng:
			intent = new Intent(this, CustomerCommit.class);
			intent.putExtra("id", id);
			startActivityForResult(intent, 1);
			break;
		// No screen opens first: the agree request goes straight to the server and its outcome
		// arrives in onSuccess or onFailed below.
		case R.id.agree_refund:
			showDialog();
			refundImpl.argee(id, this, this);
			break;
		case R.id.tousu:
			intent = new Intent(this, CustomerComplaint.class);
			intent.putExtra("id", id);
			startActivity(intent);
			break;
		case R.id.pingjiatoyou:
			intent = new Intent(this, CustomerAssessToyou.class);
			intent.putExtra("id", id);
			startActivity(intent);
			break;
		case R.id.pingjia:
			intent = new Intent(this, CustomerAssess.class);
			intent.putExtra("id", id);
			startActivity(intent);
			break;
		// Shares its target and extra with tousu, so both buttons open the same complaint screen
		// for this order.
		case R.id.tousuta:
			intent = new Intent(this, CustomerComplaint.class);
			intent.putExtra("id", id);
			startActivity(intent);
			break;
		case R.id.refuse_refund:
			intent = new Intent(this, CustomerRefuseRefund.class);
			intent.putExtra("id", id);
			startActivityForResult(intent, 1);
			break;
		case R.id.lianxi:
			// The dialer opens only after the user confirms in the dialog.
			DeleteDialog dialog = new DeleteDialog(CustomerOrderdetail.this, "是否确认拨打电话？", new DeleteDialog.onSureLinstener()
			{

				@Override
				public void onSure()
				{
					// ACTION_DIAL only fills the number into the dialer; the user still places the
					// call.
					Intent intent = new Intent(Intent.ACTION_DIAL);
					Uri data = Uri.parse("tel:" + bean.getTel());
					intent.setData(data);
					startActivity(intent);
				}
			});
			dialog.show();
			break;
		case R.id.jindu:
			intent = new Intent(this, Service_follow_Up_Activity.class);
			intent.putExtra("id", id);
			// Tells the follow-up screen which server action to use for this kind of order.
			intent.putExtra("action", "yyAjax_detail_message");
			startActivity(intent);
			break;
		}
	}

	/**
	 * Only the agree-refund request reports here. It opens CustomerAgreeRefund with request code
	 * 1, so the order reloads if that screen returns result code 1.
	 */
	@Override
	public void onSuccess(String msg)
	{
		closeDialog();
		intent = new Intent(this, CustomerAgreeRefund.class);
		startActivityForResult(intent, 1);
	}

	@Override
	public void onFailed(String msg)
	{
		// On failure the dialog closes and the message is shown, but the order is not reloaded.
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Both codes must be 1. A child closed by its cancel button finishes without setting a
		// result, so nothing is reloaded.
		if (requestCode == 1 && resultCode == 1)
		{
			// setShow only turns buttons on. Without hiding them first, buttons from the previous
			// status would stay visible. The shop/no_shop panels are not reset here.
			setGone();
			// Announces the change to any receiver registered for the "CustomerOrder" action.
			this.intent = new Intent();
			intent.setAction("CustomerOrder");
			sendBroadcast(intent);
			// The reload uses the progress dialog rather than the loading layout; detailSuccess or
			// detailFailed closes it.
			showDialog();
			detailImpl.getDetail(this, id, this);
		}
	}

	/**
	 * Resets the action buttons and refund panel before a status is applied again.
	 */
	private void setGone()
	{
		no_accpet.setVisibility(View.GONE);
		accpet.setVisibility(View.GONE);
		chexiao.setVisibility(View.GONE);
		xiugai.setVisibility(View.GONE);
		wancheng.setVisibility(View.GONE);
		tousu.setVisibility(View.GONE);
		pingjiatoyou.setVisibility(View.GONE);
		pingjia.setVisibility(View.GONE);
		tousuta.setVisibility(View.GONE);
		refuse_refund.setVisibility(View.GONE);
		agree_refund.setVisibility(View.GONE);
		jindu.setVisibility(View.GONE);
		refund_show.setVisibility(View.GONE);
		// Shown again here because status 9 hides it, and a later status would otherwise keep it
		// hidden.
		refund_button.setVisibility(View.VISIBLE);
	}

	/**
	 * num is the status from getTeo_sta. Only 0 to 9 are handled, and any other value leaves every
	 * view as it was. For example, 7 shows the shop panel with refund_show, while 5 and 6 hide
	 * both the shop and no_shop panels.
	 */
	private void setShow(int num)
	{
		switch (num)
		{
		case 0:

			/* 待受理 新订单 */
			no_shop.setVisibility(View.VISIBLE);
			shop.setVisibility(View.GONE);
			tag_text.setText("待受理");
			no_accpet.setVisibility(View.VISIBLE);
			accpet.setVisibility(View.VISIBLE);

			break;
		case 1:

			/* 待支付 已受理 */
			no_shop.setVisibility(View.GONE);
			shop.setVisibility(View.VISIBLE);
			tag_text.setText("待支付");
			tag.setText("您已受理该业务，请等待TA确认支付");
			jindu.setVisibility(View.VISIBLE);
			chexiao.setVisibility(View.VISIBLE);
			xiugai.setVisibility(View.VISIBLE);

			break;
		case 2:
			/* 已支付 */
			no_shop.setVisibility(View.GONE);
			shop.setVisibility(View.VISIBLE);
			tag_text.setText("已支付");
			tag.setText("TA已支付，您可以办理该业务了");
			jindu.setVisibility(View.VISIBLE);
			wancheng.setVisibility(View.VISIBLE);

			break;
		case 3:
			/* 待收款 服务完成 */
			no_shop.setVisibility(View.GONE);
			shop.setVisibility(View.VISIBLE);

			tag_text.setText("待收款");
			tag.setText("服务完成，等待收款");
			break;
		case 4:
			/* 已收款 */
			no_shop.setVisibility(View.GONE);
			shop.setVisibility(View.VISIBLE);
			tag_text.setText("已收款");
			tag.setText("收款成功，您可以对TA进行评价");
			jindu.setVisibility(View.VISIBLE);
			tousu.setVisibility(View.VISIBLE);
			pingjiatoyou.setVisibility(View.VISIBLE);
			pingjia.setVisibility(View.VISIBLE);
			break;
		case 5:
			/* 已退单 */
			no_shop.setVisibility(View.GONE);
			shop.setVisibility(View.GONE);

			tag_text.setText("已退单");
			tag.setText("该服务已经被退单");
			break;
		case 6:
			/* 已撤销 */
			no_shop.setVisibility(View.GONE);
			shop.setVisibility(View.GONE);
			tag_text.setText("已撤销");
			tag.setText("该服务已经被撤销");
			break;
		case 7:
			/* 待退款 */
			no_shop.setVisibility(View.GONE);
			shop.setVisibility(View.VISIBLE);
			refund_show.setVisibility(View.VISIBLE);
			tag_text.setText("待退款");
			tag.setText("TA正在申请退款，注意操作");
			break;
		case 8:
			/* 已投诉 */
			no_shop.setVisibility(View.GONE);
			shop.setVisibility(View.VISIBLE);
			refund_show.setVisibility(View.VISIBLE);
			tag_text.setText("TA已投诉");
			tag.setText("TA已投诉");
			// Set explicitly because on the first load no setGone has run, so these buttons would
			// keep their layout visibility.
			refuse_refund.setVisibility(View.GONE);
			agree_refund.setVisibility(View.GONE);
			break;
		case 9:
			/* 已退款 */
			no_shop.setVisibility(View.GONE);
			shop.setVisibility(View.VISIBLE);
			refund_show.setVisibility(View.VISIBLE);
			refund_button.setVisibility(View.GONE);
			tag_text.setText("已退款");
			tag.setText("您同意退款，金额已经返还");
			break;
		}
	}

	@Override
	public void detailSuccess(CustomerDetailBean bean)
	{
		// Stored before setShow so that any button it makes visible already has data to act on.
		this.bean = bean;
		closeDialog();
		setShow(bean.getTeo_sta());
		PictureLoad.showImg(this, bean.getLogo(), logo);
		card.setText(bean.getId());
		nick.setText(bean.getName());
		address.setText(bean.getAddress());
		content.setText("我的需求:" + bean.getTeo_rem());
		time.setText(bean.getTeo_ktime());
		name.setText(bean.getService_name());
		service_address.setText(bean.getService_address());
		service_content.setText("服务内容:" + bean.getService_content());

		fuwu_money.setText(bean.getFuwu_money());
		jiaji_money.setText(bean.getJiaji_money());
		qita_money.setText(bean.getQita_money());
		show_money.setText(bean.getShow_money());

		fuwu_time.setText(bean.getFuwu_time());
		tuimoney.setText(bean.getTuimoney());

		// TextUtils.isEmpty treats both null and "" as empty, so the note panel is hidden in
		// either case.
		if (TextUtils.isEmpty(bean.getService_not()))
		{
			beizhu_show.setVisibility(View.GONE);
		}
		else
		{
			beizhu_show.setVisibility(View.VISIBLE);
			beizhu.setText(bean.getService_not());
		}
		tagtext.setText(bean.getTagtext());
		// The refund reason is filled for every status, even when refund_show stays hidden.
		tuiliyou.setText("退款理由:" + bean.getTuiliyou());
		onDone();
	}

	@Override
	public void detailFailed(String msg)
	{
		closeDialog();
		ShowUtil.showToash(this, msg);
		// The loading state ends without data, and bean keeps its previous value, which is null on
		// the first load.
		onDone();
	}

	@Override
	public void error()
	{
		closeDialog();
		onError();
		// The retry button requests the same id again with this activity as listener, so a
		// successful retry goes through detailSuccess.
		mLayout.setErrorButtonListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				detailImpl.getDetail(CustomerOrderdetail.this, id, CustomerOrderdetail.this);
			}
		});
	}

	/* 初始化步骤view */
	private void initstepview()
	{
		// The bar is drawn once with the completed position fixed at 4, the index of the last of
		// the five labels, and setShow never changes it.
		stepsView = (StepsView) findViewById(R.id.stepsView);
		stepsView.setLabels(labels).setBarColorIndicator(-2236963).setProgressColorIndicator(getResources().getColor(R.color.red))
				.setLabelColorIndicator(getResources().getColor(R.color.home_text)).setCompletedPosition(4).drawView();
	}

}
