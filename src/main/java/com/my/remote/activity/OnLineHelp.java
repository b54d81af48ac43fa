/*
 * Dialog-styled help screen whose only action, a tap on the fork view, closes it.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;

public class OnLineHelp extends DialogBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.underlinehelp);
		ViewUtils.inject(this);
	}

	@OnClick({ R.id.fork })
	private void ONClick(View v) {
		switch (v.getId()) {
		case R.id.fork:
			finish();
			break;

		default:
			break;
		}
	}
}
