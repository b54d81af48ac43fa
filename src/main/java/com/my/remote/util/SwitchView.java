/*
 * Draws a two-state switch itself and keeps the state in one boolean. A click goes through
 * performClick, which flips the state, repaints and calls the listener; onDraw paints the track
 * and thumb from the current state.
 */
package com.my.remote.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track with a round thumb, off (grey, thumb left) at first. Each tap
 * flips it and tells the OnChangedListener the new state.
 */
public class SwitchView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnChangedListener listener;

    public SwitchView(Context context) {
        super(context);
        // Without this, a tap never reaches performClick.
        setClickable(true);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // The state flips before the listener runs, so the listener gets the new state; any
        // OnClickListener on the view runs afterwards, in super.performClick.
        checked = !checked;
        invalidate();
        if (listener != null) {
            listener.OnChanged(this, checked);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 by 30 dp unless the parent fixes or caps the size.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // Half the height fully rounds the track's ends and sizes the thumb, which sits 2 px
        // inside the track; e.g. width 100 and height 60 put the thumb centre at 30 when off and
        // at 70 when on.
        float radius = height / 2f;
        paint.setColor(checked ? 0xff4cd964 : 0xffdddddd);
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float cx = checked ? width - radius : radius;
        canvas.drawCircle(cx, radius, radius - 2, paint);
    }

    public interface OnChangedListener {
        void OnChanged(SwitchView switchView, boolean checkState);
    }
}
