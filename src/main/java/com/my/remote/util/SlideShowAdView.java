/*
 * Builds a FrameLayout holding a ViewPager that fills it and a row of dot ImageViews centred at
 * its bottom. setImages fills the images list and the dot row together, one dot per drawable, and
 * gives the pager an adapter that serves those same ImageView instances; each page change repaints
 * the dots through selectDot. A Runnable on a Handler turns the pager every ROLL_DELAY
 * milliseconds; it is posted when the view is attached and removed when it is detached, so pages
 * turn only while the view is in a window.
 */
package com.my.remote.util;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.my.remote.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图 of local drawables: a pager with one dot per image that turns to the next image every
 * few seconds while it is on screen.
 */
public class SlideShowAdView extends FrameLayout {

    /**
     * Milliseconds between automatic page turns, and also the wait before the first turn after
     * attaching.
     */
    private static final long ROLL_DELAY = 4000;

    private ViewPager pager;
    private LinearLayout dots;
    /**
     * Pages by position, read by both the adapter and roll; image i matches dot child i.
     */
    private final List<ImageView> images = new ArrayList<ImageView>();
    private final Handler handler = new Handler();
    /**
     * Re-posts itself each time it runs, so one post keeps it going until removeCallbacks; the
     * modulo wraps the last page to the first, e.g. with 3 images page 2 goes to 0. With 0 or 1
     * image it only re-posts.
     */
    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
            }
            handler.postDelayed(this, ROLL_DELAY);
        }
    };

    public SlideShowAdView(Context context) {
        super(context);
        init();
    }

    public SlideShowAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        pager = new ViewPager(getContext());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(getContext());
        dots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(dots, params);
        // Keeps the dots in step with the page, whether roll or a swipe turned it.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * Shows the given drawables in order, starting with the first.
     */
    public void setImages(int[] resIds) {
        // Clearing both first makes a second call replace the images rather than add to them, and
        // keeps image i and dot i paired.
        images.clear();
        dots.removeAllViews();
        for (int res : resIds) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setImageResource(res);
            images.add(image);
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.leftMargin = dp(4);
            params.rightMargin = dp(4);
            dots.addView(dot, params);
        }
        // A single image needs no dots.
        dots.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
        // A new adapter on each call, reading the images list, so the pager rebuilds its pages
        // from the new list.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so each key matches
                // only its own view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(images.get(position));
                return images.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Marks the first dot to match the first image; with no images there are no dots to mark.
        selectDot(0);
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(
                    i == position ? R.drawable.dot_red : R.drawable.dot_gray);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first leaves a single pending roll, so the turn rate never doubles.
        handler.removeCallbacks(roll);
        handler.postDelayed(roll, ROLL_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the rolling, so roll no longer runs for a view that is off screen.
        handler.removeCallbacks(roll);
        super.onDetachedFromWindow();
    }

    /**
     * Converts dp to whole pixels with the display density, truncating; e.g. 8 dp at density 1.5
     * is 12 px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
