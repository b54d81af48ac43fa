/*
 * Notice dialog in the DeleteDialog style that shows one message, with a confirm area that only
 * closes it. The message comes from the two-argument constructor; the one-argument form leaves
 * text null.
 */
package com.my.remote.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;

public class WenXin_TiShi extends Dialog {
    private TextView if_text;
    private String text;
    private LinearLayout confirm_text;

    public WenXin_TiShi(Context context, String text) {
        super(context, R.style.DeleteDialog);
        this.text = text;
    }

    /**
     * Leaves text null, so onCreate passes null to setText.
     */
    public WenXin_TiShi(Context context) {
        super(context, R.style.DeleteDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        getWindow().setContentView(R.layout.wenxin_tishi);
        if_text = (TextView) findViewById(R.id.if_text);
        if_text.setText(text);
        confirm_text = (LinearLayout) findViewById(R.id.confirm_text);

        confirm_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping confirm only dismisses the dialog; no result goes back to the caller.
                dismiss();
            }
        });
    }
}
