package com.my.remote.love.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Link inside a text: tapping it calls the listener. It keeps the text's colour with an underline.
 */
public class MyClickableSpan extends ClickableSpan {

    private final String text;
    private final SpanListener listener;

    public MyClickableSpan(String text, SpanListener listener) {
        this.text = text;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onSpan();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(true);
    }

    public interface SpanListener {
        void onSpan();
    }
}
