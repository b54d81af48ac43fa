/*
 * Shows a dialog-style screen whose title and message come from the "name" and "text" extras.
 * Tapping sure opens MessageDetail with the "id" extra and then closes this screen.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;

public class ConfimDialog extends DialogBaseActivity {
	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.message)
	private TextView message;
	@ViewInject(R.id.sure)
	LinearLayout sure;

	private String name, text,id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confim_dialog);

		ViewUtils.inject(this);

		name=getIntent().getStringExtra("name");
		text=getIntent().getStringExtra("text");
		id=getIntent().getStringExtra("id");
		
		title.setText(name);
		message.setText(text);
		
		sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The id received by this screen is passed on unchanged, and finish() removes the
				// dialog from the back stack.
				Intent intent=new Intent(ConfimDialog.this, MessageDetail.class);
				intent.putExtra("id", id);
				startActivity(intent);
				finish();
			}

		});
	}

}
