/*
 * Shows a confirm dialog built from the delete_dialog_util layout, with the message given to the
 * constructor put on screen in onCreate. Sure dismisses and then calls the listener's onSure if
 * there is one; cancel only dismisses.
 */
package com.my.remote.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;

/**
 * Confirm dialog: shows a message with cancel and sure. Sure closes the dialog and calls onSure;
 * cancel only closes it.
 */
public class DeleteDialog extends Dialog {
    private TextView if_text;
    private LinearLayout confirm_text;
    private LinearLayout cancel_text;
    private String text;
    private onSureLinstener linstener;

    public DeleteDialog(Context context, String text, onSureLinstener linstener) {
        super(context, R.style.DeleteDialog);
        this.text = text;
        this.linstener = linstener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key closes the dialog without calling onSure.
        setCancelable(true);
        getWindow().setContentView(R.layout.delete_dialog_util);
        if_text = (TextView) findViewById(R.id.if_text);
        if_text.setText(text);
        confirm_text = (LinearLayout) findViewById(R.id.confirm_text);
        cancel_text = (LinearLayout) findViewById(R.id.cancel_text);

        confirm_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already dismissed when onSure runs; with no listener, sure acts
                // like cancel.
                dismiss();
                if (linstener != null) {
                    linstener.onSure();
                }
            }
        });

        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface onSureLinstener {
        void onSure();
    }
}
