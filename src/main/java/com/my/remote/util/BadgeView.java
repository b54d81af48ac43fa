/*
 * Builds a rounded red count badge and, in the constructor, moves the target into a new
 * FrameLayout that takes the target's place and layout params in its parent, with the badge
 * layered on top. The badge starts hidden; show() and hide() toggle it, and setBadgePosition moves
 * it by changing the gravity of the layout params it was added with.
 */
package com.my.remote.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small red count badge drawn over a target view. The target is wrapped in a FrameLayout in its
 * parent, in its place, and the badge sits in that frame. Hidden until show().
 */
public class BadgeView extends TextView {

    /**
     * The same object the frame holds for the badge, so setBadgePosition edits the params the
     * frame lays it out by.
     */
    private FrameLayout.LayoutParams badgeParams;

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        int padding = dip(4);
        setPadding(padding, 0, padding, 0);
        setMinWidth(dip(16));
        setMinHeight(dip(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xffe53935);
        // Half the 16dp minimum height, so a one-digit badge is round and longer counts become a
        // pill.
        background.setCornerRadius(dip(8));
        setBackgroundDrawable(background);
        setVisibility(View.GONE);
        badgeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        ViewGroup parent = (ViewGroup) target.getParent();
        // Without a parent the target is left as it is and the badge is attached nowhere.
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(context);
            frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            frame.addView(this, badgeParams);
            // Inserting at the old index with the old params keeps the target's place and size in
            // the parent.
            parent.addView(frame, index, params);
        }
    }

    /**
     * Corner of the target the badge sits in: 1 top left, 2 top right, 3 bottom left, 4 bottom
     * right, 5 centre.
     */
    public void setBadgePosition(int position) {
        switch (position) {
            case 1:
                badgeParams.gravity = Gravity.TOP | Gravity.LEFT;
                break;
            case 2:
                badgeParams.gravity = Gravity.TOP | Gravity.RIGHT;
                break;
            case 3:
                badgeParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case 4:
                badgeParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            case 5:
                badgeParams.gravity = Gravity.CENTER;
                break;
        }
        // Any other value keeps the current gravity; setLayoutParams reapplies the params so the
        // change is laid out.
        setLayoutParams(badgeParams);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    private int dip(float dp) {
        // Rounds to the nearest pixel, e.g. 16dp at density 1.5 is 24 and 4dp is 6.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
