/*
 * Collects a reason for refusing a refund and submits it for the order id taken from the launching
 * intent. On agree, a non-empty text box shows the progress dialog and calls
 * CustomerRefundImpl.refuseRefund with the fixed action string, using this activity as both
 * context and listener. An empty box only shows a toast. The StringListener callbacks close the
 * dialog, then either return result code 1 and finish, or show the failure message and stay.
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
import com.my.remote.impl.CustomerRefundImpl;
import com.my.remote.util.ShowUtil;

public class CustomerEmployRefuseRefund extends DialogBaseActivity implements StringListener {
    @ViewInject(R.id.content)
    private EditText content;
    private String id;
    private CustomerRefundImpl refundImpl;
    /**
     * Passed unchanged as the first argument of refuseRefund.
     */
    public static final String action = "rcAjax_detail_disagree";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_refuse_refund);
        id = getIntent().getStringExtra("id");
        ViewUtils.inject(this);
        refundImpl = new CustomerRefundImpl();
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

    @OnClick({R.id.disargee, R.id.argee})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.disargee:
                // Finishing without setResult leaves the default cancelled result for the caller.
                finish();
                break;
            case R.id.argee:
                if (ShowUtil.noEmpty(content)) {
                    showDialog();
                    refundImpl.refuseRefund(action, this, id, ShowUtil.getText(content), this);
                } else {
                    ShowUtil.showToash(this, "请填写以上完整内容");
                }
                break;
        }
    }
}
