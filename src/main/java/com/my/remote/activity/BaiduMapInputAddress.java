/*
 * Asks the user for a detailed address and returns it to the caller. Pressing the sure button with
 * a non-empty field finishes with result code 200 and the text under the "dizhi" extra, while an
 * empty field only shows a toast.
 */
package com.my.remote.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.util.ShowUtil;

public class BaiduMapInputAddress extends Activity {
	@ViewInject(R.id.address)
	private EditText address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.baidumap_input_address);
		// Injection must follow setContentView so the address field is found in the inflated
		// layout.
		ViewUtils.inject(this);
	}

	@OnClick({ R.id.sure })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sure:
			setParam();
			break;

		default:
			break;
		}
	}

	public void setParam() {
		if (TextUtils.isEmpty(ShowUtil.getText(address))) {
			ShowUtil.showToash(BaiduMapInputAddress.this, "请输入详细地址");
		} else {
			Intent intent = new Intent();
			intent.putExtra("dizhi", ShowUtil.getText(address));
			setResult(200, intent);
			finish();
		}
	}
}
