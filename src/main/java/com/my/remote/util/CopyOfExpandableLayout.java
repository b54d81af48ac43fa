package com.my.remote.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Second copy of ExpandableLayout, used by the share forms: the header opens and closes the
 * content, which starts hidden.
 */
public class CopyOfExpandableLayout extends ExpandableLayout {

    public CopyOfExpandableLayout(Context context) {
        super(context);
    }

    public CopyOfExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
