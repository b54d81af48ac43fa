/*
 * Shows one service-request order, identified by the "id" intent extra, and the actions allowed in
 * its current state. onCreate starts a detail request. detailSuccess stores the returned bean,
 * fills the text fields, image grid and map, and calls setShow to reveal the panels and buttons
 * for the order's twm_zt status. Clicks open follow-up screens, or confirm and then send delete or
 * agree-refund requests. When a follow-up screen returns result 1, onActivityResult hides every
 * action with setGone, broadcasts "CustomerdemandOrder" and reloads, so setShow rebuilds the
 * button set from fresh data.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.my.remote.adapter.CustomerdemandOrderBeandetailImgAdapter;
import com.my.remote.bean.CustomerdemandOrderBeandetail;
import com.my.remote.dao.StringListener;
import com.my.remote.dao.grAjax_detailListenr;
import com.my.remote.dao.grAjax_detail_deleteListener;
import com.my.remote.impl.grAjax_detailImpl;
import com.my.remote.impl.grAjax_detail_agreetuiImpl;
import com.my.remote.impl.grAjax_detail_deleteImpl;
import com.my.remote.util.CircularImage;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.GridViewHeight;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.Show_Text;
import com.my.remote.util.StepsView;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

/**
 * The activity passes itself as the listener for the detail request, the agree-refund request and
 * the map's GPS click, so the results of all three come back through the callbacks below.
 */
public class Customer_DemandOrderdetail extends BaseActivity
		implements
			grAjax_detailListenr,
			StringListener,
			MapViewLayout.OnGpsClickListener {

	@ViewInject(R.id.back)
	private LinearLayout back;
	@ViewInject(R.id.tsp_ktime)
	private TextView tsp_ktime;
	@ViewInject(R.id.tag_text)
	private TextView tag_text;
	@ViewInject(R.id.tel)
	private TextView tel;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.fujianshu)
	private TextView fujianshu;
	@ViewInject(R.id.twm_vis)
	private TextView twm_vis;
	@ViewInject(R.id.grid_img)
	private GridViewHeight grid_img;
	@ViewInject(R.id.service_content)
	private TextView service_content;
	@ViewInject(R.id.refund_button)
	private LinearLayout refund_button;
	@ViewInject(R.id.show_money)
	private TextView show_money;
	@ViewInject(R.id.service_address)
	private TextView service_address;
	@ViewInject(R.id.service_count)
	private TextView service_count;
	@ViewInject(R.id.service_acct)
	private TextView service_acct;
	@ViewInject(R.id.fuwu_time)
	private TextView fuwu_time;
	@ViewInject(R.id.fuwu_money)
	private TextView fuwu_money;
	@ViewInject(R.id.jiaji_money)
	private TextView jiaji_money;
	@ViewInject(R.id.qita_money)
	private TextView qita_money;
	@ViewInject(R.id.lianxi)
	private TextView lianxi;
	@ViewInject(R.id.logo)
	private CircularImage logo;
	@ViewInject(R.id.tousu)
	private TextView tousu;
	@ViewInject(R.id.pingjiatoyou)
	private TextView pingjiatoyou;
	@ViewInject(R.id.pingjia)
	private TextView pingjia;
	@ViewInject(R.id.nick)
	private TextView nick;
	@ViewInject(R.id.address)
	private TextView address;
	@ViewInject(R.id.dizhi)
	private TextView dizhiText;
	@ViewInject(R.id.card)
	private TextView card;
	@ViewInject(R.id.time)
	private TextView time;
	@ViewInject(R.id.tagtext)
	private TextView tagtext;
	@ViewInject(R.id.content)
	private TextView content;
	@ViewInject(R.id.tag)
	private TextView tag;
	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.tsp_rem)
	private TextView tsp_rem;
	@ViewInject(R.id.accpet)
	private TextView accpet;
	@ViewInject(R.id.chakan)
	private TextView chakan;
	@ViewInject(R.id.no_accpet)
	private TextView no_accpet;
	@ViewInject(R.id.chexiao_dingdan)
	private TextView chexiao_dingdan;
	@ViewInject(R.id.refuse_refund)
	private TextView refuse_refund;
	@ViewInject(R.id.agree_refund)
	private TextView agree_refund;
	@ViewInject(R.id.shanchu_dingdan)
	private TextView shanchu_dingdan;
	@ViewInject(R.id.beizhu)
	private TextView beizhu;
	@ViewInject(R.id.beizhu_show)
	private LinearLayout beizhu_show;
	@ViewInject(R.id.jindu)
	private TextView jindu;
	@ViewInject(R.id.wancheng)
	private TextView wancheng;
	@ViewInject(R.id.tuidan)
	private TextView tuidan;
	@ViewInject(R.id.dingdan_detail)
	private TextView dingdan_detail;
	@ViewInject(R.id.stepsView)
	private StepsView stepsView;
	/**
	 * Fixed labels for the progress bar; initstepview marks position 4, the index of the last of
	 * these five labels, whatever the order's real status is.
	 */
	private final String[] labels = {"预约服务", "服务受理", "在线支付", "开始服务",
			"确认评价"};
	@ViewInject(R.id.no_shop)
	private LinearLayout no_shop;
	@ViewInject(R.id.shop)
	private LinearLayout shop;
	@ViewInject(R.id.fail)
	private LinearLayout fail;
	/**
	 * Shared and overwritten by most click branches and by the delete and refund callbacks, so it
	 * only ever holds the last intent built.
	 */
	private Intent intent;
	/**
	 * Order id taken from the launching intent; every request and every child screen receives this
	 * same value.
	 */
	private String id;
	private grAjax_detailImpl detailImpl;
	/**
	 * Stays null until detailSuccess runs; the click branches that read it (accpet, xiugai,
	 * chakan, lianxi) assume the detail load has already finished.
	 */
	private CustomerdemandOrderBeandetail bean;
	private CustomerdemandOrderBeandetailImgAdapter adapter;
	@ViewInject(R.id.xiugai)
	private TextView xiugai;
	@ViewInject(R.id.shensu)
	private TextView shensu;
	@ViewInject(R.id.shanchu_dingdan2)
	private TextView shanchu_dingdan2;
	@ViewInject(R.id.tuimoney)
	private TextView tuimoney;
	@ViewInject(R.id.success)
	private LinearLayout success;
	private grAjax_detail_deleteImpl deleteImpl;
	private grAjax_detail_agreetuiImpl refundImpl;
	@ViewInject(R.id.tuiliyou)
	private TextView tuiliyou;
	@ViewInject(R.id.tousuta)
	private TextView tousuta;
	@ViewInject(R.id.refund_show)
	private LinearLayout refund_show;
	@ViewInject(R.id.xiugai_shenqing)
	private TextView xiugai_shenqing;
	@ViewInject(R.id.chexiao_shenqing)
	private TextView chexiao_shenqing;
	//地图
	@ViewInject(R.id.map_view)
	private MapView mapView;
	@ViewInject(R.id.map_img)
	private ImageView map_img;
	/**
	 * Copied from the bean in detailSuccess and reused by onGps, so the map screen opens with the
	 * last loaded location.
	 */
	private String dizhi, lng, lat;
	@ViewInject(R.id.map_show)
	private RelativeLayout map_show;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_demand_order_detail);
		// Read before injection; if the extra is absent, the null id is passed unchanged to every
		// request.
		id = getIntent().getStringExtra("id");
		// Must run before any @ViewInject field is used; initstepview and TitleUtil below depend
		// on the injected views.
		ViewUtils.inject(this);
		initstepview();
		TitleUtil.setOnfininsh(back, this);
		// Puts the show container into its loading state; detailSuccess and detailFailed end it
		// with onDone, and error ends it with onError.
		onLoading(show);
		detailImpl = new grAjax_detailImpl();
		detailImpl.grAjax_detail(this, id, this);
		// These two helpers are used only from click handlers, which run after onCreate returns,
		// so creating them after the first request is enough.
		refundImpl = new grAjax_detail_agreetuiImpl();
		deleteImpl = new grAjax_detail_deleteImpl();
	}

	/**
	 * ViewUtils.inject binds every listed id to this private method, so a button whose id is
	 * missing from the list gets no click handling.
	 */
	@OnClick({R.id.no_accpet, R.id.accpet, R.id.chakan, R.id.chexiao_dingdan,
			R.id.jindu, R.id.lianxi, R.id.tuidan, R.id.shanchu_dingdan,
			R.id.wancheng, R.id.shanchu_dingdan2, R.id.pingjia, R.id.tousu,
			R.id.pingjiatoyou, R.id.refuse_refund, R.id.agree_refund,
			R.id.tousuta, R.id.xiugai, R.id.xiugai_shenqing,
			R.id.chexiao_shenqing})
	private void onClick(View v) {
		// Screens opened with startActivityForResult use request code 1 so that onActivityResult
		// reloads the order afterwards. The complaint, progress and review branches use
		// startActivity, so returning from them does not refresh the page.
		switch (v.getId()) {
			case R.id.accpet :// 我的服务申请-待受理-已选中-受理
				intent = new Intent(this, CustomerdemandAccpet.class);
				Bundle bundle = new Bundle();
				// The whole loaded bean is handed to the accept screen as a Parcelable, not only
				// the id.
				bundle.putParcelable("bean", bean);
				intent.putExtras(bundle);
				startActivityForResult(intent, 1);
				break;
			case R.id.no_accpet :// 我的服务申请-待受理-已选中-不受理
				intent = new Intent(this, CustomerDemandNoAccpet.class);
				intent.putExtra("id", id);
				startActivityForResult(intent, 1);
				break;
			case R.id.xiugai :// 我的服务申请-待支付-修改申请
				intent = new Intent(this, CustomerdemandChange.class);
				Bundle bundle1 = new Bundle();
				bundle1.putParcelable("bean", bean);
				intent.putExtras(bundle1);
				startActivityForResult(intent, 1);
				break;
			case R.id.chakan :// 我的服务申请-已退单-查看
				// Concatenating with "" makes a null remark display as the text "null" instead of
				// failing inside the dialog.
				Show_Text dialog = new Show_Text(
						Customer_DemandOrderdetail.this, "" + bean.getTsp_rmk(),
						new Show_Text.onSureLinstener() {
							@Override
							public void onSure() {
							}
						});
				dialog.show();
				break;
			case R.id.chexiao_dingdan :// 我的服务申请-待支付-撤销订单
				intent = new Intent(this, CustomerdemandRevoke.class);
				intent.putExtra("id", id);
				startActivityForResult(intent, 1);
				break;
			case R.id.chexiao_shenqing :// 我的服务申请-待受理-撤销申请
				DeleteDialog dialog1 = new DeleteDialog(this, "确定要撤销申请吗？",
						new DeleteDialog.onSureLinstener() {
							@Override
							public void onSure() {
								// The busy dialog stays up until one of the two delete callbacks
								// closes it.
								showDialog();
								deleteImpl.grAjax_detail_delete(
										Customer_DemandOrderdetail.this, id,
										new grAjax_detail_deleteListener() {
											@Override
											public void grAjax_detail_deletesuccess(
													String msg) {
												closeDialog();
												ShowUtil.showToash(
														Customer_DemandOrderdetail.this,
														"撤销申请成功!");
												// finish() does not stop this method, so the
												// broadcast below still goes out and lets any
												// receiver of "CustomerdemandOrder" refresh its
												// list.
												finish();
												intent = new Intent();
												intent.setAction("CustomerdemandOrder");
												sendBroadcast(intent);
											}
											@Override
											public void grAjax_detail_deletefail(
													String msg) {
												closeDialog();
												ShowUtil.showToash(
														Customer_DemandOrderdetail.this,
														"撤销申请失败!");
											}
										});
							}
						});
				dialog1.show();
				break;
			case R.id.shanchu_dingdan :// 我的服务申请-待受理-未选中-删除订单
				DeleteDialog dialog2 = new DeleteDialog(this, "确定要删除订单吗？",
						new DeleteDialog.onSureLinstener() {
							@Override
							public void onSure() {
								showDialog();
								// The same delete request and callbacks serve all three
								// cancel/delete buttons; only the confirmation text and the toast
								// wording differ.
								deleteImpl.grAjax_detail_delete(
										Customer_DemandOrderdetail.this, id,
										new grAjax_detail_deleteListener() {
											@Override
											public void grAjax_detail_deletesuccess(
													String msg) {
												closeDialog();
												ShowUtil.showToash(
														Customer_DemandOrderdetail.this,
														"删除订单成功!");
												finish();
												intent = new Intent();
												intent.setAction("CustomerdemandOrder");
												sendBroadcast(intent);
											}
											@Override
											public void grAjax_detail_deletefail(
													String msg) {
												closeDialog();
												ShowUtil.showToash(
														Customer_DemandOrderdetail.this,
														"删除订单失败!");
											}
										});
							}
						});
				dialog2.show();
				break;
			case R.id.shanchu_dingdan2 :// 我的服务申请-已退单-删除订单
				DeleteDialog dialog3 = new DeleteDialog(this, "确定要删除订单吗？",
						new DeleteDialog.onSureLinstener() {
							@Override
							public void onSure() {
								showDialog();
								deleteImpl.grAjax_detail_delete(
										Customer_DemandOrderdetail.this, id,
										new grAjax_detail_deleteListener() {
											@Override
											public void grAjax_detail_deletesuccess(
													String msg) {
												closeDialog();
												ShowUtil.showToash(
														Customer_DemandOrderdetail.this,
														"删除订单成功!");
												finish();
												intent = new Intent();
												intent.setAction("CustomerdemandOrder");
												sendBroadcast(intent);
											}
											@Override
											public void grAjax_detail_deletefail(
													String msg) {
												closeDialog();
												ShowUtil.showToash(
														Customer_DemandOrderdetail.this,
														"删除订单失败!");
											}
										});
							}
						});
				dialog3.show();
				break;
			case R.id.refuse_refund :// 我的服务申请-待退款-拒绝退款
				intent = new Intent(this, CustomerdemandRefuseRefund.class);
				intent.putExtra("id", id);
				startActivityForResult(intent, 1);
				break;
			case R.id.agree_refund :// 我的服务申请-待退款-同意退款
				showDialog();
				// Sends agree-refund with this activity as its result listener: onSuccess opens
				// the follow-up screen and onFailed shows the message.
				refundImpl.argee(id, this, this);
				break;
			case R.id.xiugai_shenqing :// 我的服务申请-待受理-修改申请
				intent = new Intent(this, XiuGai_ShenQing.class);
				intent.putExtra("id", id);
				startActivityForResult(intent, 1);
				break;
			case R.id.wancheng :// 我的服务申请-已支付-完成服务
				intent = new Intent(this, CustomerdemandCommit.class);
				intent.putExtra("id", id);
				startActivityForResult(intent, 1);
				break;
			case R.id.tousu :// 我的服务申请-待评论
				intent = new Intent(this, CustomerdemandComplaint.class);
				intent.putExtra("id", id);
				startActivity(intent);
				break;
			case R.id.tousuta :// 投诉TA
				intent = new Intent(this, CustomerdemandComplaint.class);
				intent.putExtra("id", id);
				startActivity(intent);
				break;
			case R.id.jindu : // 后续进度
				intent = new Intent(this, Service_follow_Up_Activity.class);
				intent.putExtra("id", id);
				// The extra "action" carries a request name for the follow-up screen; this class
				// only passes it along.
				intent.putExtra("action", "dzAjax_detail_message");
				startActivity(intent);
				break;
			case R.id.pingjia :// 评价TA
				intent = new Intent(this, CustomerdemandAssess.class);
				intent.putExtra("id", id);
				startActivity(intent);
				break;
			case R.id.pingjiatoyou :// TA对我的评价
				intent = new Intent(this, CustomerdemandAssessToyou.class);
				intent.putExtra("id", id);
				startActivity(intent);
				break;
			case R.id.lianxi : // 联系TA
				DeleteDialog dialog5 = new DeleteDialog(this, "是否确认拨打电话？",
						new DeleteDialog.onSureLinstener() {
							@Override
							public void onSure() {
								// ACTION_DIAL opens the dialer with the number from the bean
								// filled in and leaves it to the user to place the call.
								Intent intent = new Intent(Intent.ACTION_DIAL);
								Uri data = Uri
										.parse("tel:" + bean.getTel());
								intent.setData(data);
								startActivity(intent);
							}
						});
				dialog5.show();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 子页面返回结果后重新刷新页面
		if (requestCode == 1 && resultCode == 1) {
			// setShow only switches on what the new status needs. Without this reset, buttons from
			// the previous status, such as accpet after the order moves to status 1, would stay
			// visible.
			setGone();
			intent = new Intent();
			intent.setAction("CustomerdemandOrder");
			sendBroadcast(intent);
			// Uses the busy dialog, not onLoading, because the content is already on screen;
			// detailSuccess or detailFailed closes it.
			showDialog();
			detailImpl.grAjax_detail(this, id, this);
		}
	}

	/**
	 * Hides the action buttons and the state panels that setShow can make visible, giving the next
	 * setShow call a clean starting point.
	 */
	private void setGone() {
		no_accpet.setVisibility(View.GONE);
		accpet.setVisibility(View.GONE);
		xiugai.setVisibility(View.GONE);
		shop.setVisibility(View.GONE);
		fail.setVisibility(View.GONE);
		no_shop.setVisibility(View.GONE);
		success.setVisibility(View.GONE);
		wancheng.setVisibility(View.GONE);
		pingjiatoyou.setVisibility(View.GONE);
		pingjia.setVisibility(View.GONE);
		tousuta.setVisibility(View.GONE);
		refuse_refund.setVisibility(View.GONE);
		agree_refund.setVisibility(View.GONE);
		chexiao_dingdan.setVisibility(View.GONE);
		chexiao_shenqing.setVisibility(View.GONE);
		xiugai_shenqing.setVisibility(View.GONE);
		shanchu_dingdan.setVisibility(View.GONE);
		shanchu_dingdan2.setVisibility(View.GONE);
		chakan.setVisibility(View.GONE);
		tousu.setVisibility(View.GONE);
		jindu.setVisibility(View.GONE);
	}

	/**
	 * num is the bean's twm_zt. Values 0 to 9 each pick a state, and any other value changes
	 * nothing. Status 0 is split further on the tsp_sta string: "3" shows accept and refuse, "2"
	 * shows the not-chosen panel with delete, and anything else shows withdraw and edit. For
	 * example, twm_zt 0 with tsp_sta "3" shows the success panel and the phone number.
	 */
	private void setShow(int num) {
		switch (num) {
			case 0 :
				// Called on the returned string, so status 0 requires tsp_sta to be non-null.
				if (bean.getTsp_sta().equals("3")) {
					// 我的服务申请-待受理-已选中
					tag_text.setText("待受理");
					success.setVisibility(View.VISIBLE);
					title.setText("您已被选中，等待您下单受理");
					tel.setText(bean.getTel());
					fail.setVisibility(View.GONE);
					no_shop.setVisibility(View.GONE);
					no_accpet.setVisibility(View.VISIBLE);
					accpet.setVisibility(View.VISIBLE);
				} else if (bean.getTsp_sta().equals("2")) {
					// 我的服务申请-待受理-未选中
					tag_text.setText("未选中");
					fail.setVisibility(View.VISIBLE);
					title.setText("该客户需求已选择服务商");
					success.setVisibility(View.GONE);
					no_shop.setVisibility(View.GONE);
					shanchu_dingdan.setVisibility(View.VISIBLE);
					lianxi.setVisibility(View.GONE);
				} else {
					// 我的服务申请-待受理
					tag_text.setText("待受理");
					no_shop.setVisibility(View.VISIBLE);
					title.setText("您已申请接单，等待TA选择");
					success.setVisibility(View.GONE);
					fail.setVisibility(View.GONE);
					chexiao_shenqing.setVisibility(View.VISIBLE);
					xiugai_shenqing.setVisibility(View.VISIBLE);
				}
				break;
			// Statuses 1 to 4 swap the no_shop panel for the shop panel and show the progress
			// button; they differ in texts and in the extra action buttons.
			case 1 : // 我的服务申请-待支付
				no_shop.setVisibility(View.GONE);
				shop.setVisibility(View.VISIBLE);
				tag_text.setText("待支付");
				tag.setText("您已受理该业务，请等待TA确认支付");
				title.setText("您已受理，等待TA付款");
				jindu.setVisibility(View.VISIBLE);
				chexiao_dingdan.setVisibility(View.VISIBLE);
				xiugai.setVisibility(View.VISIBLE);
				break;
			case 2 :// 我的服务申请-已支付
				no_shop.setVisibility(View.GONE);
				shop.setVisibility(View.VISIBLE);
				tag_text.setText("已支付");
				tag.setText("TA已支付，您可以办理该业务了");
				title.setText("TA已支付，正在等待您的服务");
				jindu.setVisibility(View.VISIBLE);
				wancheng.setVisibility(View.VISIBLE);
				break;
			case 3 :// 我的服务申请-待收款
				no_shop.setVisibility(View.GONE);
				shop.setVisibility(View.VISIBLE);
				tag_text.setText("待收款");
				tag.setText("服务完成，等待收款");
				title.setText("服务已完成，等待TA确认");
				jindu.setVisibility(View.VISIBLE);
				break;
			case 4 :// 我的服务申请-待评论
				no_shop.setVisibility(View.GONE);
				shop.setVisibility(View.VISIBLE);
				tag_text.setText("已收款");
				tag.setText("收款成功，您可以对TA进行评价");
				title.setText("TA确认服务完成");
				jindu.setVisibility(View.VISIBLE);
				tousu.setVisibility(View.VISIBLE);
				pingjiatoyou.setVisibility(View.VISIBLE);
				pingjia.setVisibility(View.VISIBLE);
				break;
			case 5 :// 我的服务申请-已退单
				no_shop.setVisibility(View.GONE);
				shop.setVisibility(View.GONE);
				tag_text.setText("已退单");
				tag.setText("该服务已经被退单");
				title.setText("已关闭订单");
				chexiao_dingdan.setVisibility(View.GONE);
				jindu.setVisibility(View.VISIBLE);
				chakan.setVisibility(View.VISIBLE);
				shanchu_dingdan2.setVisibility(View.VISIBLE);
				break;
			case 6 :// 我的服务申请-已撤销
				no_shop.setVisibility(View.GONE);
				shop.setVisibility(View.GONE);
				tag_text.setText("已撤销");
				tag.setText("该服务已经被撤销");
				title.setText("已关闭订单");
				break;
			case 7 :// 我的服务申请-待退款
				no_shop.setVisibility(View.GONE);
				shop.setVisibility(View.VISIBLE);
				// Statuses 7, 8 and 9 all show the refund block. Status 8 hides both refund
				// buttons and status 9 hides their container, so only status 7 keeps refuse and
				// agree active.
				refund_show.setVisibility(View.VISIBLE);
				tag_text.setText("待退款");
				tag.setText("TA正在申请退款，注意操作");
				title.setText("他已申请退款，等待您处理");
				jindu.setVisibility(View.VISIBLE);
				break;
			case 8 :// 我的服务申请-已投诉
				no_shop.setVisibility(View.GONE);
				shop.setVisibility(View.VISIBLE);
				refund_show.setVisibility(View.VISIBLE);
				tag_text.setText("TA已投诉");
				tag.setText("TA已投诉");
				title.setText("您已拒绝TA的退款申请");
				refuse_refund.setVisibility(View.GONE);
				agree_refund.setVisibility(View.GONE);
				break;
			case 9 :// 我的服务申请-已退款
				no_shop.setVisibility(View.GONE);
				shop.setVisibility(View.VISIBLE);
				refund_show.setVisibility(View.VISIBLE);
				refund_button.setVisibility(View.GONE);
				tag_text.setText("已退款");
				tag.setText("您同意退款，金额已经返还");
				title.setText("您已同意TA的退款申请");
				break;
		}
	}
	@Override
	public void detailSuccess(CustomerdemandOrderBeandetail bean) {
		// Stored before setShow because setShow and the click handlers read the field, not this
		// parameter.
		this.bean = bean;
		closeDialog();
		setShow(bean.getTwm_zt());
		PictureLoad.showImg(this, bean.getLogo(), logo);
		card.setText(bean.getId());
		nick.setText(bean.getName());
		// The address line keeps only the text before the first "~", so "abc~def" shows as "abc".
		// dizhiText below still shows the full string.
		if (bean.getDizhi().contains("~")) {
			address.setText(bean.getDizhi().substring(0,
					bean.getDizhi().indexOf("~")));
		} else {
			address.setText(bean.getDizhi());
		}
		content.setText("TA的需求: " + bean.getTwm_des());
		time.setText(bean.getTwm_fbtime());
		service_acct.setText(bean.getService_acct());
		fujianshu.setText(bean.getFujianshu());
		twm_vis.setText(bean.getTwm_vis());
		service_count.setText(bean.getService_count());
		tsp_ktime.setText(bean.getTsp_ktime());
		tsp_rem.setText("我的申请: " + bean.getTsp_rem());
		service_address.setText(bean.getService_city());
		fuwu_money.setText(bean.getFw_money());
		jiaji_money.setText(bean.getJj_money());
		qita_money.setText(bean.getQt_money());
		show_money.setText(bean.getShow_money());
		service_content.setText("服务内容: " + bean.getFuwu_rem());
		fuwu_time.setText(bean.getFuwu_time());
		adapter = new CustomerdemandOrderBeandetailImgAdapter(this,
				bean.getImglist(), R.layout.my_need_detail_img);
		grid_img.setAdapter(adapter);
		// Built from the same list and in the same order as the adapter, so the clicked grid
		// position indexes the matching URL. A null URL becomes the string "null".
		final ArrayList<String> url = new ArrayList<String>();
		for (int i = 0; i < bean.getImglist().size(); i++) {
			url.add(bean.getImglist().get(i).getImgurl() + "");
		}
		grid_img.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				PictureLoad.bigImage(Customer_DemandOrderdetail.this, url,
						position);
			}
		});
		tuimoney.setText(bean.getTuimoney());
		// TextUtils.isEmpty treats null and "" alike, so the remark row appears only when there is
		// remark text.
		if (TextUtils.isEmpty(bean.getFuwu_beizhu())) {
			beizhu_show.setVisibility(View.GONE);
		} else {
			beizhu_show.setVisibility(View.VISIBLE);
			beizhu.setText(bean.getFuwu_beizhu());
		}
		tagtext.setText(bean.getTagtext());
		tuiliyou.setText("退款理由:" + bean.getTuiliyou());
		//初始化地图
		dizhi = bean.getDizhi();
		lng = bean.getLng();
		lat = bean.getLat();
		// Without both coordinates only the detailed-address line is hidden; its text is still
		// set, and the map helper still receives every value.
		if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
			dizhiText.setVisibility(View.GONE);
		}
		dizhiText.setText("详细地址：" + dizhi);
		// Passing this as the GPS listener routes a tap back to onGps.
		MapViewLayout.getMapView(this, mapView, dizhi, lat, lng, map_img,
				map_show, this);
		onDone();
	}
	@Override
	public void detailFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(Customer_DemandOrderdetail.this, msg);
		onDone();
	}
	/**
	 * The retry button re-sends the same request with this activity as listener, so a later
	 * success runs detailSuccess as it does on first load.
	 */
	@Override
	public void error() {
		closeDialog();
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				detailImpl.grAjax_detail(Customer_DemandOrderdetail.this, id,
						Customer_DemandOrderdetail.this);
			}
		});
	}
	/**
	 * Result of agree-refund. The next screen is opened with request code 1, so its result 1
	 * reloads the order through onActivityResult.
	 */
	@Override
	public void onSuccess(String msg) {
		closeDialog();
		intent = new Intent(Customer_DemandOrderdetail.this,
				CustomerdemandAgreeRefund.class);
		startActivityForResult(intent, 1);
	}
	@Override
	public void onFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(Customer_DemandOrderdetail.this, msg);
	}

	/**
	 * Looks the view up again by the same id that injection already used, then chains the label,
	 * color and position setters before drawView. 0xFFDDDDDD is an opaque ARGB color for the bar.
	 */
	private void initstepview() {
		stepsView = (StepsView) findViewById(R.id.stepsView);
		stepsView.setLabels(labels).setBarColorIndicator(0xFFDDDDDD)
				.setProgressColorIndicator(getResources().getColor(R.color.red))
				.setLabelColorIndicator(
						getResources().getColor(R.color.home_text))
				.setCompletedPosition(4).drawView();

	}

	/**
	 * Hands the location stored by detailSuccess to the map screen as string extras; lat and lng
	 * may be empty if the order had no coordinates.
	 */
	@Override
	public void onGps() {
		Intent intent = new Intent(this, BaiduMapGpsLayout.class);
		intent.putExtra("lat", lat);
		intent.putExtra("lng", lng);
		intent.putExtra("dizhi", dizhi);
		startActivity(intent);
	}
}
