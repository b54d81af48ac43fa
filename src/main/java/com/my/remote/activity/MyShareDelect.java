/*
 * Confirmation dialog for deleting one shared item whose id arrives as the "id" intent extra.
 * Agreeing shows a progress dialog and sends the delete through MyShareDelectImpl with this
 * activity as callback. Success closes the dialog, calls sendBroadCsat on a MyShareReceiver,
 * toasts and finishes, while failure only toasts and leaves the dialog open for another try.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.StringListener;
import com.my.remote.impl.MyShareDelectImpl;
import com.my.remote.util.ShowUtil;

public class MyShareDelect extends  DialogBaseActivity implements  StringListener {
	
	private String id;
	private MyShareDelectImpl delectImpl;	
	private MyShareReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_share_delect);
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		delectImpl = new MyShareDelectImpl();
		receiver = new MyShareReceiver(this);
	}
	
	@OnClick({R.id.argee,R.id.disargee})
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.argee:
			showDialog();
			delectImpl.delect(id, this);
			
			break;

		case R.id.disargee:
			// Declining closes the dialog without sending any request.
			finish();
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
