/*
 * Complaint screen for one order. On open it asks TouSuDetailImpl for an existing complaint. If
 * one exists, showSuccess shows its text read-only and hides the submit button. If not, showFailed
 * leaves the form editable. Submitting sends the typed text through OrderTouSuImpl, which is set
 * up in onCreate with the action, order id and two category values.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.OrderTouSuListener;
import com.my.remote.dao.ShowPingjiaListener;
import com.my.remote.impl.OrderTouSuImpl;
import com.my.remote.impl.TouSuDetailImpl;
import com.my.remote.util.ShowUtil;

/**
 * @Description 投诉
 */
public class MyNeedComplain extends DialogBaseActivity implements
        OrderTouSuListener, ShowPingjiaListener {
    // 提交投诉的action
    public static final String ACTION = "dzAjax_detail_tousu";
    // 查看投诉action
    public static final String SHOWACTION = "dzAjax_tousu_detail";
    @ViewInject(R.id.complaint)
    private LinearLayout complaint;
    @ViewInject(R.id.content)
    private EditText content;
    @ViewInject(R.id.show)
    private LinearLayout show;
    private OrderTouSuImpl suImpl;
    private String id;
    private TouSuDetailImpl detailImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complanit_complain_activity);
        id = getIntent().getStringExtra("id");
        ViewUtils.inject(this);
        // The loading view is shown here and cleared by onDone in both showSuccess and showFailed.
        onLoading(show);
        suImpl = new OrderTouSuImpl();
        // 设置投诉action
        suImpl.setAction(ACTION);
        // 设置投诉订单编号
        suImpl.setId(id);
        suImpl.setTdh_cat("1");
        suImpl.setPdm_cat("0");
        detailImpl = new TouSuDetailImpl();
        detailImpl.setAction(SHOWACTION);
        // The same arguments are used again by the retry button in error().
        detailImpl.show(id, "1", "1", this);
    }

    @OnClick({R.id.complaint, R.id.text_return})
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.complaint:
                // 投诉内容
                if (TextUtils.isEmpty(ShowUtil.getText(content))) {
                    ShowUtil.showToash(this, "请填写以上完整内容");
                } else {
                    showDialog();
                    suImpl.setContent(ShowUtil.getText(content));
                    suImpl.tousu(this, this);
                }
                break;
            case R.id.text_return:
                finish();
                break;
        }
    }

    @Override
    public void tousuSuccess(String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);
        // The screen closes only on success; on failure it stays open so the user can try again.
        finish();
    }

    @Override
    public void tousuFailed(String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void showSuccess() {
        content.setText(detailImpl.getContent());
        // An existing complaint can only be viewed, not edited or sent again.
        content.setEnabled(false);
        complaint.setVisibility(View.GONE);
        onDone();
    }

    @Override
    public void showFailed(String msg) {
        // No complaint found (or a failed lookup) leaves the form as it is, so the user can write
        // a new one.
        onDone();
    }

    @Override
    public void error() {
        onError();
        // 错误点击事件
        mLayout.setErrorButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                detailImpl.show(id, "1", "1", MyNeedComplain.this);
            }
        });
    }
}
