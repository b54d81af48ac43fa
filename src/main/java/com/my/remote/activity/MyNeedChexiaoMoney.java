/*
 * Dialog that shows a pending refund request for an order and lets the user withdraw it. onCreate
 * fetches the request details through ShowRefundImpl. showSuccess fills the type, time and content
 * views and keeps the request number tra_bh. The withdraw button sends that number through
 * RemoveRefundImpl. A successful withdrawal returns result 1 to the caller.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.RemoveRefundListener;
import com.my.remote.dao.ShowRefundLinstener;
import com.my.remote.impl.RemoveRefundImpl;
import com.my.remote.impl.ShowRefundImpl;
import com.my.remote.util.ShowUtil;

/**
 * @Description 撤销金额
 */
public class MyNeedChexiaoMoney extends DialogBaseActivity implements
        ShowRefundLinstener, RemoveRefundListener {
    @ViewInject(R.id.type)
    private TextView type;
    @ViewInject(R.id.time)
    private TextView time;
    @ViewInject(R.id.content)
    private TextView content;
    private ShowRefundImpl refundImpl;
    private String id;
    private RemoveRefundImpl removeImpl;
    /**
     * Request number; it stays null until showSuccess runs, so withdrawal is possible only after
     * the details load.
     */
    private String tra_bh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deal_with_refund_reimburse);
        id = getIntent().getStringExtra("id");
        ViewUtils.inject(this);
        showDialog();
        refundImpl = new ShowRefundImpl();
        // The dialog shown before this call is closed in showSuccess or showFailed.
        refundImpl.showDate("dzAjax_detail_selectapl", id, this);
        removeImpl = new RemoveRefundImpl();
    }

    @OnClick({R.id.text_return, R.id.deal_modify})
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.text_return:
                finish();
                break;
            case R.id.deal_modify:
                if (tra_bh != null) {
                    removeImpl.remove("dzAjax_detail_removeapl", id, this,
                            tra_bh, this);
                }
                break;
        }
    }

    @Override
    public void showSuccess() {
        type.setText(refundImpl.getType());
        time.setText(refundImpl.getTime());
        content.setText(refundImpl.getContent());
        tra_bh = refundImpl.getTra_bh();
        closeDialog();
    }

    @Override
    public void showFailed(String msg) {
        ShowUtil.showToash(this, msg);
        // If the details cannot be loaded, the screen closes, since there is nothing to withdraw.
        finish();
        closeDialog();
    }

    @Override
    public void removeSuccess(String msg) {
        // Result 1 lets the calling screen see that the request was withdrawn.
        setResult(1);
        ShowUtil.showToash(this, msg);
        finish();
    }

    @Override
    public void removeFailed(String msg) {
        ShowUtil.showToash(this, msg);
    }
}
