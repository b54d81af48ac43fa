/*
 * Dialog-style screen that collects text for one record, whose id comes from the launching intent.
 * Agree submits the text through detail_jiedan_updateImpl and shows a progress dialog while it
 * runs. The result arrives on one of the two listener methods: success closes the screen with
 * result 1, and failure hides the progress and shows the message, leaving the screen open.
 * Disagree closes the screen without setting a result.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.detail_jiedan_updateListener;
import com.my.remote.impl.detail_jiedan_updateImpl;
import com.my.remote.util.ShowUtil;

public class XiuGai_ShenQing extends DialogBaseActivity implements detail_jiedan_updateListener {

    @ViewInject(R.id.text_title)
    private TextView text_title;
    @ViewInject(R.id.content)
    private EditText content;
    private detail_jiedan_updateImpl noAccpetImpl;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiugai_shenqing);
        id = getIntent().getStringExtra("id");
        ViewUtils.inject(this);
        noAccpetImpl = new detail_jiedan_updateImpl();
    }

    @OnClick({R.id.agree, R.id.disagree})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.agree://同意
                if (ShowUtil.noEmpty(content)) {
                    showDialog();
                    // Only non-empty text is sent; this activity is both the context and the
                    // listener for the reply.
                    noAccpetImpl.detail_jiedan_update(id, this, ShowUtil.getText(content), this);
                } else {
                    ShowUtil.showToash(this, "请填写以上完整内容");
                }
                break;
            case R.id.disagree:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void detail_jiedan_updatesuccess(String msg) {
        closeDialog();
        // Result 1 tells the launching screen that the update succeeded.
        setResult(1);
        finish();
    }

    @Override
    public void detail_jiedan_updateail(String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);
    }

}
