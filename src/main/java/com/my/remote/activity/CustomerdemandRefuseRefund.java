/*
 * Takes a required text from the user and sends it with the "id" extra through refuseRefund.
 * Success finishes with result code 1 so the caller can react. Failure keeps the screen open and
 * shows the server message. argee submits and disargee just closes.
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
import com.my.remote.impl.grAjax_detail_disagreeImpl;
import com.my.remote.util.ShowUtil;

// 用户端 拒绝退款
public class CustomerdemandRefuseRefund extends DialogBaseActivity implements StringListener {

    @ViewInject(R.id.content)
    private EditText content;
    private String id;
    private grAjax_detail_disagreeImpl refundImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_refuse_refund);
        id = getIntent().getStringExtra("id");
        ViewUtils.inject(this);
        refundImpl = new grAjax_detail_disagreeImpl();
    }

    @OnClick({R.id.argee, R.id.disargee})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.argee:
                // Empty text is rejected locally, so the progress dialog appears only when a
                // request actually goes out.
                if (ShowUtil.noEmpty(content)) {
                    showDialog();
                    refundImpl.refuseRefund(this, id, ShowUtil.getText(content), this);
                } else {
                    ShowUtil.showToash(this, "请填写以上完整内容");
                }
                break;
            case R.id.disargee:
                finish();
                break;
        }

    }

    @Override
    public void onSuccess(String msg) {
        closeDialog();
        // Result 1 is the only success signal to the caller; the server message is not shown on
        // this path.
        setResult(1);
        finish();
    }

    @Override
    public void onFailed(String msg) {
        // The screen stays open with the typed text, so the user can edit and resubmit.
        closeDialog();
        ShowUtil.showToash(this, msg);
    }
}
