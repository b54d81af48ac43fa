/*
 * Registers an account with a phone number, password, SMS code and optional invitation number. The
 * code button asks GetCodeImpl to send a code. On success a background thread counts down 60
 * seconds through the Handler, keeping the button disabled. Submitting checks the fields in a
 * fixed order and calls RegisterImpl, and on success returns the phone number and password to the
 * caller with result code 1.
 */
package com.my.remote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.GetCodeListener;
import com.my.remote.dao.RegisterListener;
import com.my.remote.impl.GetCodeImpl;
import com.my.remote.impl.RegisterImpl;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

public class Register extends BaseActivityWhite implements RegisterListener,
		GetCodeListener {
	@ViewInject(R.id.password)
	private EditText password;
	/**
	 * Used as the phone number: the code request sends its text, and the hint shown when it is
	 * empty asks for a phone number.
	 */
	@ViewInject(R.id.name)
	private EditText name;
	@ViewInject(R.id.code)
	private EditText code;
	@ViewInject(R.id.show_password)
	private CheckBox show_password;
	private Context context;
	@ViewInject(R.id.bt_code)
	private Button bt_code;
	@ViewInject(R.id.agree)
	private CheckBox agree;
	/**
	 * Value returned by a successful code request, stored but not read by the code here.
	 */
	private String values;
	private GetCodeImpl getCodeImpl;
	private RegisterImpl registerImpl;
	/**
	 * Seconds left in the countdown; the worker thread decrements it and the handler reads it.
	 */
	private int num;
	private Thread countThread;
	@ViewInject(R.id.yaoqingnumber)
	private EditText YQtextnumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TitleUtil.initSystemBar(this, R.color.title);
		setContentView(R.layout.register);
		context = this;
		TitleUtil.initTitle(this, "注册", R.drawable.back_gray);
		ViewUtils.inject(this);
		initData();
	}

	private void initData() {
		getCodeImpl = new GetCodeImpl();
		registerImpl = new RegisterImpl();
		show_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					// 显示为普通文
					password.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					// Changing the input type can move the cursor, so it is put back at the end of
					// the text after each toggle.
					password.setSelection(password.length());
				} else {
					// 隐藏为密码
					password.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
					password.setSelection(password.length());
				}
			}
		});
	}

	@OnClick({ R.id.updata, R.id.agree1, R.id.bt_code })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.agree1:
			startActivity(new Intent(this, Service_Agreement.class));
			break;
		case R.id.updata:

			// Checks run in this order: code, then agreement, then name and password, so only the
			// first problem found is reported.
			if (TextUtils.isEmpty(ShowUtil.getText(code))) {
				ShowUtil.showToash(this, "请输入验证码");
			} else if (!agree.isChecked()) {
				ShowUtil.showToash(this, "请同意《56异地服务协议》");
			} else if (!ShowUtil.noEmpty(name) || !ShowUtil.noEmpty(password)
					|| !agree.isChecked()) {
				ShowUtil.showToash(this, "请填写以上完整内容");
			} else {
				showDialog();
				registerImpl.upData(ShowUtil.getText(name),
						ShowUtil.getText(password),
						ShowUtil.getText(YQtextnumber), ShowUtil.getText(code), this);
			}
			break;
		case R.id.bt_code:
			if (ShowUtil.noEmpty(name)) {
				// The countdown does not start here; it starts only when getCodeSuccess confirms
				// the code was sent.
				getCodeImpl.getCode("getcode", name.getText().toString(), this);
			} else {
				ShowUtil.showToash(context, "请输入手机号");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Starts at 60 and posts one message per second before each decrement, so 61 messages go out
	 * over about a minute. The button stays disabled until the handler sees num reach 0.
	 */
	private void getCode() {
		num = 60;
		bt_code.setTextColor(getResources().getColor(R.color.red));
		bt_code.setEnabled(false);
		countThread = new Thread() {
			public void run() {
				while (num >= 0) {
					try {
						Message msg = new Message();
						msg.what = 1;
						msg.obj = num + "s后重发";
						handler.sendMessage(msg);
						sleep(1000);
						num--;
					} catch (InterruptedException e) {
						e.printStackTrace();
						// An interrupt from onDestroy lands in sleep and ends the loop here
						// instead of continuing the countdown.
						return;
					}
				}
			};
		};
		countThread.start();
	}

	@Override
	protected void onDestroy() {
		if (countThread != null) {
			countThread.interrupt();
		}
		// Dropping queued messages stops the handler from touching the button after the activity
		// is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				bt_code.setText(msg.obj.toString());
				// The check reads the shared counter rather than the message text. Once num is 0,
				// the button gets back its normal colour, a resend label and its enabled state.
				if (num == 0) {
					bt_code.setTextColor(getResources().getColor(
							R.color.home_text));
					bt_code.setText("重新发送");
					bt_code.setEnabled(true);
				}
				break;
			}

		};
	};

	@Override
	public void getCodeSuccess(String valus) {
		values = valus;
		getCode();
	}

	@Override
	public void getCodeFailed(String msg) {
		ShowUtil.showToash(context, msg);
	}

	@Override
	public void registerSuccess() {
		closeDialog();
		ShowUtil.showToash(context, "成功");
		Intent intent = new Intent();
		intent.putExtra("name", ShowUtil.getText(name));
		intent.putExtra("password", ShowUtil.getText(password));
		// Result code 1 with the entered name and password lets the calling screen fill in its
		// login fields.
		setResult(1, intent);
		finish();
	}

	@Override
	public void registerFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(context, msg);
	}
}
