/*
 * Lets the user edit the message or refusal text and the contact phone for one order. Both fields
 * are pre-filled from the intent extras "content" and "phone". On submit, both fields must be
 * non-empty before Xq_detail_updateImpl sends the order id, text, phone and the intent's type. On
 * success the activity sets result 1 and closes. On failure it shows the message and stays open.
 */
package com.my.remote.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.Xq_detail_updateListener;
import com.my.remote.impl.Xq_detail_updateImpl;
import com.my.remote.util.ShowUtil;

/**
 * 预约信息及拒绝修改页面
 */

public class Modify_Yu_Yue_Activity extends Activity implements Xq_detail_updateListener {
	@ViewInject(R.id.content)
	private EditText content;// 留言或拒绝理由
	@ViewInject(R.id.phone_modi)
	private EditText tel;// 联系电话
	private String id;// 订单id
	/**
	 * Taken from the intent and passed unchanged to the update request.
	 */
	private String type;
	private Context context;
	private Xq_detail_updateImpl Xq_detail_updateImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_yuyue);
		context = this;
		ViewUtils.inject(this);
		type = getIntent().getStringExtra("type");
		id = getIntent().getStringExtra("id");
		Xq_detail_updateImpl = new Xq_detail_updateImpl();
		// Pre-fills the fields with the values the caller passed in.
		tel.setText(getIntent().getStringExtra("phone"));
		content.setText(getIntent().getStringExtra("content"));
	}

	@OnClick({R.id.modify, R.id.text_return})
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.modify:
			// Both the phone and the text must be filled. Otherwise only a toast is shown and
			// nothing is sent.
			if (ShowUtil.noEmpty(tel) && ShowUtil.noEmpty(content)) {
				Xq_detail_updateImpl.xq_detail_update(id, ShowUtil.getText(content), ShowUtil.getText(tel), type, this);
			} else {
				ShowUtil.showToash(context, "请填写以上完整内容");
			}
			break;
		case R.id.text_return:
			finish();
			break;
		}
	}

	@Override
	public void Xq_detail_updatesuccess(String msg) {
		// Result code 1 tells the caller the update succeeded. Closing is left to the caller.
		setResult(1);
		finish();
	}

	@Override
	public void Xq_detail_updatefail(String msg) {
		ShowUtil.showToash(context, msg);

	}
}
