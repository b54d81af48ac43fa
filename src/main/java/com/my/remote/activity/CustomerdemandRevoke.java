/*
 * Takes a required text and sends it with the "id" extra through grAjax_detail_refuse_order; argee
 * submits and disargee closes without a request. On success it returns result code 1 and finishes.
 * On failure it closes the progress dialog, shows the server message and keeps the input for
 * another try.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.grAjax_detail_refuse_orderListener;
import com.my.remote.impl.grAjax_detail_refuse_orderImpl;
import com.my.remote.util.ShowUtil;

// 用户端 拒绝接单
public class CustomerdemandRevoke extends DialogBaseActivity implements grAjax_detail_refuse_orderListener {


    @ViewInject(R.id.content)
    private EditText content;
    private String id;
    private grAjax_detail_refuse_orderImpl revokeImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_revoke);
        id = getIntent().getStringExtra("id");
        ViewUtils.inject(this);
        revokeImpl = new grAjax_detail_refuse_orderImpl();
    }


    @OnClick({R.id.argee, R.id.disargee})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.argee:
                // Empty input is stopped with a toast; only non-empty text opens the dialog and
                // sends the request.
                if (ShowUtil.noEmpty(content)) {
                    showDialog();
                    revokeImpl.grAjax_detail_refuse_order(id, this, ShowUtil.getText(content), this);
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
    public void grAjax_detail_refuse_ordersuccess(String msg) {
        closeDialog();
        // The caller sees result 1 only after a successful request; leaving through disargee keeps
        // the default result.
        setResult(1);
        finish();
    }

    @Override
    public void grAjax_detail_refuse_orderfail(String msg) {
        closeDialog();
        // The activity stays open, so the same text can be sent again.
        ShowUtil.showToash(this, msg);
    }
}
