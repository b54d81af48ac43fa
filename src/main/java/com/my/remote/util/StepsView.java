/*
 * Stacks a custom-drawn bar above a row of TextView labels, one label per step. The chained
 * setters only store values in fields; drawView rebuilds the labels and invalidates the bar, whose
 * onDraw reads labels, the colours and completedPosition straight from the outer view. Each label
 * takes an equal-weight column, and the bar divides its width into the same number of equal
 * columns, so each dot sits above its label when the bar and the label row are the same width.
 */
package com.my.remote.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 订单进度条: a bar with one dot per step and the step labels under it. Steps up to the completed
 * position are drawn in the progress color. The setters chain; drawView applies them.
 */
public class StepsView extends LinearLayout {

    /**
     * Step labels; their count sets the number of dots and columns. Never null, as setLabels swaps
     * null for an empty array.
     */
    private String[] labels = new String[0];
    private int barColor = Color.LTGRAY;
    private int progressColor = Color.RED;
    private int labelColor = Color.DKGRAY;
    /**
     * Index of the last completed step; it is not range-checked when set, and onDraw clamps it for
     * the progress line.
     */
    private int completedPosition = 0;

    private BarView bar;
    private LinearLayout labelRow;

    public StepsView(Context context) {
        super(context);
        init();
    }

    public StepsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        bar = new BarView(getContext());
        // The bar is 20 dp tall; onDraw sizes the line and dots from that height and from the
        // column width.
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(20)));
        labelRow = new LinearLayout(getContext());
        labelRow.setOrientation(HORIZONTAL);
        addView(labelRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Keeps the caller's array itself, so later changes to that array show on the next draw.
     */
    public StepsView setLabels(String[] labels) {
        this.labels = labels == null ? new String[0] : labels;
        return this;
    }

    public StepsView setBarColorIndicator(int color) {
        this.barColor = color;
        return this;
    }

    public StepsView setProgressColorIndicator(int color) {
        this.progressColor = color;
        return this;
    }

    public StepsView setLabelColorIndicator(int color) {
        this.labelColor = color;
        return this;
    }

    /**
     * Like the other setters, this redraws nothing until drawView runs.
     */
    public StepsView setCompletedPosition(int position) {
        this.completedPosition = position;
        return this;
    }

    /**
     * Rebuilds the labels and redraws the bar with the values set so far.
     */
    public void drawView() {
        labelRow.removeAllViews();
        for (String label : labels) {
            TextView text = new TextView(getContext());
            text.setText(label);
            text.setTextColor(labelColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            text.setGravity(Gravity.CENTER);
            // Zero width with weight 1 gives every label an equal share of the row, matching the
            // bar's columns.
            labelRow.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        bar.invalidate();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * The line runs from the first step's centre to the last; each step is a dot in the middle
     * of its label column.
     */
    private class BarView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BarView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // With no labels the bar draws nothing, not even the base line.
            int count = labels.length;
            if (count == 0) {
                return;
            }
            // Worked numbers: width 300 and 3 labels give columns of 100, dot centres at 50, 150
            // and 250, and a base line from 50 to 250.
            float column = getWidth() / (float) count;
            float y = getHeight() / 2f;
            float radius = Math.min(getHeight() / 3f, column / 4f);
            paint.setStrokeWidth(radius / 2f);
            paint.setColor(barColor);
            canvas.drawLine(column / 2f, y, column * (count - 0.5f), y, paint);
            // Clamped so a position past the last step fills the line only up to the last dot; in
            // the worked example, position 1 draws the progress line from 50 to 150. A position of
            // 0 or less draws no progress line.
            int done = Math.min(completedPosition, count - 1);
            if (done > 0) {
                paint.setColor(progressColor);
                canvas.drawLine(column / 2f, y, column * (done + 0.5f), y, paint);
            }
            for (int i = 0; i < count; i++) {
                // Every dot up to and including completedPosition takes the progress colour, so
                // position 0 colours only the first dot and a negative position colours none.
                paint.setColor(i <= completedPosition ? progressColor : barColor);
                canvas.drawCircle(column * (i + 0.5f), y, radius, paint);
            }
        }
    }
}
