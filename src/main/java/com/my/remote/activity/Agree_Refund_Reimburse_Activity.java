/*
 * Shows the agree-refund or reimbursement screen from its layout, with no state or logic of its
 * own.
 */
package com.my.remote.activity;

import android.app.Activity;
import android.os.Bundle;

import com.my.remote.R;

/**
 * 同意退款/报销单
 */
public class Agree_Refund_Reimburse_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agree_refund_reimburse);
    }
}
