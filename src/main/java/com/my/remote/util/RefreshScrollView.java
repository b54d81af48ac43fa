package com.my.remote.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * The scrolling content of a GifRefreshView. It may be pulled down at its top and up at its
 * bottom, each only when allowed, and reports every scroll to its listener.
 */
public class RefreshScrollView extends ScrollView {

    private boolean canDown = true;
    private boolean canUp = true;
    private ScrollViewListener scrollViewListener;

    public RefreshScrollView(Context context) {
        super(context);
    }

    public RefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Allows pull-down refresh. */
    public void setCanDown(boolean canDown) {
        this.canDown = canDown;
    }

    /** Allows pull-up load more. */
    public void setCanUp(boolean canUp) {
        this.canUp = canUp;
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    /** True at the top, when pull-down is allowed. */
    boolean canPullDown() {
        return canDown && getScrollY() <= 0;
    }

    /** True at the bottom, when pull-up is allowed. */
    boolean canPullUp() {
        if (!canUp) {
            return false;
        }
        View child = getChildAt(0);
        return child == null || getScrollY() >= child.getHeight() - getMeasuredHeight();
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(RefreshScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
