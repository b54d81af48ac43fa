/*
 * A confirmation dialog for deleting one purchase item, whose id arrives in the "id" extra.
 * Agreeing shows a progress dialog and calls buy_delete. On success it broadcasts
 * MybuyReceiver.ACTION so any open My_buyDetailList reloads, then closes. On failure it stays open
 * so the user can agree again.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.StringListener;
import com.my.remote.impl.buy_deleteImpl;
import com.my.remote.util.ShowUtil;

public class MybuyListDelect extends DialogBaseActivity implements StringListener{
	private String id;
	private buy_deleteImpl delectImpl;
	private MybuyReceiver receiver;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_share_delect);
		id=getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		delectImpl=new buy_deleteImpl();
		// Built without a listener, so this instance only sends.
		receiver = new MybuyReceiver(this);
	}
	@OnClick({R.id.argee,R.id.disargee})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.argee:
			showDialog();
			delectImpl.buy_delete(id, this);
			
			break;
		case R.id.disargee:
			finish();
			break;

		default:
			break;
		}
	}
	@Override
	public void onSuccess(String msg) {
		closeDialog();
		receiver.sendBroadCsat();
		ShowUtil.showToash(this, msg);
		finish();
	}
	@Override
	public void onFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}
}
