/*
 * Shows a modal dialog with a message and two buttons for a shop decision. Confirm dismisses the
 * dialog and calls onSureLinstener.onSure. Cancel dismisses it and finishes the Activity passed
 * in, so the screen behind the dialog closes too. The layout and clicks are set up only in
 * onCreate, when the dialog is first shown.
 */
package com.my.remote.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;

public class Shop_Dredge_Dialog extends Dialog {

	private LinearLayout confirm_text;
	private LinearLayout cancel_text;
	private TextView if_text;
	private String text;
	private onSureLinstener linstener;
	private Activity activity;

	public Shop_Dredge_Dialog(Context context, String text,
							  onSureLinstener linstener, Activity activity) {
		super(context, R.style.Shop_Dreage_Dialog);
		this.text = text;
		this.linstener = linstener;
		this.activity = activity;
		setCancelable(false);
		setCanceledOnTouchOutside(false);

		// Swallowing Back keeps the dialog open even though onCreate later turns cancelable back
		// on.
		setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
								 KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					return true;
				}
				return false;
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(true);
		// 显示dialog布局的xml
		getWindow().setContentView(R.layout.shop_dredge_dialog);

		if_text = (TextView) findViewById(R.id.if_text);
		if_text.setText(text);
		confirm_text = (LinearLayout) findViewById(R.id.confirm_text);
		cancel_text = (LinearLayout) findViewById(R.id.cancel_text);

		confirm_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Confirm does nothing when the listener is null, while cancel works without one.
				if (linstener != null) {
					dismiss();
					linstener.onSure();
				}
			}
		});

		cancel_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				// activity must be non-null here, since cancel always calls finish on it.
				activity.finish();
			}
		});
	}

	public interface onSureLinstener {
		void onSure();
	}
}
