/*
 * A dialog that shows the given text using the VipDialog style; touching outside it does not close
 * it.
 */
package com.my.remote.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.my.remote.R;

public class VipPayDialog extends Dialog {

	private String text;

	private TextView textView;

	public VipPayDialog(Context context, String text) {
		super(context, R.style.VipDialog);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		this.text = text;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs once the dialog is shown and makes it cancelable again, undoing the constructor's
		// setCancelable(false).
		setCancelable(true);
		getWindow().setContentView(R.layout.vip_pay_dialog);
		textView = (TextView) findViewById(R.id.text);
		textView.setText(text);
	}
}
