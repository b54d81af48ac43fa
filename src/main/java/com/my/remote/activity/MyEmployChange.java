/*
 * Edits the content and phone number of an existing item, both pre-filled from the "content" and
 * "phone" intent extras. Pressing modify checks that both fields are non-empty and sends them,
 * with the "id" and "type" extras, to Xq_detail_updateImpl. On success the screen returns result 1
 * and closes; on failure it shows the error. It extends Activity directly and opens no progress
 * dialog during the request.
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

public class MyEmployChange extends Activity implements
		Xq_detail_updateListener {
	/**
	 * Holds this activity, so the toasts in the click handler and the failure callback have a
	 * context.
	 */
	private Context context;
	@ViewInject(R.id.content)
	private EditText content;
	@ViewInject(R.id.phone_modi)
	private EditText tel;
	private String id;
	private String type;
	private Xq_detail_updateImpl Xq_detail_updateImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_employ_change);
		context = this;
		// Injection must come before the setText calls below, which use the injected tel and
		// content fields.
		ViewUtils.inject(this);
		type = getIntent().getStringExtra("type");
		id = getIntent().getStringExtra("id");
		Xq_detail_updateImpl = new Xq_detail_updateImpl();
		tel.setText(getIntent().getStringExtra("phone"));
		content.setText(getIntent().getStringExtra("content"));
	}

	@OnClick({ R.id.modify, R.id.text_return })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.modify:
			// Both fields must pass ShowUtil.noEmpty. id and type are passed on unchanged and are
			// null if the starting intent did not carry those extras.
			if (ShowUtil.noEmpty(tel) && ShowUtil.noEmpty(content)) {
				Xq_detail_updateImpl.xq_detail_update(id,
						ShowUtil.getText(content), ShowUtil.getText(tel), type,
						this);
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
	public void Xq_detail_updatesuccess(String find) {
		setResult(1);
		finish();
	}

	@Override
	public void Xq_detail_updatefail(String err) {
		ShowUtil.showToash(context, err);
	}
}
