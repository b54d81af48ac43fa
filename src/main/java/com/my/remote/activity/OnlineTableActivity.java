/*
 * Online order screen with a titled online_table layout. Tapping the confirm_payed view starts
 * PaySelect, and this screen stays on the back stack beneath it.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.util.TitleUtil;

public class OnlineTableActivity extends BaseActivity {
	@ViewInject(R.id.confirm_payed)
	private LinearLayout confirm_payedt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.online_table);
		TitleUtil.initTitle(this, "在线下单");
		ViewUtils.inject(this);
	}

	@OnClick({ R.id.confirm_payed })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_payed:
			startActivity(new Intent(OnlineTableActivity.this, PaySelect.class));
			break;

		default:
			break;
		}
	}
}
