/*
 * Dialog that asks for a service fee and returns it to the caller through the activity result.
 * Pressing the keyboard's send action with a non-empty field returns result 1 with the text under
 * "money", and the back button returns result 0 with no data.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.util.EdittextUtil;
import com.my.remote.util.ShowUtil;

public class YouhuiInputMoney extends DialogBaseActivity implements
		TextView.OnEditorActionListener {
	@ViewInject(R.id.money)
	private EditText money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youhui_input_money);
		ViewUtils.inject(this);
		EdittextUtil.setPricePoint(money);
		money.setOnEditorActionListener(this);
	}

	@OnClick({ R.id.back })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Result 0 without an Intent tells the caller nothing was entered.
			setResult(0);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the send action is handled; other editor actions fall through to return false.
		if (actionId == EditorInfo.IME_ACTION_SEND) {
			if (ShowUtil.isEmpty(money)) {
				ShowUtil.show(YouhuiInputMoney.this, "请输入服务费用");
			} else {
				Intent intent = new Intent();
				// The fee is returned as the field's text, not as a number, so the caller receives
				// a string.
				intent.putExtra("money", ShowUtil.getText(money));
				setResult(1, intent);
				finish();
			}
		}
		return false;
	}
}
