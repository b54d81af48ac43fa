/*
 * Asks the user to confirm that service on the order in the "id" extra is finished. Pressing
 * confirm_over sends ACTION and the id to OrderCompleteImpl, with this activity as the listener.
 * On success it shows the message, returns result 1 and closes; on failure it only shows the
 * message. long_time only closes the screen. The yanshi callbacks are handled the same way as the
 * completion ones.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.OrderCompleteListener;
import com.my.remote.dao.yyAjax_detail_complete_yanshiListener;
import com.my.remote.impl.OrderCompleteImpl;
import com.my.remote.util.ShowUtil;

public class MyEmployComplete extends DialogBaseActivity implements
		OrderCompleteListener, yyAjax_detail_complete_yanshiListener {
	private String id;
	private OrderCompleteImpl completeImpl;
	public static final String ACTION = "gyAjax_detail_complete";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_over);
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		completeImpl = new OrderCompleteImpl();
	}

	@OnClick({ R.id.confirm_over, R.id.long_time })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_over:
			completeImpl.complete(ACTION, id, this, this);
			break;
		case R.id.long_time:
			finish();
			break;
		}
	}

	@Override
	public void completeSuccess(String msg) {
		ShowUtil.showToash(this, msg);
		// Result code 1 lets the caller know the order was completed.
		setResult(1);
		finish();
	}

	@Override
	public void completeFailed(String msg) {
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void yyAjax_detail_complete_yanshisuccess(String find) {
		ShowUtil.showToash(this, find);
		// Returns the same result code 1 as a normal completion, so the caller cannot tell the two
		// success paths apart.
		setResult(1);
		finish();
	}

	@Override
	public void yyAjax_detail_complete_yanshifail(String err) {
		ShowUtil.showToash(this, err);
	}
}
