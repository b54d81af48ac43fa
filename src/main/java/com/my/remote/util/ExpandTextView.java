/*
 * Shows a text limited to four lines, with a tap toggle below when it runs longer. setText marks
 * the view for a fresh check and requests layout; the next onMeasure measures the text at full
 * length to count its lines, then either leaves the toggle hidden or reapplies the four-line limit
 * and shows the toggle. Taps on the toggle only flip collapsed and the line limit, which needs no
 * new count.
 */
package com.my.remote.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text that shows its first 4 lines, with a "展开" / "收起" toggle below it when it is longer.
 * A new text starts collapsed.
 */
public class ExpandTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 4;

    private TextView content;
    private TextView toggle;
    private boolean collapsed = true;
    // Set by setText: the next measure finds out whether the toggle is needed.
    private boolean relayout;

    public ExpandTextView(Context context) {
        super(context);
        init(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        content = new TextView(context);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        content.setTextColor(0xff666666);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggle = new TextView(context);
        toggle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        toggle.setTextColor(0xff1e88e5);
        toggle.setGravity(Gravity.RIGHT);
        toggle.setText("展开");
        toggle.setVisibility(GONE);
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapsed = !collapsed;
                // setMaxLines itself asks for a new layout, so relayout stays false here.
                content.setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
                toggle.setText(collapsed ? "展开" : "收起");
            }
        });
        addView(toggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        relayout = true;
        collapsed = true;
        toggle.setText("展开");
        content.setText(text);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // While the view is GONE the flag stays set, so the check runs at the first measure after
        // it shows.
        if (!relayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        // Measured in full first, to count the text's lines.
        toggle.setVisibility(GONE);
        content.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a 3-line text ends here in full with no toggle; a 6-line text goes on to show 4
        // lines and "展开".
        if (content.getLineCount() <= COLLAPSED_LINES) {
            return;
        }
        if (collapsed) {
            content.setMaxLines(COLLAPSED_LINES);
        }
        toggle.setVisibility(VISIBLE);
        // Measured again because the line limit and the toggle's visibility changed the height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
