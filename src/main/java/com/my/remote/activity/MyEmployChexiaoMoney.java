/*
 * Loads a refund record for the order in the "id" extra and lets the user withdraw it. onCreate
 * opens a progress dialog and asks ShowRefundImpl for the record with SHOWACTION. showSuccess
 * fills type, time and content and keeps the tra_bh value that the withdrawal needs. Pressing
 * deal_modify sends ACTION, the id and tra_bh to RemoveRefundImpl, and removeSuccess returns
 * result 1 and closes.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.RemoveRefundListener;
import com.my.remote.dao.ShowRefundLinstener;
import com.my.remote.impl.RemoveRefundImpl;
import com.my.remote.impl.ShowRefundImpl;
import com.my.remote.util.ShowUtil;

public class MyEmployChexiaoMoney extends DialogBaseActivity implements
		ShowRefundLinstener, RemoveRefundListener {

	@ViewInject(R.id.type)
	private TextView type;
	@ViewInject(R.id.time)
	private TextView time;
	@ViewInject(R.id.content)
	private TextView content;
	private String id;
	private ShowRefundImpl refundImpl;
	/**
	 * Set only by showSuccess. While it is null the withdraw button does nothing, so a tap before
	 * loading ends sends no request.
	 */
	private String tra_bh;
	private RemoveRefundImpl removeImpl;
	/**
	 * Action names sent with the requests: SHOWACTION for loading and ACTION for withdrawing.
	 */
	public static final String SHOWACTION = "gyAjax_detail_selectapl";
	public static final String ACTION = "gyAjax_detail_removeapl";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deal_with_refund_reimburse);
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		showDialog();
		refundImpl = new ShowRefundImpl();
		refundImpl.showDate(SHOWACTION, id, this);
		removeImpl = new RemoveRefundImpl();
	}

	@OnClick({ R.id.deal_modify, R.id.text_return })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.deal_modify:
			if (tra_bh != null) {
				removeImpl.remove(ACTION, id, this, tra_bh, this);
			}
			break;
		case R.id.text_return:
			finish();
			break;
		}
	}

	@Override
	public void showSuccess() {
		type.setText(refundImpl.getType());
		time.setText(refundImpl.getTime());
		content.setText(refundImpl.getContent());
		tra_bh = refundImpl.getTra_bh();
		closeDialog();
	}

	@Override
	public void showFailed(String msg) {
		ShowUtil.showToash(this, msg);
		// A failed load closes the screen, since tra_bh stays null and nothing could be withdrawn.
		// finish only asks for the activity to close, so closeDialog after it still runs.
		finish();
		closeDialog();
	}

	@Override
	public void removeSuccess(String msg) {
		// Returns result code 1 to the caller before the toast and close.
		setResult(1);
		ShowUtil.showToash(this, msg);
		finish();
	}

	@Override
	public void removeFailed(String msg) {
		ShowUtil.showToash(this, msg);
	}
}
