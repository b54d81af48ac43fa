/*
 * Passes each scroll change of the ScrollView on to one optional listener, after the parent class
 * has handled it.
 */
package com.my.remote.love.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll change to its listener.
 */
public class MyScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A null listener stops the reports. */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface ScrollViewListener {
        /**
         * l and t are the new horizontal and vertical scroll offsets in pixels; oldL and oldT are
         * the offsets before the change.
         */
        void onScrollChanged(MyScrollView scrollView, int l, int t, int oldL, int oldT);
    }
}
