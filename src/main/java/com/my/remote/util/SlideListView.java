package com.my.remote.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * ListView whose rows slide left to show the view at the row's right end (the delete button).
 * The row layout holds the content first and that button last, beyond the right edge. One row
 * is open at a time; a touch anywhere else closes it.
 */
public class SlideListView extends ListView {

    private int touchSlop;
    private float downX;
    private float downY;
    /** Row under the finger since the last ACTION_DOWN. */
    private View touchedItem;
    /** Row left open, or null. */
    private View openItem;
    private boolean sliding;
    private boolean allowItemClick = true;

    public SlideListView(Context context) {
        super(context);
        init(context);
    }

    public SlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlideListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * False while a row is being slid, and for the tap that only closes an open row.
     */
    public boolean isAllowItemClick() {
        return allowItemClick;
    }

    /**
     * Closes the open row, if any.
     */
    public void turnNormal() {
        if (openItem != null) {
            openItem.scrollTo(0, 0);
            openItem = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            sliding = false;
            allowItemClick = true;
            int position = pointToPosition((int) downX, (int) downY);
            touchedItem = position == INVALID_POSITION ? null
                    : getChildAt(position - getFirstVisiblePosition());
            if (openItem != null) {
                // With a row open, a tap closes it instead of opening an item.
                allowItemClick = false;
                if (openItem != touchedItem) {
                    turnNormal();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE && isHorizontalMove(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!sliding && isHorizontalMove(ev)) {
                    sliding = true;
                    allowItemClick = false;
                    // The list drops its pressed row and pending click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (sliding) {
                    int hidden = hiddenWidth(touchedItem);
                    int start = touchedItem == openItem ? hidden : 0;
                    int x = (int) (start - (ev.getX() - downX));
                    touchedItem.scrollTo(Math.max(0, Math.min(hidden, x)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding) {
                    sliding = false;
                    int hidden = hiddenWidth(touchedItem);
                    if (touchedItem.getScrollX() > hidden / 2) {
                        touchedItem.scrollTo(hidden, 0);
                        if (openItem != null && openItem != touchedItem) {
                            openItem.scrollTo(0, 0);
                        }
                        openItem = touchedItem;
                    } else {
                        touchedItem.scrollTo(0, 0);
                        if (openItem == touchedItem) {
                            openItem = null;
                        }
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isHorizontalMove(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        return touchedItem != null && dx > touchSlop && dx > dy && hiddenWidth(touchedItem) > 0;
    }

    /**
     * Width of the row's last child, the part shown when the row is open.
     */
    private int hiddenWidth(View item) {
        if (!(item instanceof ViewGroup) || ((ViewGroup) item).getChildCount() < 2) {
            return 0;
        }
        ViewGroup group = (ViewGroup) item;
        View last = group.getChildAt(group.getChildCount() - 1);
        int width = last.getWidth();
        if (last.getLayoutParams() != null && last.getLayoutParams().width > width) {
            width = last.getLayoutParams().width;
        }
        return width;
    }
}
