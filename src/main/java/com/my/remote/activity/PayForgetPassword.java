/*
 * Resets the payment password with a code requested for the stored phone number. getcode asks
 * ForgetCodeImpl for a code and starts a background thread. The thread counts num down from 60 and
 * posts the remaining seconds to handler once a second; handler writes them onto the button and
 * re-enables it when num reaches 0. The submit button sends the new password and the code through
 * PayForgetImpl, and onSuccess closes the screen. onDestroy interrupts the counting thread and
 * clears the handler so no updates reach a destroyed activity.
 */
package com.my.remote.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.ForgetCodeListener;
import com.my.remote.dao.StringListener;
import com.my.remote.impl.ForgetCodeImpl;
import com.my.remote.impl.PayForgetImpl;
import com.my.remote.util.Config;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

public class PayForgetPassword extends BaseActivityWhite implements ForgetCodeListener, StringListener {

	@ViewInject(R.id.et_code)
	private EditText code;
	@ViewInject(R.id.et_new_psw)
	private EditText new_psw;
	@ViewInject(R.id.btn_getcode)
	private Button btn_getcode;
	@ViewInject(R.id.et_phone_name)
	private TextView phone_name;
	@ViewInject(R.id.forgetLogin_btn)
	private Button forgetLogin_btn;
	@ViewInject(R.id.cb_hide_psw)
	private CheckBox cb_hide_psw;
	private Context context;
	private ForgetCodeImpl forgetCodeImpl;
	private PayForgetImpl forgetPswImpl;
	/**
	 * Holds the value returned by a successful code request.
	 */
	private String values;
	/**
	 * Seconds left before another code may be requested. It is written by the counting thread and
	 * read by handler on the main thread.
	 */
	private int num;
	private Thread countThread;
	@ViewInject(R.id.title_right)
	private LinearLayout right;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TitleUtil.initSystemBar(this, R.color.title);
		setContentView(R.layout.pay_forget_password);
		context = this;
		TitleUtil.initTitleWhite(this, "找回支付密码",R.drawable.cancal,"");
		ViewUtils.inject(this);
		initData();
	}

	private void initData() {
			forgetCodeImpl = new ForgetCodeImpl();
			forgetPswImpl = new PayForgetImpl();
			// getcode reads this view's text, so the phone shown here is the number the code
			// request is sent for.
			phone_name.setText(Config.getPhone(context));
			cb_hide_psw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {			
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// show or hide the new password
					if(isChecked){
						new_psw.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
						// Changing the input type resets the cursor, so it is moved back to the
						// end of the text.
						new_psw.setSelection(new_psw.length());
					}else{
						new_psw.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
						new_psw.setSelection(new_psw.length());
					}
				}
			});		
	}

	@OnClick({ R.id.btn_getcode, R.id.forgetLogin_btn })
	private void OnClick(View view) {
		switch (view.getId()) {
		case R.id.btn_getcode:
			getcode();
			break;
		case R.id.forgetLogin_btn:
			// Only emptiness is checked here; the new password and code are passed to
			// PayForgetImpl as entered.
			if (ShowUtil.noEmpty(code) && ShowUtil.noEmpty(new_psw)) {
				forgetPswImpl.forget(PayForgetPassword.this, ShowUtil.getText(new_psw), ShowUtil.getText(code), PayForgetPassword.this);
			} else {
				ShowUtil.showToash(context, "请填写以上完整内容");
			}
			break;
		}
	}

	private void getcode() {
		forgetCodeImpl.getForgetCode(phone_name.getText().toString(), this);
		// The button stays disabled while the thread posts 60s, 59s and so on down to 0s, 61
		// messages in all.
		num = 60;
		btn_getcode.setTextColor(getResources().getColor(R.color.red));
		btn_getcode.setEnabled(false);
		countThread = new Thread() {
			public void run() {
				// The loop runs while num is at least 0, so the last post shows 0 and num then
				// drops to -1, which ends the loop.
				while (num >= 0) {
					try {
						Message msg = new Message();
						msg.what = 1;
						msg.obj = num + "s后重发";
						handler.sendMessage(msg);
						this.sleep(1000);
						num--;
					} catch (InterruptedException e) {
						e.printStackTrace();
						// An interrupt from onDestroy ends the countdown at once.
						return;
					}
				};
			}
		};
		countThread.start();

	}

	/**
	 * The Handler is created with the activity on the main thread, so UI updates posted by the
	 * counting thread run there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				btn_getcode.setText(msg.obj.toString());
				// This checks the shared num, not the message text. At 0 the countdown label is
				// replaced and the button becomes usable again.
				if (num == 0) {
					btn_getcode.setTextColor(getResources().getColor(R.color.home_text));
					btn_getcode.setText("重新发送");
					btn_getcode.setEnabled(true);
				}
				break;
			}
		};
	};

	@Override
	protected void onDestroy() {
		if (countThread != null) {
			countThread.interrupt();
		}
		// A null token removes every pending message, so no queued countdown text is applied after
		// destroy.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void getForgetCodeSuccess(String valus) {
		values = valus;
	}

	@Override
	public void getForgetCodeFail(String msg) {
		ShowUtil.showToash(context, msg);
	}

	@Override
	public void onSuccess(String msg) {
		ShowUtil.showToash(context, msg);
		finish();
	}

	@Override
	public void onFailed(String msg) {
		ShowUtil.showToash(context, msg);
	}

}
