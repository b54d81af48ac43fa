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

public class CustomerCommit extends DialogBaseActivity implements StringListener {

	public static final String action = "spAjax_detail_telltask";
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
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss ");   
		Date curDate = new Date(System.currentTimeMillis());
		String timeText = formatter.format(curDate);
		time.setText(timeText);
		completeImpl = new CustomerCompleteImpl();
	}

	@OnClick(R.id.complete)
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.complete:
			showDialog();
			completeImpl.complete(action, id, this, this);
			break;
		}
	}

	@Override
	public void onSuccess(String msg) {
		closeDialog();
		setResult(1);
		finish();
	}

	@Override
	public void onFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}
}
