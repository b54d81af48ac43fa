/*
 * Verifies the user's phone by SMS code before moving on to MyAlipayNext. The phone field is
 * prefilled from Config. Requesting a code starts a background thread that counts down from 60 and
 * posts a label each second to the handler, which re-enables the button once num reaches 0.
 * onDestroy stops the thread and clears queued messages.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.GetCodeListener;
import com.my.remote.impl.GetCodeImpl;
import com.my.remote.util.Config;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

public class MyAlipay extends BaseActivityWhite implements GetCodeListener {
	@ViewInject(R.id.phone)
	private EditText phone;
	@ViewInject(R.id.get_code)
	private TextView get_code;
	@ViewInject(R.id.code)
	private EditText code;
	@ViewInject(R.id.next)
	private Button next;
	
	private GetCodeImpl codeImpl;
	private String values;
	private int num;
	private Thread countThread;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_alpay);
		TitleUtil.initTitle(this, "账户安全", R.drawable.back_gray);
		ViewUtils.inject(this);
		phone.setText(Config.getPhone(this));
		codeImpl = new GetCodeImpl();
	}
	
	@OnClick({R.id.get_code ,R.id.next})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.get_code:
			if(ShowUtil.noEmpty(phone)){
				getCode();
			}
			break;
		case R.id.next:
			String codes = ShowUtil.getText(code);
			// Only an empty code is rejected here; the phone and code are passed on and sent with
			// the next screen's request.
			if (!codes.isEmpty()) {
				Intent intent= new Intent(this, MyAlipayNext.class);
				intent.putExtra("phone", ShowUtil.getText(phone));
				intent.putExtra("code", codes);
				startActivity(intent);
				// finish() removes this screen, so going back from the next one does not return
				// here.
				finish();
			}else{
				ShowUtil.showToash(this, "请输入正确的验证码");
			}
			break;
		default:
			break;
		}
	}
	
	
	
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				get_code.setText(msg.obj.toString());
				// num is read on the UI thread while the counting thread decrements it, so the
				// button is restored on the message handled while num is 0.
				if (num == 0) {
					get_code.setTextColor(getResources().getColor(R.color.red));
					get_code.setBackgroundResource(R.drawable.red_30);
					get_code.setText("重新发送");
					get_code.setEnabled(true);
				}
				break;
			default:
				break;
			}
		};
	};
	
	private void getCode(){
		codeImpl.getCode("paycode", phone.getText().toString(), this);
		num = 60;
		get_code.setTextColor(getResources().getColor(R.color.home_text));
		get_code.setBackgroundColor(getResources().getColor(R.color.white));
		get_code.setEnabled(false);
		countThread = new Thread(){
			public void run() {
				// Sends labels for 60 down to 0, one per second, 61 in all; after the last sleep
				// num drops to -1 and the loop ends. An interrupt from onDestroy ends it at once.
				while (num>=0) {
					try {
						Message msg = new Message();
						msg.what = 1;
						msg.obj = num+"s后重发";
						handler.sendMessage(msg);
						sleep(1000);
						num--;
					} catch (InterruptedException e) {
						e.printStackTrace();
						return;
					}
				}
			}
		};
		countThread.start();
	}

	@Override
	protected void onDestroy() {
		if (countThread != null) {
			countThread.interrupt();
		}
		// Drops pending countdown messages so none reach the views after destroy.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void getCodeSuccess(String valus) {
		this.values = valus;
	}

	@Override
	public void getCodeFailed(String msg) {
		ShowUtil.showToash(this, msg);
	}
}
