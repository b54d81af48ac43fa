/*
 * Shows a payment summary from intent extras and lists the cards fetched for the shop. onCreate
 * injects the views, and initView copies name, zong, shiji, jiesheng and shop_id from the intent.
 * getCard then requests the list, and setView binds it through FaceToFacePSAdapter. The close
 * button, the back button and the back key all set result 1 and finish. A result of 1 coming back
 * from FaceOutMoneyOrder does the same, so the starting screen can close as well.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.FaceToFacePSAdapter;
import com.my.remote.bean.SongCardBean;
import com.my.remote.bean.SongCardListBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.ListViewHeight;

import java.util.ArrayList;
import java.util.HashMap;

public class FaceToFacePaySuccess extends BaseActivityWhite {
	private FaceToFacePSAdapter adapter;
	private Intent intent;
	private String shopID;

	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.list)
	private ListViewHeight list;
	@ViewInject(R.id.zong)
	private TextView zong;
	@ViewInject(R.id.shiji)
	private TextView shiji;
	@ViewInject(R.id.jiesheng)
	private TextView jiesheng;
	@ViewInject(R.id.shop_name)
	private TextView shopName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_success);
		ViewUtils.inject(this);
		title.setText("支付成功");
		initView();
		// Must follow initView, because the request reads shopID, which initView sets.
		getCard();
	}

	@OnClick({ R.id.close, R.id.pingjia, R.id.back })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.close:
		case R.id.back:
			// Result 1 is set before finishing so the starting screen can tell the flow is done
			// and close itself.
			setResult(1);
			finish();
			break;
		case R.id.pingjia:
			intent.setClass(this, FaceOutMoneyOrder.class);
			intent.putExtra("shop_id", shopID);
			// Request code 1: onActivityResult passes a returned result of 1 on to this screen's
			// own caller.
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == 1) {
			setResult(1);
			finish();
		}
	}

	private void initView() {
		intent = new Intent();
		shopName.setText(getIntent().getStringExtra("name"));
		zong.setText(getIntent().getStringExtra("zong"));
		shiji.setText(getIntent().getStringExtra("shiji"));
		jiesheng.setText(getIntent().getStringExtra("jiesheng"));
		shopID = getIntent().getStringExtra("shop_id");
	}

	private void getCard() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("action", "zengsong_youhui_my_coupon");
		map.put("msi_bh", shopID);
		map.put("mra_bh", Config.getUserID(this));
		NetCall.getInstance(this).get(
				map,
				new UIReFlashHandle<SongCardListBean>(
						new MyDataListener<SongCardListBean>() {
							@Override
							public void onSuccess(SongCardListBean bean) {
								ArrayList<SongCardBean> list = bean.getList();
								setView(list);
							}

							// A failure or network error leaves the list empty and shows no
							// message.
							@Override
							public void onFailed(String msg) {
							}

							@Override
							public void onErrorNet(String msg) {
							}
						}, SongCardListBean.class));
	}

	protected void setView(ArrayList<SongCardBean> cardList) {
		// A new adapter is built for each response and replaces any earlier one on the list.
		adapter = new FaceToFacePSAdapter(this, cardList,
				R.layout.facetofacepaysuccess_item);
		list.setAdapter(adapter);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled like close, so the caller also receives result 1.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(1);
			finish();
		}
		return false;
	}
}
