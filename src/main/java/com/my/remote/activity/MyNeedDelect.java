/*
 * Confirmation dialog for deleting an order. It reuses the my_need_back layout and replaces its
 * prompt and button text. Confirming sends the id through XqDetailDelectImpl. Success returns
 * result 1 and closes; failure shows the message and keeps the dialog open.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.StringListener;
import com.my.remote.impl.XqDetailDelectImpl;
import com.my.remote.util.ShowUtil;

/**
 * @Description 删除订单
 */
public class MyNeedDelect extends DialogBaseActivity implements StringListener {
    @ViewInject(R.id.content_undo)
    private TextView content_undo;
    @ViewInject(R.id.deal_modify)
    private TextView deal_modify;
    private XqDetailDelectImpl delectImpl;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_need_back);
        id = getIntent().getStringExtra("id");
        ViewUtils.inject(this);
        // The shared layout is relabelled here, so the same dialog can serve a delete prompt.
        content_undo.setText("是否确定删除此订单?");
        deal_modify.setText("删除");
        delectImpl = new XqDetailDelectImpl();
    }

    @OnClick({R.id.text_return, R.id.deal_modify})
    private void OnClick(View view) {
        switch (view.getId()) {
            case R.id.text_return:
                finish();
                break;
            case R.id.deal_modify:
                showDialog();
                delectImpl.delect(id, "dz", this);
                break;
        }
    }

    @Override
    public void onSuccess(String msg) {
        closeDialog();
        // The success message is not shown; result 1 alone tells the caller the order was deleted.
        setResult(1);
        finish();
    }

    @Override
    public void onFailed(String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);
    }
}
