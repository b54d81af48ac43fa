package com.my.remote.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical LinearLayout whose first child is a header that always shows and whose other children
 * are the content, shown by setShow(true) and hidden by setShow(false). The content starts hidden.
 */
public class ExpandLinearLayout extends LinearLayout {

    private boolean show;

    public ExpandLinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setShow(false);
    }

    public void setShow(boolean show) {
        this.show = show;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isShow() {
        return show;
    }
}
