/*
 * Dialog-style screen that, on deal_modify, sends xq_detail_undo for the "id" intent extra with
 * the argument "dz", showing a progress dialog meanwhile. On success it returns result 1 to its
 * caller and closes; text_return closes without a request.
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

public class MyNeedBack extends DialogBaseActivity implements Xq_detail_undoListener {
	private String id;
	private Xq_detail_undoImpl Xq_detail_undoImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_need_back);
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		Xq_detail_undoImpl = new Xq_detail_undoImpl();
	}

	@OnClick({R.id.deal_modify, R.id.text_return})
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.text_return:
			finish();
			break;

		case R.id.deal_modify:
			showDialog();
			Xq_detail_undoImpl.xq_detail_undo(id, "dz", this);
			break;
		}
	}
	@Override
	public void Xq_detail_undosuccess(String msg) {
		closeDialog();
		// Result 1 tells the calling screen the request succeeded.
		setResult(1);
		finish();
		
	}

	@Override
	public void Xq_detail_undofail(String msg) {
		// On failure the screen stays open so the user can try again or return.
		closeDialog();
		ShowUtil.showToash(this, msg);
	}
}
