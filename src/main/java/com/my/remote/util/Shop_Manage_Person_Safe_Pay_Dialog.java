/*
 * Dialog that shows a caller-supplied message in the text_dialog view, using the
 * Shop_Manage_Per_Pay_Dialog style. The text is fixed at construction and applied when the dialog
 * is first created.
 */
package com.my.remote.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.my.remote.R;

/**
 * 自定义Dialog
 * 支付密码设置提示
 */
public class Shop_Manage_Person_Safe_Pay_Dialog extends Dialog {
    private Context context;
    private TextView textcontext;
    private String text;

    public Shop_Manage_Person_Safe_Pay_Dialog(Context context, String text) {
        super(context, R.style.Shop_Manage_Per_Pay_Dialog);
        this.context = context;
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // The layout must be set before findViewById runs, or the lookup returns null and setText
        // throws.
        getWindow().setContentView(R.layout.shop_manage_person_safe_pay_dialog);
        textcontext = (TextView) findViewById(R.id.text_dialog);
        textcontext.setText(text);

    }


}
