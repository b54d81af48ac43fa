/*
 * Wraps one call to PayService.pay; the activity is used only for the toast, and the listener only
 * on success.
 */
package com.my.remote.util;

import android.app.Activity;
import android.widget.Toast;

import com.onlinepay.PayService;

/**
 * 在线支付：交给在线支付服务，支付成功后回调success("1", 支付单号)，未支付时提示
 */
public class PayMoney {
    private Activity activity;
    private successLinter linter;

    public interface successLinter {
        void success(String result, String pay_id);
    }

    public PayMoney(Activity activity, successLinter linter) {
        this.activity = activity;
        this.linter = linter;
    }

    public void pay(String subject, double amount) {
        PayService.Result result = PayService.pay(subject, amount);
        // An unpaid result never calls the listener, so callers get no failure callback.
        if (result.isPaid()) {
            linter.success("1", result.getTradeNo());
        } else {
            Toast.makeText(activity, "未支付", Toast.LENGTH_SHORT).show();
        }
    }
}
