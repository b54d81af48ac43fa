/*
 * Changes the phone number in two steps: requesting a verification code, then submitting the
 * number and code. Requesting a code starts a 60-second countdown on a background thread. That
 * thread posts text to a main-thread Handler, and both share the volatile counter num. The Handler
 * turns the button back into a resend button when num reaches 0. Submitting sends both fields
 * through UpdatePhoneImpl, whose callbacks only show toasts.
 */
package com.my.remote.activity;

import android.content.Context;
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
import com.my.remote.dao.Update_phoneListener;
import com.my.remote.impl.GetCodeImpl;
import com.my.remote.impl.UpdatePhoneImpl;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

/**
 * @title 更换手机号
 */
public class ChangePhone extends BaseActivityWhite implements GetCodeListener, Update_phoneListener {
    @ViewInject(R.id.send_code)
    private TextView sendCode;

    @ViewInject(R.id.confirm_modify)
    private Button confirmmodify;
    @ViewInject(R.id.et_phone_number)
    private EditText phonenum;
    @ViewInject(R.id.et_code)
    private EditText code;

    private Context context;
    private GetCodeImpl getcodeImpl;
    private UpdatePhoneImpl updatephoneImpl;
    /**
     * Holds the value passed to getCodeSuccess.
     */
    private String values;
    /**
     * volatile because the countdown thread decrements it and the main thread reads it in
     * handleMessage.
     */
    private volatile int num;
    private Thread countThread;
    /**
     * Built during construction on the main thread, so its messages are handled where views may be
     * touched.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    sendCode.setText(msg.obj.toString());
                    // The countdown text is set first and then replaced once num hits 0, for
                    // example "0s后重发" becomes the resend text with the button enabled again.
                    if (num == 0) {
                        sendCode.setText("重新发送");
                        sendCode.setEnabled(true);
                    }

                    break;

                default:

                    break;
            }

        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_phone);
        context = this;
        TitleUtil.initTitle(this, "修改手机号码", R.drawable.back_gray);
        ViewUtils.inject(this);
    }

    @OnClick({ R.id.send_code, R.id.confirm_modify })
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.send_code:
                // Both impls are created on each tap, and updatephoneImpl is used later by
                // confirm_modify.
                getcodeImpl = new GetCodeImpl();
                updatephoneImpl = new UpdatePhoneImpl();
                if (ShowUtil.noEmpty(phonenum)) {
                    GetCode();
                } else {
                    ShowUtil.showToash(context, "请输入手机号！");
                }
                break;
            case R.id.confirm_modify:
                if (ShowUtil.noEmpty(phonenum) && ShowUtil.noEmpty(code)) {
                    // Sends the trimmed-or-raw text as ShowUtil.getText returns it for both
                    // fields.
                    updatephoneImpl.updatePhone(context, ShowUtil.getText(phonenum), ShowUtil.getText(code), this);
                } else {
                    ShowUtil.showToash(context, "请填写以上完整内容");
                }

                break;
            default:
                break;
        }
    }

    private void GetCode() {
        getcodeImpl.getCode("getcode", phonenum.getText().toString(), this);
        // Disabled right after the request so it cannot be tapped again during the countdown.
        sendCode.setEnabled(false);
        // Interrupting the old thread makes it return from its catch block, so only one countdown
        // runs.
        if (countThread != null) {
            countThread.interrupt();
        }
        num = 60;
        countThread = new Thread() {
            @Override
            public void run() {
                // Runs for num 60 down to 0: 61 messages about one second apart, then the loop
                // ends at -1.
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
                        return;
                    }
                }
            }
        };
        countThread.start();

    }

    @Override
    protected void onDestroy() {
        // Stops the counting thread and drops queued messages so no text update reaches views
        // after the activity is destroyed.
        if (countThread != null) {
            countThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void updatephonesuccess(String msg) {
        ShowUtil.showToash(context, msg);
    }

    @Override
    public void updatephonefail(String msg) {
        ShowUtil.showToash(context, msg);

    }

    @Override
    public void getCodeSuccess(String mVal) {
        // Keeps the value from a successful code request; only failures show a toast.
        values = mVal;
    }

    @Override
    public void getCodeFailed(String msg) {
        ShowUtil.showToash(context, msg);
    }
}
