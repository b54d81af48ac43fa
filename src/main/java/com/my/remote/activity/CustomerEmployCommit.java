/*
 * Shows the current time and, when complete is tapped, reports the task as done for the order id
 * taken from the intent. Success sets result 1 and closes. Failure shows the server message and
 * keeps the screen open for another try.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.StringListener;
import com.my.remote.impl.CustomerCompleteImpl;
import com.my.remote.util.ShowUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 员工提交任务
 * 
 */
public class CustomerEmployCommit extends DialogBaseActivity implements
		StringListener {

	public static final String action = "rcAjax_detail_telltask";

	@ViewInject(R.id.time)
	private TextView time;

	private CustomerCompleteImpl completeImpl;

	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_commit);
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		// The time is the device's local time when the screen opens. It is only displayed and is
		// not sent with the request.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss ");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String timeText = formatter.format(curDate);
		time.setText(timeText);
		completeImpl = new CustomerCompleteImpl();
	}

	@OnClick({ R.id.complete })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.complete:
			showDialog();
			// Only the action and the order id are sent. The shown time plays no part in the
			// request.
			completeImpl.complete(action, id, this, this);
			break;
		default:
			break;
		}
	}

	public void onSuccess(String msg) {
		closeDialog();
		// Result code 1 lets the caller tell a completed task apart from a plain back press.
		setResult(1);
		finish();
	}

	public void onFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

}
