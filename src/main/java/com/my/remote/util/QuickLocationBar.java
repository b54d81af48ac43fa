/*
 * Side index bar of 27 labels that maps a finger's vertical position to one label. onDraw splits
 * the view height into equal slots and paints the label in slot choose in red. onTouchEvent
 * computes the slot under the finger. Only when that slot changes does it update choose, the
 * optional dialog text view and the listener, then redraw. Lifting or cancelling resets choose to
 * -1, which clears the highlight and hides the dialog.
 */
package com.my.remote.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 字母索引条: "#" and A to Z drawn top to bottom. Touching or sliding over a letter shows it in
 * the dialog text view and reports it to the listener; lifting the finger hides the dialog.
 */
public class QuickLocationBar extends View {

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnTouchLetterChangeListener listener;
    private TextView textDialog;
    /**
     * Index of the highlighted label; -1 means none, so the first touch always counts as a change.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QuickLocationBar(Context context) {
        super(context);
    }

    public QuickLocationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuickLocationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    /** The view that shows the touched letter large; it is hidden until a touch. */
    public void setTextDialog(TextView textDialog) {
        this.textDialog = textDialog;
        if (textDialog != null) {
            textDialog.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each label gets an equal slice, e.g. a 540 px tall bar gives 20 px per label.
        float itemHeight = getHeight() / (float) LETTERS.length;
        // Text is 80 percent of a slot but never above 12sp, so short bars shrink the letters
        // instead of overlapping them.
        paint.setTextSize(Math.min(itemHeight * 0.8f, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.RED : Color.DKGRAY);
            float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
            // The baseline sits at the slot's bottom, raised by half the spare space, e.g. with
            // slot 20 and text 16, label 0 is at 18 and label 1 at 38.
            float y = itemHeight * (i + 1) - (itemHeight - paint.getTextSize()) / 2;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Same slot split as onDraw: with 27 labels on 540 px, y = 50 gives 50/540*27 = 2.5,
        // truncated to 2, which is label B; a y slightly above the top still truncates to 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Moving within one slot repeats the same index and is ignored, so the listener
                // hears each letter once per entry; indexes past either end are dropped.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (textDialog != null) {
                        textDialog.setText(LETTERS[index]);
                        textDialog.setVisibility(View.VISIBLE);
                    }
                    if (listener != null) {
                        listener.touchLetterChange(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (textDialog != null) {
                    textDialog.setVisibility(View.GONE);
                }
                invalidate();
                break;
        }
        // Returning true keeps this view receiving the later MOVE and UP events of the gesture.
        return true;
    }

    public interface OnTouchLetterChangeListener {
        void touchLetterChange(String s);
    }
}
