/*
 * Gives two actions on an order whose id comes from the launching intent: asking for more time and
 * confirming that the service is over. Each button sends its own request. Either success returns
 * result 1 and closes the screen, while a failure only shows the returned message.
 */
package com.my.remote.activity;

import android.app.Activity;
import android.content.Context;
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

public class Service_Over_Activity extends Activity implements OrderCompleteListener, yyAjax_detail_complete_yanshiListener {

    private OrderCompleteImpl completeImpl;
    private String id;
    private Context context;
    private yyAjax_detail_complete_yanshiImpl yanshiImpl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_over);
        context = this;
        id = getIntent().getStringExtra("id");
        ViewUtils.inject(this);
        completeImpl = new OrderCompleteImpl();
        yanshiImpl = new yyAjax_detail_complete_yanshiImpl();
    }

    @OnClick({R.id.long_time, R.id.confirm_over})
    private void OnClick(View view) {
        switch (view.getId()) {
            case R.id.long_time:
                // Requests more time for this order; the outcome arrives in the yanshi callbacks
                // below.
                yanshiImpl.yyAjax_detail_complete_yanshi("yyAjax_detail_complete_yanshi", context, id, this);
                break;
            case R.id.confirm_over:
                completeImpl.complete("yyAjax_detail_complete", id, this, this);
                break;
        }
    }

    @Override
    public void completeSuccess(String msg) {
        ShowUtil.showToash(this, msg);
        // Result 1 lets the caller know the order state changed.
        setResult(1);
        finish();
    }

    @Override
    public void completeFailed(String msg) {
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void yyAjax_detail_complete_yanshisuccess(String msg) {
        setResult(1);
        finish();
    }

    @Override
    public void yyAjax_detail_complete_yanshifail(String msg) {
        ShowUtil.showToash(context, msg);
    }
}
