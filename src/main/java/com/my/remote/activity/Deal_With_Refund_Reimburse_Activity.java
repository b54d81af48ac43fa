/*
 * Shows the details of a refund application for the order in the "id" extra and lets the user
 * remove it. onCreate opens the progress dialog and requests the details. showSuccess fills type,
 * time and content and keeps tra_bh, which the remove request needs. A successful removal returns
 * result code 1 and closes the screen.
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

// 订单退款申请详情
public class Deal_With_Refund_Reimburse_Activity extends DialogBaseActivity implements ShowRefundLinstener, RemoveRefundListener {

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
     * Null until the details arrive; deal_modify does nothing while it is null, so a tap before
     * showSuccess is ignored.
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
        refundImpl.showDate("yyAjax_detail_selectapl", id, this);
        removeImpl = new RemoveRefundImpl();
    }


    @OnClick({R.id.deal_modify, R.id.text_return})
    private void OnClick(View view) {
        switch (view.getId()) {
            case R.id.deal_modify:
                if (tra_bh != null) {
                    removeImpl.remove("yyAjax_detail_removeapl", id, this, tra_bh, this);
                }
                break;
            case R.id.text_return:
                finish();
                break;
        }
    }

    @Override
    public void showSuccess() {
        type.setText(refundImpl.getType());
        time.setText(refundImpl.getTime());
        content.setText(refundImpl.getContent());
        // Kept so that the remove request can send it back together with the id.
        tra_bh = refundImpl.getTra_bh();
        closeDialog();
    }

    @Override
    public void showFailed(String msg) {
        ShowUtil.showToash(this, msg);
        // Without details there is nothing to act on, so the screen shows the message and closes.
        finish();
        closeDialog();
    }

    @Override
    public void removeSuccess(String msg) {
        // Result code 1 tells the caller the application was removed.
        setResult(1);
        ShowUtil.showToash(this, msg);
        finish();
    }

    @Override
    public void removeFailed(String msg) {
        // The screen stays open and tra_bh is still held, so the user can tap remove again.
        ShowUtil.showToash(this, msg);
    }
}
