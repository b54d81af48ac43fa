/*
 * Confirms that the task for a demand id is complete. It displays the current time, and the
 * complete button calls grAjax_detail_telltaskImpl with that id, reporting back through this
 * activity's callbacks. Success returns result code 1 and closes; failure shows the message and
 * keeps the screen open.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.grAjax_detail_telltaskListener;
import com.my.remote.impl.grAjax_detail_telltaskImpl;
import com.my.remote.util.ShowUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 提交任务完成
 * */
public class CustomerdemandCommit extends DialogBaseActivity implements
		grAjax_detail_telltaskListener {
	@ViewInject(R.id.time)
	private TextView time;
	private String id;
	private grAjax_detail_telltaskImpl completeImpl;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_commit);
		id=getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		// The time is formatted once, when the screen opens, and is only displayed; it is not
		// passed to the request.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss ");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String timeText = formatter.format(curDate);
		time.setText(timeText);
		completeImpl=new grAjax_detail_telltaskImpl();
	}
	@OnClick(R.id.complete)
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.complete:
			showDialog();
			// Only the id from the intent is sent, with this activity as both context and
			// listener.
			completeImpl.grAjax_detail_telltask(id,this,this);
			break;
		}
	}
	@Override
	public void grAjax_detail_telltasksuccess(String msg) {
		closeDialog();
		setResult(1);
		finish();
	}
	@Override
	public void grAjax_detail_telltaskfail(String msg) {
		closeDialog();
		ShowUtil.showToash(CustomerdemandCommit.this, msg);
	}

}
