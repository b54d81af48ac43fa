package com.my.remote.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * ExpandLinearLayout whose header opens and closes the content when tapped. The content starts
 * hidden; setShow(false) closes it, e.g. once a choice in it is made.
 */
public class ExpandableLayout extends ExpandLinearLayout {

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            getChildAt(0).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setShow(!isShow());
                }
            });
        }
    }
}
