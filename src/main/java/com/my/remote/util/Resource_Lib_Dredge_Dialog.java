/*
 * Shows a modal confirm dialog with a message and two buttons, and hands the choice to an
 * onSureLinstener. The constructor only stores the text and listener and blocks dismissal.
 * onCreate runs when the dialog is first shown: it inflates the layout, fills in the text and
 * wires both buttons. Each button dismisses the dialog before it calls back.
 */
package com.my.remote.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;

public class Resource_Lib_Dredge_Dialog extends Dialog {

	private LinearLayout confirm_text;
	private LinearLayout cancel_text;
	private TextView if_text;
	private String text;
	private onSureLinstener linstener;

	public Resource_Lib_Dredge_Dialog(Context context, String text,
			onSureLinstener linstener) {
		super(context, R.style.DeleteDialog);
		this.text = text;
		this.linstener = linstener;
		setCancelable(false);
		setCanceledOnTouchOutside(false);

		// Consuming Back here keeps it from closing the dialog even after onCreate calls
		// setCancelable(true), so only the two buttons close it.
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
		getWindow().setContentView(R.layout.servermessage_dialog_delete);

		if_text = (TextView) findViewById(R.id.if_text);
		if_text.setText(text);
		confirm_text = (LinearLayout) findViewById(R.id.confirm_text);
		cancel_text = (LinearLayout) findViewById(R.id.cancel_text);

		confirm_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With a null listener the tap does nothing and the dialog stays open.
				if (linstener != null) {
					dismiss();
					linstener.onSure();
				}
			}
		});

		cancel_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (linstener != null) {
					dismiss();
					linstener.onfinish();
				}
			}
		});
	}

	public interface onSureLinstener {
		void onSure();

		void onfinish();
	}
}
