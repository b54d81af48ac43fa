/*
 * Collects a reason and sends a no-accept request for the order id in the launching intent's "id"
 * extra, using CustomerNoAccpetImpl and the customer_no_accpet layout. Pressing agree with text
 * shows the progress dialog and starts the request, while pressing it with an empty box only shows
 * a toast. Both StringListener callbacks close the dialog. Success then finishes with result code
 * 1, and failure toasts the message and stays open.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.StringListener;
import com.my.remote.impl.CustomerNoAccpetImpl;
import com.my.remote.util.ShowUtil;

public class CustomerNoAccpet extends DialogBaseActivity implements
        StringListener {
    private String id;
    @ViewInject(R.id.content)
    private EditText content;
    private CustomerNoAccpetImpl noAccpetImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_no_accpet);
        id = getIntent().getStringExtra("id");
        // Must follow setContentView, since injection looks the content view up in the inflated
        // layout.
        ViewUtils.inject(this);
        noAccpetImpl = new CustomerNoAccpetImpl();
    }

    @OnClick({R.id.disagree, R.id.agree})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.disagree:
                // No setResult here, so the caller gets the default cancelled result.
                finish();
                break;
            case R.id.agree:
                if (ShowUtil.noEmpty(content)) {
                    showDialog();
                    noAccpetImpl.noAccpet(this, id, ShowUtil.getText(content),
                            this);
                } else {
                    ShowUtil.showToash(this, "请填写以上完整内容");
                }
                break;
        }
    }

    @Override
    public void onSuccess(String msg) {
        closeDialog();
        setResult(1);
        finish();
    }

    @Override
    public void onFailed(String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);
    }

}
