/*
 * Lets the user pick an address on the form for changing a custom service. Tapping the address
 * field opens the map picker for a result. A reply with result code 1 fills the field and keeps
 * the returned coordinates and address text in fields.
 */
package com.my.remote.love.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaiduMapGetAddress;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.util.TitleUtil;

public class LoveChangeServer extends BaseActivityWhite {

	private String lng = "";

	private String lat = "";

	private String dizhi = "";

	private Intent intent;

	@ViewInject(R.id.address)
	private TextView address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_custom_server);
		TitleUtil.initTitle(this, "修改订制服务", R.drawable.back_gray);
		ViewUtils.inject(this);
		// One Intent is created here and reused by every address tap; only its target class is set
		// before each launch.
		intent = new Intent();
	}

	@OnClick({ R.id.address })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.address:
			intent.setClass(this, BaiduMapGetAddress.class);
			// Request code 100 is the value onActivityResult matches to recognize this picker's
			// reply.
			startActivityForResult(intent, 100);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 100 :
			switch (resultCode) {
			// Only result code 1 is read; any other code, such as a cancel, leaves the fields and
			// the shown text unchanged.
			case 1 :
				lng = data.getStringExtra("lng");
				lat = data.getStringExtra("lat");
				dizhi = data.getStringExtra("dizhi");
				address.setText(data.getStringExtra("dizhi"));
				break;

			default:
				break;
			}
			break;
		}
		
	};
}
