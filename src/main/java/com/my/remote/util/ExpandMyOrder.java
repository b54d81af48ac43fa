package com.my.remote.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The "my orders" section of the personal page: its header opens and closes the list of order
 * entries below it, which starts hidden.
 */
public class ExpandMyOrder extends ExpandableLayout {

    public ExpandMyOrder(Context context) {
        super(context);
    }

    public ExpandMyOrder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
