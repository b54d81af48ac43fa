/*
 * Confirms an undo: the confirm button shows a progress dialog and sends xq_detail_undo with the
 * id and type extras, while the other button just finishes. Success closes the dialog, shows the
 * server's message, sets result 1 and finishes; failure shows the message and keeps the screen
 * open, so the user can try again.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.Xq_detail_undoListener;
import com.my.remote.impl.Xq_detail_undoImpl;
import com.my.remote.util.ShowUtil;

/**
 * 撤销预约: dialog-styled confirmation that sends xq_detail_undo for the "id" extra with the
 * family in the "type" extra ("yy" from MyOrderDetail).
 */
public class Back_Reason_Activity extends DialogBaseActivity implements Xq_detail_undoListener {
	private String id;
	private String type;
	private Xq_detail_undoImpl undoImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.back_reason_activity);
		id = getIntent().getStringExtra("id");
		type = getIntent().getStringExtra("type");
		ViewUtils.inject(this);
		undoImpl = new Xq_detail_undoImpl();
	}

	@OnClick({ R.id.deal_modify, R.id.text_return })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.deal_modify:
			showDialog();
			undoImpl.xq_detail_undo(id, type, this);
			break;
		case R.id.text_return:
			finish();
			break;
		}
	}

	@Override
	public void Xq_detail_undosuccess(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
		// Result 1 is set only here; leaving by the other button or back gives the caller the
		// default cancelled result.
		setResult(1);
		finish();
	}

	@Override
	public void Xq_detail_undofail(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}
}
