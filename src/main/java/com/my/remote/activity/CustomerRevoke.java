/*
 * A dialog-styled screen where the provider enters a reason for revoking the order given by the
 * "id" extra. The reason goes to CustomerRevokeImpl with the "sp" argument. On success it sets
 * result code 1 and finishes, which makes CustomerOrderdetail broadcast the change and reload the
 * order.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.StringListener;
import com.my.remote.impl.CustomerRevokeImpl;
import com.my.remote.util.ShowUtil;

public class CustomerRevoke extends DialogBaseActivity implements StringListener
{

	@ViewInject(R.id.content)
	private EditText content;

	private String id;

	private CustomerRevokeImpl revokeImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_revoke);
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		revokeImpl = new CustomerRevokeImpl();
	}

	@OnClick(
	{ R.id.argee, R.id.disargee })
	private void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.argee:
			// Without text a toast is shown and no request is made; the cancel button finishes
			// without a result.
			if (ShowUtil.noEmpty(content))
			{
				showDialog();
				revokeImpl.revoke("sp", id, ShowUtil.getText(content), this);
			}
			else
			{
				ShowUtil.showToash(CustomerRevoke.this, "请填写以上完整内容");
			}
			break;
		case R.id.disargee:
			finish();
			break;
		}
	}

	@Override
	public void onSuccess(String msg)
	{
		closeDialog();
		setResult(1);
		finish();
	}

	@Override
	public void onFailed(String msg)
	{
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

}
