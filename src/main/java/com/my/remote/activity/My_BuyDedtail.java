/*
 * Shows the tracking screen for one buy record whose id arrives as the "id" intent extra. onCreate
 * requests the record through buy_share_detailImpl. buy_share_detailSuccess then fills the text
 * views, the image grid and the progress list, and picks which action buttons appear from the
 * record's status. Confirming receipt goes through buy_detail_completeImpl, and its success
 * callback reloads the record so the status and buttons update. Coming back from MyBuyPingjia with
 * result 1 also reloads the record and sends a broadcast through MybuyReceiver. The id field is
 * shared by every request and every screen opened from here.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.ListAdapter;
import com.my.remote.adapter.My_BuyDedtailImgAdapter;
import com.my.remote.bean.MyBuyDetailBean;
import com.my.remote.dao.StringListener;
import com.my.remote.dao.buy_share_detailListener;
import com.my.remote.impl.buy_detail_completeImpl;
import com.my.remote.impl.buy_share_detailImpl;
import com.my.remote.util.GridViewHeight;
import com.my.remote.util.ListViewHeight;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

public class My_BuyDedtail extends BaseActivity implements buy_share_detailListener,StringListener {

	@ViewInject(R.id.dtcount)
	private TextView dtcount;
	@ViewInject(R.id.tag)
	private TextView tag;
	@ViewInject(R.id.content)
	private TextView content;
	@ViewInject(R.id.money) // 商品单价
	private TextView money;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.grid_img) // 商品图
	private GridViewHeight grid_img;
	@ViewInject(R.id.list)
	private ListViewHeight list;
	@ViewInject(R.id.confirm)
	private LinearLayout confirm;
	@ViewInject(R.id.confirm2)
	// 确认收货按钮
	private LinearLayout confirm2;
	@ViewInject(R.id.lijipingjia)
	private LinearLayout lijipingjia;
	@ViewInject(R.id.yipingjia)
	private LinearLayout yipingjia;
	@ViewInject(R.id.time)
	private TextView time;
	@ViewInject(R.id.nick)
	private TextView mra_acct;
	@ViewInject(R.id.tel)
	private TextView tel;
	@ViewInject(R.id.nick2)
	private TextView buyname;
	@ViewInject(R.id.tel2)
	private TextView buytel;
	@ViewInject(R.id.address)
	private TextView buyadr;
	@ViewInject(R.id.content2)
	private TextView burem;
	@ViewInject(R.id.time2)
	private TextView burtime;
	private ListAdapter adapter;
	private My_BuyDedtailImgAdapter ImgAdapter;
	private String id;
	private buy_share_detailImpl detailImpl;
	private MybuyReceiver receiver;
	private Intent intent;
	private buy_detail_completeImpl completeImpl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_buy_detail);
		TitleUtil.initTitle(this, "追踪状态");
		// Injection must follow setContentView, since the @ViewInject fields are resolved against
		// the layout just set.
		ViewUtils.inject(this);
		detailImpl=new buy_share_detailImpl();
		// A missing extra leaves id null. The same value is reused for reloads, the confirm call
		// and every activity launched from this screen.
		id=getIntent().getStringExtra("id");
		detailImpl.buy_share_detail(id,this);
		completeImpl=new buy_detail_completeImpl();
		receiver=new MybuyReceiver(this);
	}
	@Override
	public void buy_share_detailSuccess(MyBuyDetailBean bean, String msg) {
		buyname.setText(bean.getBuyname());
		buytel.setText(bean.getBuytel());
		buyadr.setText(bean.getBuyadr());
		burem.setText(bean.getBurem());
		burtime.setText(bean.getBurtime());
		dtcount.setText("已申请 : "+bean.getDtcount());
		mra_acct.setText(bean.getMra_acct());
		tel.setText(bean.getTel());
		time.setText(bean.getTime());
		content.setText("共享描述："+bean.getContent());
		money.setText(bean.getMoney()+" ￥");
		ImgAdapter=new My_BuyDedtailImgAdapter(this, bean.getList(), R.layout.my_need_detail_img);
		grid_img.setAdapter(ImgAdapter);
		adapter=new ListAdapter(this,bean.getListpro(),R.layout.my_buy_zhuizong_item);
		list.setAdapter(adapter);
		// The status is applied after the lists are bound. The dialog is closed last, which also
		// ends the one shown before a reload.
		setShow(bean.getSma_jsta());
		closeDialog();
	}
	/**
	 * Maps the status code to a label and buttons. Codes 0 and 1 both show the confirm-receipt
	 * button, 2 swaps it for the rate button, and 3 hides both and shows the already-rated button.
	 * Any other code leaves the label and buttons as the layout or an earlier call left them.
	 */
	private void setShow(int num) {
		switch (num) {
		case 0:
			tag.setText("申请成功");
			confirm2.setVisibility(View.VISIBLE);
			break;
		case 1:
			tag.setText("申请成功");
			confirm2.setVisibility(View.VISIBLE);
			break;
		case 2:
			tag.setText("已确认收货");
			confirm2.setVisibility(View.GONE);
			lijipingjia.setVisibility(View.VISIBLE);
			break;
		case 3:
			tag.setText("已成交");
			confirm2.setVisibility(View.GONE);
			lijipingjia.setVisibility(View.GONE);
			yipingjia.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		
	}
	@OnClick({R.id.lijipingjia,R.id.confirm2,R.id.yipingjia,R.id.Tapingjia})
	private void OnClik(View v){
		switch (v.getId()) {
		case R.id.Tapingjia:  //给TA评价
			intent=new Intent(this,buy_ta_pingjia_detailAssessToyou.class);
			intent.putExtra("id", id);
			startActivity(intent);
			break;
		case R.id.confirm2:
			// The dialog is shown before the confirm request, and both onSuccess and onFailed
			// close it.
			showDialog();
			completeImpl.buy_detail_complete(this, id, this);
			break;															
		case R.id.lijipingjia:
			intent=new Intent(this,MyBuyPingjia.class);
			intent.putExtra("id", id);
			// Request code 1 is the one matched in onActivityResult. Both rating buttons open the
			// same screen with the same id.
			startActivityForResult(intent, 1);
			break;
		case R.id.yipingjia:
			intent=new Intent(this,MyBuyPingjia.class);
			intent.putExtra("id", id);
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A reload and a broadcast happen only for request code 1 returning result code 1. A
		// cancelled or other result changes nothing here.
		if (requestCode==1&&resultCode==1) {
			showDialog();
			detailImpl.buy_share_detail(id, this);
			receiver.sendBroadCsat();
		}
	}
	@Override
	public void buy_share_detailFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}
	@Override
	public void onSuccess(String msg) {
		closeDialog();
		// Reloading after a confirmed receipt fetches the new status, so setShow hides the confirm
		// button once the record comes back with status 2.
		detailImpl.buy_share_detail(id, this);
	}
	@Override
	public void onFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, "确认失败！");
	}
	@Override
	public void error() {
		closeDialog();
		onError();
		// The retry button shows the loading state over the show layout and repeats the detail
		// request for the same id.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				detailImpl.buy_share_detail(id, My_BuyDedtail.this);
			}
		});
	}
}
