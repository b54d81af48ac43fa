/*
 * Screen for a refused refund or reimbursement with two buttons, complaint and modify request.
 * Both are wired through xUtils injection.
 */
package com.my.remote.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.util.ShowUtil;

/**
 * 拒绝退款报销
 *
 */
public class Refuse_Refund_Reimburse_Activity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refuse_refund_reimburse);
        ViewUtils.inject(this);
    }

    /**
     * Neither button opens another screen. Each only shows a toast naming its action.
     */
    @OnClick({R.id.complaint, R.id.modify_apply_for})
    private void OnClick(View view) {
        switch (view.getId()) {
            case R.id.complaint:
                ShowUtil.showToash(this, "投诉");
                break;
            case R.id.modify_apply_for:
                ShowUtil.showToash(this, "修改申请");
                break;
        }
    }

}
