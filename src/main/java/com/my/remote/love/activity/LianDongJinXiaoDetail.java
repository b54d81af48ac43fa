/*
 * Shows one service order, named by the "flsbh" launch extra, by fetching its details and its
 * progress list from the server and setting labels and action buttons to match the order's state.
 * onCreate starts both GET requests at once. The detail response stores fld, serverType, content
 * and money in fields that the pay and complete actions reuse later. Each action either opens
 * another screen with request code 1, where a result code of 1 reloads both requests, or sends a
 * request and reloads both on success. Cancelling first asks for confirmation, and the dialog
 * calls back onSure on this activity.
 */
package com.my.remote.love.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.love.adapter.LoveLianDongJinXiaoFuWuAdapter;
import com.my.remote.love.bean.LinkinfoDetailBean;
import com.my.remote.love.bean.MyprocessBean;
import com.my.remote.love.bean.MyprocessItemBean;
import com.my.remote.love.bean.StringBean;
import com.my.remote.love.net.ImageLoader;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.CircularImage;
import com.my.remote.util.Config;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements the dialog's confirm listener so that the cancel confirmation returns to onSure here.
 */
public class LianDongJinXiaoDetail extends BaseActivityWhite implements DeleteDialog.onSureLinstener {
	@ViewInject(R.id.fq_mra_nc) private TextView fq_mra_nc;
	@ViewInject(R.id.yonghu_city) private TextView yonghu_city;
	@ViewInject(R.id.fq_city2) private TextView fq_city2;
	@ViewInject(R.id.fq_mudi) private TextView fq_mudi;
	@ViewInject(R.id.fq_tel) private TextView fq_tel;
	@ViewInject(R.id.fq_time) private TextView fq_time;
	@ViewInject(R.id.yonghu_nc) private TextView yonghu_nc;
	@ViewInject(R.id.yonghu_img) private CircularImage yonghu_img;
	@ViewInject(R.id.wt_mra_nc) private TextView wt_mra_nc;
	@ViewInject(R.id.wt_rem) private TextView wt_rem;
	@ViewInject(R.id.wt_bi) private TextView wt_bi;
	@ViewInject(R.id.wt_money) private TextView wt_money;
	
	@ViewInject(R.id.fls_zt) private TextView fls_zttext;
	@ViewInject(R.id.text) private TextView text;
	@ViewInject(R.id.yonghu_shiming) private ImageView yonghu_shiming;
	
	@ViewInject(R.id.chexiao) private TextView chexiao;
	@ViewInject(R.id.pay) private TextView pay;
	@ViewInject(R.id.wancheng) private TextView wancheng;
	@ViewInject(R.id.pingjia) private TextView pingjia;
	@ViewInject(R.id.change) private TextView change;
	
	
	@ViewInject(R.id.list) private ListView listview;
	@ViewInject(R.id.tianxie) private TextView tianxie;
	
	@ViewInject(R.id.show) private LinearLayout show;
	
	@ViewInject(R.id.wait_layout) private LinearLayout waitLayout;
	@ViewInject(R.id.dingdan_layout) private LinearLayout dingdanLayout;
	
	/**
	 * One Intent is reused for every screen launch, so extras put for one screen stay on it for
	 * later launches; after pay, for example, "content" and "money" are still present when the
	 * form screen opens.
	 */
	private Intent intent;
	private Context context =this;
	private LoveLianDongJinXiaoFuWuAdapter adapter;
	private String flsbh;
	/**
	 * fld, money, serverType and content stay null until setView has handled a successful detail
	 * response.
	 */
	private String fld;
	private String money;
	private String serverType;
	private String content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liandongjinxiao_detail);
		TitleUtil.initTitle(this, "联动尽孝服务详情", R.drawable.back_gray);
		ViewUtils.inject(this);
		initData();
		// Neither request waits for the other. Only the detail callbacks call onDone.
		onLoading(show);
		LinkinfoDetail();
		Myprocess();
	}
	
	@OnClick({R.id.wancheng,R.id.chexiao,R.id.tianxie,R.id.pingjia,R.id.change,R.id.pay})
	private void onClick(View v){
		switch (v.getId()) {
		// tianxie and change fall through to the same form screen, and both pass the order number.
		case R.id.tianxie:
		case R.id.change:
			intent.setClass(this,FuWuContentPiPei.class);
			intent.putExtra("id", flsbh);
			startActivityForResult(intent, 1);
			break;

		case R.id.chexiao:
			new DeleteDialog(this, "确定撤销吗？", this).show();
			break;
		case R.id.pingjia:
			intent.setClass(this,LoveDetailPingjia.class);
			intent.putExtra("id", flsbh);
			startActivityForResult(intent, 1);
			break;
		case R.id.wancheng:
			completeServer();
			break;
		case R.id.pay:
			intent.setClass(this,LoveServerDetailPay.class);
			intent.putExtra("id", fld);
			intent.putExtra("content", content);
			intent.putExtra("money", money);
			startActivityForResult(intent, 1);
			break;

		}
	}
	
	/**
	 * 完成服务
	 */
	private void completeServer() {
		showDialog();
		HashMap<String, String> params = new HashMap<String, String>();
		// Type "2" sends complete_ser along with fld_bh. Type "1" sends notify_cmp without it. Any
		// other type sends no action key.
		if (serverType.equals("2")) {
			params.put("action", "complete_ser");
			params.put("fld_bh", fld);
		}else if (serverType.equals("1")) {
			params.put("action","notify_cmp");
		}
		params.put("mra_bh", Config.getUserID(this));
		params.put("fls_bh",flsbh);
		NetCall.getInstance(LianDongJinXiaoDetail.this).post(params, new UIReFlashHandle<StringBean>(new MyDataListener<StringBean>() {

			@Override
			public void onErrorNet(String error) {
				closeDialog();
				ShowUtil.show(context, error);
			}

			@Override
			public void onFailed(String failureInfo) {
				closeDialog();
				ShowUtil.show(context, failureInfo);
			}

			@Override
			public void onSuccess(StringBean t) {
				switch (t.getStatus()) {
				case 0:
					ShowUtil.show(context, t.getMsg());
					closeDialog();
					break;
				// The dialog stays open here on purpose: the detail reload below closes it when
				// it finishes.
				case 1:
					LinkinfoDetail();
					Myprocess();
					break;
				default:
					break;
				}
			}
			
		},StringBean.class));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a child that finishes with result code 1 triggers a reload; any other result leaves
		// the screen as it is.
		if (requestCode == 1 && resultCode == 1) {
			showDialog();
			LinkinfoDetail();
			Myprocess();
		}
	}
	
	private void initData() {
		intent = new Intent();
		flsbh = getIntent().getStringExtra("flsbh");
	}
	
	private void LinkinfoDetail() {
		HashMap<String, String>Detail = new HashMap<String, String>();
		Detail.put("action", "linkinfo_detail");
		Detail.put("fls_bh", flsbh);
		Detail.put("mra_bh", Config.getUserID(this));
		NetCall.getInstance(this).get(Detail , new UIReFlashHandle<LinkinfoDetailBean>(new MyDataListener<LinkinfoDetailBean>(){

			@Override
			public void onErrorNet(String error) {
				// A network failure switches to the error layout, whose retry button restarts both
				// requests.
				closeDialog();
				noHaveNet();
			}

			@Override
			public void onFailed(String failureInfo) {
				closeDialog();
				ShowUtil.showToash(LianDongJinXiaoDetail.this, failureInfo);
				onDone();
			}

			@Override
			public void onSuccess(LinkinfoDetailBean t) {
				// setView must run before showView, because showView's case "1" reads the
				// serverType field that setView assigns.
				if(t.getStatus()==1){
					setView(t);
					showView(t);
				}
				else{
					ShowUtil.showToash(LianDongJinXiaoDetail.this, t.getMsg());
				}
				closeDialog();
				onDone();
			}
			
		} , LinkinfoDetailBean.class));
	}
	
	/**
	 * 设置各个按钮的可见性等
	 */
	protected void showView(LinkinfoDetailBean t) {
		// Status "0" is split further by is_pay: "2" means waiting for a match, "0" means awaiting
		// payment, and "1" means in service. For example, fls_zt "0" with is_pay "0" and
		// sever_type "2" shows the pay button and the order layout. Each branch changes only some
		// views, so a view shown for an earlier state stays visible unless a later branch hides
		// it.
		switch (t.getFls_zt()) {
		case "0":
			if (t.getIs_pay().equals("2")) {
				fls_zttext.setText("等待匹配");
				chexiao.setVisibility(View.VISIBLE);
				if (t.getSever_type().equals("1")) {
					tianxie.setVisibility(View.VISIBLE);
					text.setText("请先填写服务表单确认匹配");
				}
				waitLayout.setVisibility(View.VISIBLE);
				dingdanLayout.setVisibility(View.GONE);
			}else if (t.getIs_pay().equals("0")) {
				fls_zttext.setText("待付款");
				chexiao.setVisibility(View.VISIBLE);
				if (t.getSever_type().equals("1")) {
					tianxie.setVisibility(View.GONE);
					change.setVisibility(View.VISIBLE);
				}else{
					pay.setVisibility(View.VISIBLE);
				}
				waitLayout.setVisibility(View.GONE);
				dingdanLayout.setVisibility(View.VISIBLE);
			}else if (t.getIs_pay().equals("1")) {
				fls_zttext.setText("服务中");
			}
			break;
			
			// This branch reads the serverType field and not t.getSever_type(). The two hold the
			// same value because setView has just copied it.
			case "1":
				fls_zttext.setText("服务中");
				change.setVisibility(View.GONE);
				pay.setVisibility(View.GONE);
				wancheng.setVisibility(View.VISIBLE);
				if (serverType.equals("1")) {
					wancheng.setText("通知完成");
				}else if (serverType.equals("2")) {
					wancheng.setText("确认完成");
				}
				waitLayout.setVisibility(View.GONE);
				dingdanLayout.setVisibility(View.VISIBLE);
			break;
			
			case "2":
				fls_zttext.setText("已完成");
				wancheng.setVisibility(View.GONE);
				pingjia.setVisibility(View.VISIBLE);
				waitLayout.setVisibility(View.GONE);
				dingdanLayout.setVisibility(View.VISIBLE);
			break;
						
			case "3":
				fls_zttext.setText("已撤销");
				chexiao.setVisibility(View.GONE);
				tianxie.setVisibility(View.GONE);
				change.setVisibility(View.GONE);
				pay.setVisibility(View.GONE);
				wancheng.setVisibility(View.GONE);
				pingjia.setVisibility(View.GONE);
				waitLayout.setVisibility(View.GONE);
				dingdanLayout.setVisibility(View.VISIBLE);
				break;
			// An unrecognised status shows the waiting-for-match label and leaves every button as
			// it was.
			default:
				fls_zttext.setText("等待匹配");
				break;
		}
	}

	/**
	 * Copies the response into the views and into the fields that the pay and complete actions use
	 * later.
	 */
	private void setView(LinkinfoDetailBean t) {
		fld = t.getFld_bh();
		serverType = t.getSever_type();
		fq_mra_nc.setText(t.getFq_mra_nc());
		yonghu_city.setText(t.getYonghu_city());
		fq_city2.setText(t.getFq_city());
		fq_mudi.setText("TA的需求:" + t.getFq_mudi());
		fq_tel.setText(t.getFq_tel());
		fq_time.setText(t.getFq_time());
		yonghu_nc.setText(t.getYonghu_nc());
		ImageLoader.loadImageNoCache(this, t.getYonghu_img(), yonghu_img);
		wt_mra_nc.setText(t.getWt_mra_nc());
		wt_rem.setText("订单描述:"+t.getWt_rem());
		content = t.getWt_rem();
		// An empty coin count is shown as "0个"; any other value is shown as it is, followed by 个.
		if (t.getWt_bi().equals("")) {
			wt_bi.setText("0个");
		}else {
			wt_bi.setText(t.getWt_bi() + "个");
		}
		// The label shows ￥0 for an empty amount, but the money field keeps the raw value, so the
		// pay screen gets "" in that case.
		if (t.getWt_money().equals("")) {
			wt_money.setText("￥0");
		}else {
			wt_money.setText("￥" + t.getWt_money());
		}
		money =t.getWt_money();
		fq_mra_nc.setText(t.getFq_mra_nc());
		yonghu_nc.setText(t.getYonghu_nc());
		// The real-name badge is hidden only for "0"; any other value shows it.
		if (t.getYonghu_shiming().equals("0")) {
			yonghu_shiming.setVisibility(View.GONE);
		}else {
			yonghu_shiming.setVisibility(View.VISIBLE);
		}
		closeDialog();
	}

	private void noHaveNet() {
		onError();
		// The retry listener restarts the loading state and both requests, whichever of the two
		// requests failed.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onLoading(show);
				LinkinfoDetail();
				Myprocess();
			}
		});
	}
	
	private void Myprocess() {
		HashMap<String, String>Detail = new HashMap<String, String>();
		Detail.put("action", "myprocess");
		// Appending "" turns a null flsbh into the text "null" rather than leaving the value null.
		Detail.put("fls_bh" , flsbh+"");
		Detail.put("mra_bh", Config.getUserID(this));
		NetCall.getInstance(LianDongJinXiaoDetail.this).get(Detail, new UIReFlashHandle<MyprocessBean>(new MyDataListener<MyprocessBean>() {

			@Override
			public void onErrorNet(String error) {
				// A network failure here also shows the error layout, so either request failing
				// offers a retry that reloads both.
				noHaveNet();
			}

			// Failures here only show a toast. They don't close the dialog or call onDone, because
			// the detail request handles both.
			@Override
			public void onFailed(String failureInfo) {
				ShowUtil.showToash(LianDongJinXiaoDetail.this, failureInfo);
			}

			@Override
			public void onSuccess(MyprocessBean t) {
				if(t.getStatus()==1){
					setAdapterList(t.getList());
				}else{
					ShowUtil.showToash(LianDongJinXiaoDetail.this, t.getMsg());
				}
			}
		} , MyprocessBean.class));
	}
	
	/**
	 * Each successful load builds a new adapter and replaces the whole list instead of updating
	 * the old one.
	 */
	private void setAdapterList(ArrayList<MyprocessItemBean> list) {
		adapter = new LoveLianDongJinXiaoFuWuAdapter(this, list,R.layout.share_track_item);
		listview.setAdapter(adapter);
	}

	/**
	 * The dialog closes as soon as the response arrives, so the reload that follows a successful
	 * cancel runs without it. completeServer's success path, by contrast, leaves the dialog for
	 * the reload to close.
	 */
	private void cancalOrder() {
		showDialog();
		HashMap<String, String>Detail = new HashMap<String, String>();
		Detail.put("action", "cancel_order");
		Detail.put("fls_bh" , flsbh+"");
		Detail.put("mra_bh", Config.getUserID(this));
		NetCall.getInstance(this).get(Detail, new UIReFlashHandle<StringBean>(new MyDataListener<StringBean>() {

			@Override
			public void onErrorNet(String error) {
				closeDialog();
				ShowUtil.show(LianDongJinXiaoDetail.this, error);
			}

			@Override
			public void onFailed(String failureInfo) {
				closeDialog();
				ShowUtil.showToash(LianDongJinXiaoDetail.this, failureInfo);
			}

			@Override
			public void onSuccess(StringBean t) {
				closeDialog();
				// Status 1 shows the server message and then reloads both requests. Any other
				// status only shows the message.
				if(t.getStatus()==1){
					ShowUtil.showToash(LianDongJinXiaoDetail.this, t.getMsg());
					LinkinfoDetail();
					Myprocess();
				}else{
					ShowUtil.showToash(LianDongJinXiaoDetail.this, t.getMsg());
				}
			}
		} , StringBean.class));
		
	}

	@Override
	public void onSure() {
		cancalOrder();
	}

}
