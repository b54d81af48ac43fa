/*
 * Resets a password through a phone verification code. The get-code button asks ForgetCodeImpl to
 * send a code and starts a 60-second countdown on a background thread. That thread posts the
 * remaining seconds to a main-thread Handler, which relabels the button and re-enables it at zero.
 * Once phone, code and new password are filled in, the submit button sends them through
 * ForgetPswImpl, whose callbacks close the progress dialog and close the screen on success.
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

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.ForgetCodeListener;
import com.my.remote.dao.ForgetPasswordListener;
import com.my.remote.impl.ForgetCodeImpl;
import com.my.remote.impl.ForgetPswImpl;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

/**
 * 忘记密码
 */


public class ForgetPassword extends BaseActivityWhite implements ForgetCodeListener,ForgetPasswordListener {

    @ViewInject(R.id.et_phone_name)
    private EditText phone_name;
    @ViewInject(R.id.et_code)
    private EditText code;
    @ViewInject(R.id.btn_getcode)
    private Button btn_getcode;
    @ViewInject(R.id.et_new_psw)
    private EditText new_psw;
    @ViewInject(R.id.forgetLogin_btn)
    private Button forgetLogin_btn;
    private Context context;
    private ForgetCodeImpl forgetCodeImpl;
    private ForgetPswImpl forgetPswImpl;
    @ViewInject(R.id.cb_hide_psw)
    private CheckBox cb_hide_psw;
  // 标题右侧布局
@ViewInject(R.id.title_right)
private LinearLayout right;
    private String values;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.initSystemBar(this, R.color.title);
        setContentView(R.layout.forget_password);
        context =ForgetPassword.this;
        TitleUtil.initTitleWhite(ForgetPassword.this, "", R.drawable.cancal,
        "登录");
        ViewUtils.inject(this);
        initData();
    }
    private void initData(){
        forgetCodeImpl=new ForgetCodeImpl();
        forgetPswImpl=new ForgetPswImpl();//实例化ForgetPswImpl
        cb_hide_psw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //密码显示
                    new_psw.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
                    // Both branches move the caret after the last character once the input type
                    // has changed.
                    new_psw.setSelection(new_psw.length());
                } else {
                    //密码隐藏
                    new_psw.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
                    new_psw.setSelection(new_psw.length());
                }
            }
        });

    }
    @OnClick({R.id.btn_getcode, R.id.forgetLogin_btn})
    private void OnClick(View v){
        switch (v.getId()) {
            case R.id.btn_getcode:
                // Only the phone field is checked here, and getcode sends its text untrimmed.
                if (ShowUtil.noEmpty(phone_name)) {
                    getcode();
                } else {
                    ShowUtil.showToash(context, "请输入手机号！");
                }
                break;
            case R.id.forgetLogin_btn:
                if(ShowUtil.noEmpty(phone_name)&&ShowUtil.noEmpty(code)&&ShowUtil.noEmpty(new_psw)){
                    showDialog();
                    // The arguments go in the order phone, new password, code; phone and password
                    // are trimmed.
                    forgetPswImpl.ForgetPsw(phone_name.getText().toString().trim(), new_psw.getText().toString().trim(), ShowUtil.getText(code), this);//this是ForgetPasswordListener
                }else{
                    ShowUtil.showToash(context, "请填写以上完整内容");
                }
                break;
        }

    }
    /**
     * Seconds left in the countdown. The timer thread and onDestroy write it, and the main-thread
     * Handler reads it, so it is volatile. A value of -1 ends the loop.
     */
    private volatile int num;
    private void getcode(){
        forgetCodeImpl.getForgetCode(phone_name.getText().toString(), this);//请求验证码
        num = 60;
        btn_getcode.setTextColor(getResources().getColor(R.color.red));
        // The button stays disabled until the Handler sees num reach 0, so a second countdown
        // thread cannot start while one runs.
        btn_getcode.setEnabled(false);
        new Thread() {
            public void run() {
                // Sends 61 messages, from 60 down to 0, one second apart. num is decremented only
                // after the sleep, so it is still 0 when the 0s message is handled and the button
                // resets. An interrupted sleep skips the decrement and repeats the same second.
                while (num >= 0) {
                    try {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = num +"s后重发";
                        handler.sendMessage(msg);
                        Thread.sleep(1000);
                        num--;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
        }.start();
    }

    /**
     * Created on the main thread with the default constructor, so handleMessage runs on the main
     * looper and can touch the button. It checks the live num, not the message text.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    btn_getcode.setText(msg.obj.toString());
                    if (num == 0) {
                        btn_getcode.setTextColor(getResources().getColor(R.color.home_text));
                        btn_getcode.setText("重新发送");
                        btn_getcode.setEnabled(true);
                    }
                    break;
                default:
                    break;
            }
        };
    };

    @Override
    protected void onDestroy() {
        // Setting num to -1 ends the timer loop after its current sleep. Removing pending messages
        // keeps the Handler from updating views of the destroyed screen.
        num = -1;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void getForgetCodeSuccess(String valus) {
        values=valus;
    }




    @Override
    public void getForgetPswSuccess(String msg) {
        ShowUtil.showToash(context, msg);
        finish();
        closeDialog();
    }

    @Override
    public void getForgetPswFialed(String msg) {
        ShowUtil.showToash(context, msg);
        closeDialog();

    }

    @Override
    public void getForgetCodeFail(String msg) {
        ShowUtil.showToash(context, msg);

    }
}
