/*
 * Confirmation dialog in the DeleteDialog style that shows a message and calls back when the
 * confirm area is tapped. The text and listener are fixed at construction and bound in onCreate.
 */
package com.my.remote.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;

public class Show_Text extends Dialog {
    private TextView if_text;
    private String text;
    private LinearLayout confirm_text;
    private onSureLinstener linstener;

    public Show_Text(Context context, String text,onSureLinstener linstener) {
        super(context, R.style.DeleteDialog);
        this.text = text;
        this.linstener = linstener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        getWindow().setContentView(R.layout.show_text);
        if_text = (TextView) findViewById(R.id.if_text);
        if_text.setText(text);
        confirm_text = (LinearLayout) findViewById(R.id.confirm_text);

        confirm_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onSure runs, and both happen only when a listener
                // was given.
                if (linstener != null){
                    dismiss();
                    linstener.onSure();
                }

            }
        });

    }

    /**
     * Implemented by callers to act on the confirmation.
     */
    public interface onSureLinstener{
        void onSure();
    }
}
