/*
 * Confirms withdrawal of the service order named by the "id" intent extra. Pressing deal_modify
 * shows a progress dialog and asks Xq_detail_undoImpl to undo the order with the type "gy". On
 * success it closes the dialog and returns result 1; on failure it closes the dialog and shows the
 * error. text_return only closes the screen.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.Xq_detail_undoListener;
import com.my.remote.impl.Xq_detail_undoImpl;
import com.my.remote.util.ShowUtil;

public class MyEmployBack extends DialogBaseActivity implements
		Xq_detail_undoListener {

	@ViewInject(R.id.content_undo)
	private TextView content_undo;
	private String id;
	/**
	 * The field has the same name as its class. In the assignment in onCreate, the left side is
	 * this field and the constructor call is the type.
	 */
	private Xq_detail_undoImpl Xq_detail_undoImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_need_back);
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		content_undo
				.setText("网约服务撤消后将不能恢复，如果您觉得需求没有描述清楚，建议您修改需求...");
		Xq_detail_undoImpl = new Xq_detail_undoImpl();
	}

	@OnClick({ R.id.deal_modify, R.id.text_return })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.deal_modify:
			// The dialog opens before the request so it covers the wait, and both callbacks close
			// it again.
			showDialog();
			Xq_detail_undoImpl.xq_detail_undo(id, "gy", this);
			break;
		case R.id.text_return:
			finish();
			break;
		}
	}

	@Override
	public void Xq_detail_undosuccess(String find) {
		closeDialog();
		setResult(1);
		finish();
	}

	@Override
	public void Xq_detail_undofail(String err) {
		closeDialog();
		ShowUtil.showToash(this, err);
	}
}
