/*
 * Checks that both new-password fields are filled and equal, then sends the old and new passwords
 * through GetChangeLoginPasswordImpl while a progress dialog shows. Success shows the message and
 * closes the screen. Failure shows the message and leaves the form open for another try.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.ChangeLoginPasswordListener;
import com.my.remote.impl.GetChangeLoginPasswordImpl;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

/**
 * @title 修改密码
 */
public class ChangePassword extends BaseActivityWhite implements ChangeLoginPasswordListener {
    @ViewInject(R.id.old_psw)
    private EditText old_psw;

    @ViewInject(R.id.new_psw)
    private EditText new_psw;

    @ViewInject(R.id.confirm_new_psw)
    private EditText confirm_new_psw;

    @ViewInject(R.id.confirm_save)
    private Button confirm_save;

    private GetChangeLoginPasswordImpl getChLoPswImpl;

    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        TitleUtil.initTitle(this, "修改密码", R.drawable.back_gray);
        ViewUtils.inject(this);
        getChLoPswImpl = new GetChangeLoginPasswordImpl();
    }

    @OnClick({R.id.confirm_save})
    private void onClick(View v) {

        switch (v.getId()) {
            case R.id.confirm_save:

                // Only the two new-password fields are checked here; the old password is passed as
                // typed.
                if (ShowUtil.noEmpty(new_psw) && ShowUtil.noEmpty(confirm_new_psw)) {
                    // Exact string comparison: "abc1" against "abc2" shows the mismatch toast and
                    // sends no request.
                    if (new_psw.getText().toString().equals(confirm_new_psw.getText().toString())) {
                        showDialog();
                        // The confirm field is sent as the new password, and it equals new_psw at
                        // this point.
                        getChLoPswImpl.getLoginPassword(this, old_psw.getText().toString(), confirm_new_psw
                                .getText().toString(), this);
                    } else {
                        ShowUtil.showToash(this, "两次新密码输入有误！");
                    }
                } else {
                    ShowUtil.showToash(this, "请输入有效新密码！");
                }

                break;

            default:

                break;
        }
    }

    @Override
    public void getChangeLoginPasswordSuccess(String msg) {
        // Closes the dialog opened before the request.
        closeDialog();
        ShowUtil.showToash(this, msg);
        finish();
    }

    @Override
    public void getChangeLoginPasswordFailed(String msg) {
        closeDialog();
        // The screen stays open so the user can correct the input and resubmit.
        ShowUtil.showToash(this, msg);
    }
}
