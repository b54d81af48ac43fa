package com.my.remote.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.my.remote.R;

/**
 * "支付成功" with the amount paid; the pay screens show it for two seconds before they close.
 */
public class Payed_Activity extends Dialog {
    private String money;

    public Payed_Activity(Context context, String money) {
        super(context, R.style.DeleteDialog);
        this.money = money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setContentView(R.layout.payed_dialog);
        TextView payedMoney = (TextView) findViewById(R.id.payed_money);
        payedMoney.setText("￥" + money);
    }
}
