/*
 * Dialog offering two actions on an order: confirm completion, or request a delayed completion.
 * Each button sends its own action string with the order id through its own implementation. Either
 * success shows the message, returns result 1 and closes. Either failure only shows the message.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.OrderCompleteListener;
import com.my.remote.dao.yyAjax_detail_complete_yanshiListener;
import com.my.remote.impl.OrderCompleteImpl;
import com.my.remote.impl.yyAjax_detail_complete_yanshiImpl;
import com.my.remote.util.ShowUtil;

/**
 * @Description 完成
 */
public class MyNeedComplete extends DialogBaseActivity implements
        OrderCompleteListener, yyAjax_detail_complete_yanshiListener {
    private String id;
    private OrderCompleteImpl completeImpl;
    private yyAjax_detail_complete_yanshiImpl yanshiImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_over);
        id = getIntent().getStringExtra("id");
        ViewUtils.inject(this);
        completeImpl = new OrderCompleteImpl();
        yanshiImpl = new yyAjax_detail_complete_yanshiImpl();
    }

    @OnClick({R.id.confirm_over, R.id.long_time})
    private void OnClick(View v) {
        switch (v.getId()) {
            // 完成
            case R.id.confirm_over:
                // No progress dialog is shown, so repeated taps can send repeated requests.
                completeImpl.complete("dzAjax_detail_complete", id, this, this);
                break;
            // 延时完成
            case R.id.long_time:
                yanshiImpl.yyAjax_detail_complete_yanshi(
                        "dzAjax_detail_complete_yanshi", this, id, this);

                break;
            default:
                break;
        }
    }

    @Override
    public void completeSuccess(String msg) {
        ShowUtil.showToash(this, msg);
        // Result 1 tells the calling screen the order state changed.
        setResult(1);
        finish();
    }

    @Override
    public void completeFailed(String msg) {
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void yyAjax_detail_complete_yanshisuccess(String msg) {
        ShowUtil.showToash(this, msg);
        // The delayed completion returns the same result 1 as a normal completion.
        setResult(1);
        finish();
    }

    @Override
    public void yyAjax_detail_complete_yanshifail(String msg) {
        ShowUtil.showToash(this, msg);
    }
}
