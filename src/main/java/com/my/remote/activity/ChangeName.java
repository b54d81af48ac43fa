/*
 * Prefills the name field from the profile that PersonImpl loads, then sends the edited text
 * through ChangeNickImpl when updata is tapped. A progress dialog covers each request, and every
 * callback closes it. On success it broadcasts the "com.exit" action, shows the message and
 * finishes.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.ChangeNickListener;
import com.my.remote.dao.PersonListener;
import com.my.remote.impl.ChangeNickImpl;
import com.my.remote.impl.PersonImpl;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

/**
 * @title 修改用户名
 */
public class ChangeName extends BaseActivityWhite implements ChangeNickListener, PersonListener {
    @ViewInject(R.id.name)
    private EditText name;
    private ChangeNickImpl nickImpl;
    private PersonImpl impl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_name);
        TitleUtil.initTitle(this, "修改用户名", R.drawable.back_gray);
        ViewUtils.inject(this);
        // The dialog covers the profile request and closes in personSuccess, personFailed or
        // error.
        showDialog();
        nickImpl = new ChangeNickImpl();
        impl = new PersonImpl();
        impl.getData(this, this);
    }

    @OnClick(R.id.updata)
    private void onClcik(View v) {
        switch (v.getId()) {
            case R.id.updata:
                showDialog();
                // The field text is sent as typed, with no local check.
                nickImpl.upData(this, ShowUtil.getText(name), this);
                break;

            default:
                break;
        }
    }

    @Override
    public void nickSuccess(String msg) {
        closeDialog();
        Intent intent = new Intent();
        intent.setAction("com.exit");
        // Sent before finish so receivers registered for this action hear about the change.
        sendBroadcast(intent);
        ShowUtil.showToash(this, msg);
        finish();
    }

    @Override
    public void nickFailed(String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void personSuccess() {
        closeDialog();
        // Reads the name from the impl's getter, which holds what the profile request stored.
        name.setText(impl.getMra_nc());
    }

    @Override
    public void error() {
        closeDialog();
        // Network errors get a fixed timeout message instead of a server message.
        ShowUtil.showToash(this, "请求超时，请检查网络后重试");
    }

    @Override
    public void personFailed(String msg) {
        closeDialog();
        ShowUtil.show(this, msg);
    }
}
