/*
 * A dialog-styled screen where the provider types a reason for refusing an order's refund, using
 * the "id" extra. The reason is sent through CustomerRefundImpl together with the action constant.
 * On success it sets result code 1 and finishes, which is the result CustomerOrderdetail checks
 * for before reloading the order.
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
import com.my.remote.impl.CustomerRefundImpl;
import com.my.remote.util.ShowUtil;

public class CustomerRefuseRefund extends DialogBaseActivity implements StringListener
{

	/**
	 * Server action name passed as the first argument of refuseRefund.
	 */
	public final static String action = "spAjax_detail_disagree";

	@ViewInject(R.id.content)
	private EditText content;

	private String id;

	private CustomerRefundImpl refundImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_refuse_refund);
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		refundImpl = new CustomerRefundImpl();
	}

	@OnClick(
	{ R.id.argee, R.id.disargee })
	private void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.argee:
			// An empty reason only shows a toast and sends no request.
			if (ShowUtil.noEmpty(content))
			{
				showDialog();
				refundImpl.refuseRefund(action, CustomerRefuseRefund.this, id, ShowUtil.getText(content), this);
			}
			else
			{
				ShowUtil.showToash(CustomerRefuseRefund.this, "请填写以上完整内容");
			}
			break;
		case R.id.disargee:
			// Finishing without setResult gives the caller no result code 1, so the order is not
			// reloaded.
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
