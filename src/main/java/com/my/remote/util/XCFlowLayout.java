/*
 * Measures and places its visible children in rows, wrapping to a new row when the next child
 * would pass the content width. onMeasure and onLayout apply the same wrap rule, so the height
 * measured from the rows matches where the children are placed, provided the view gets the width
 * it measured for. Children set to GONE take no space and break no row. Both spacing setters
 * request a new layout, so a change takes effect.
 */
package com.my.remote.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewGroup that lays its children left to right in rows, starting a new row when the next child
 * does not fit. horizontalSpacing (pixels) separates children in a row, verticalSpacing rows.
 */
public class XCFlowLayout extends ViewGroup {

    /**
     * Gap between neighbours in a row, in pixels; it is not added before the first child or after
     * the last.
     */
    private int horizontalSpacing;
    private int verticalSpacing;

    public XCFlowLayout(Context context) {
        super(context);
    }

    public XCFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Content width available to a row; with no limit from the parent, every child stays on
        // one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild takes off this view's padding, so each child is measured against the
            // content area.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The lineWidth > 0 check lets the first child of a row always stay, even one wider
            // than maxWidth. Example: maxWidth 100, spacing 10 and widths 40, 40, 40 give a row of
            // 90, then 90 + 10 + 40 = 140 sends the third child to a new row.
            if (lineWidth > 0 && lineWidth + horizontalSpacing + childWidth > maxWidth) {
                // The row is full: it is closed and the child starts the next one.
                usedWidth = Math.max(usedWidth, lineWidth);
                // first keeps verticalSpacing from being added above the top row; each later row
                // adds it once.
                height += (first ? 0 : verticalSpacing) + lineHeight;
                first = false;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The loop never closes the last row, so it is added here; with no visible children, width
        // and height stay 0.
        if (lineWidth > 0) {
            usedWidth = Math.max(usedWidth, lineWidth);
            height += (first ? 0 : verticalSpacing) + lineHeight;
        }
        // An exact width is taken as given; otherwise the widest row plus padding is used, capped
        // by an AT_MOST size.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        setMeasuredDimension(width,
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Same rule as onMeasure: left already includes the trailing spacing, so left +
            // childWidth > maxRight is the same test as lineWidth + spacing + childWidth > content
            // width.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                // The next row starts below the tallest child of the row just finished.
                top += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(left, top, left + childWidth, top + childHeight);
            left += childWidth + horizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
