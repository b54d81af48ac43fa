package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.OrderRefundListener;
import com.my.remote.impl.OrderRefundImpl;
import com.my.remote.util.EdittextUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

/**
 * 我的预约申请退款 (yyAjax_detail_aplmoney).
 * Extras "id" (order) and "money" (what was paid). Sends the refund type, the amount and the
 * reason; result 1 once the request is taken, so MyOrderDetail reloads.
 */
public class Apply_for_Refund_Reimburse_Activity extends BaseActivity implements OrderRefundListener {

    @ViewInject(R.id.money)
    private TextView money_text;
    @ViewInject(R.id.refund_group)
    private RadioGroup refund_group;
    @ViewInject(R.id.tcost)
    private EditText tcost;
    @ViewInject(R.id.reason)
    private EditText reason;

    private String id;
    private String money;
    /**
     * tra_cat as the server reads it: "0" full refund and cancel the service, "1" part refund and
     * keep the service, "2" part refund and cancel the service. Null until one is checked.
     */
    private String tra_cat;
    private OrderRefundImpl refundImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_for_refund_reimburse);
        TitleUtil.initTitle(this, "申请退款");
        id = getIntent().getStringExtra("id");
        money = getIntent().getStringExtra("money");
        ViewUtils.inject(this);
        money_text.setText(money);
        EdittextUtil.setPricePoint(tcost);
        refundImpl = new OrderRefundImpl();
        refund_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.type_01:
                        // A full refund is the whole amount paid.
                        tra_cat = "0";
                        tcost.setText(money);
                        tcost.setEnabled(false);
                        break;
                    case R.id.type_02:
                        tra_cat = "1";
                        tcost.setEnabled(true);
                        break;
                    case R.id.type_03:
                        tra_cat = "2";
                        tcost.setEnabled(true);
                        break;
                }
            }
        });
    }

    @OnClick(R.id.commit)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit:
                if (tra_cat == null || ShowUtil.isEmpty(tcost) || ShowUtil.isEmpty(reason)) {
                    ShowUtil.showToash(this, "请填写以上完整内容");
                    return;
                }
                // The amount is more than 0 and at most what was paid, e.g. 0 < 50 <= 80.
                double cost = Double.parseDouble(ShowUtil.getText(tcost));
                if (cost <= 0 || cost > Double.parseDouble(money)) {
                    ShowUtil.showToash(this, "退款金额不能大于订单金额且须大于0");
                    return;
                }
                showDialog();
                refundImpl.setId(id);
                refundImpl.setTra_cat(tra_cat);
                refundImpl.setTra_rea(ShowUtil.getText(reason));
                refundImpl.setTra_tcost(ShowUtil.getText(tcost));
                refundImpl.refundMoney(this, this);
                break;
        }
    }

    @Override
    public void refundSuccess(String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);
        setResult(1);
        finish();
    }

    @Override
    public void refundFailed(String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);
    }
}
