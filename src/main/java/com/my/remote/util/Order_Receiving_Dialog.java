package com.my.remote.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.my.remote.R;

/**
 * Notice shown after taking an order (接单): the request went through and the poster decides.
 * It closes on a tap outside or with the screen that opened it.
 */
public class Order_Receiving_Dialog extends Dialog {

    public Order_Receiving_Dialog(Context context) {
        super(context, R.style.DeleteDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getContext().getResources().getDisplayMetrics());
        TextView text = new TextView(getContext());
        text.setText("接单成功，请等待需求方确认");
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setTextColor(Color.BLACK);
        text.setGravity(Gravity.CENTER);
        text.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(padding / 3f);
        text.setBackground(background);
        setContentView(text);
    }
}
