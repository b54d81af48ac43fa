package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;

/**
 * 同意退款: dialog-styled notice shown by Customer_DemandOrderdetail once its grAjax_detail_agreetui
 * call has gone through. It takes no extras and returns result 1, so the order reloads.
 */
public class CustomerdemandAgreeRefund extends DialogBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customerdemand_agree_refund);
        ViewUtils.inject(this);
        // The refund is already agreed, so leaving by back reloads the order too.
        setResult(1);
    }

    @OnClick(R.id.confirm)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                finish();
                break;
        }
    }
}
