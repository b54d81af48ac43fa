/*
 * Lays a full-size ViewPager under a row of dots centered at its bottom. setImgLocalData or
 * setImgUrlData fill the shared images list with one ImageView per entry, then showImages rebuilds
 * the dots and the adapter and starts a Runnable that reposts itself on handler and turns one page
 * every ROLL_DELAY ms. Each page change repaints the dots. Attaching to and detaching from the
 * window restart and stop the rolling, and each image's tap sends its index to the listener.
 */
package com.my.remote.love.util;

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

import com.bumptech.glide.Glide;
import com.my.remote.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 头部轮播图: pages of local drawables or image URLs with one dot each. Once given its images it
 * turns to the next page every few seconds until stopRoll; a tap reports the page's position.
 */
public class BannerViewPage extends FrameLayout {

    /**
     * Milliseconds between automatic page turns, and before the first turn after startRoll.
     */
    private static final long ROLL_DELAY = 4000;

    private ViewPager pager;
    private LinearLayout dots;
    /**
     * Shared by the adapter, the roll and the dots; its order is the page order and fixes each
     * image's tap position.
     */
    private final List<ImageView> images = new ArrayList<ImageView>();
    private HeaderViewClickListener listener;
    private final Handler handler = new Handler();
    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                // Wraps to the first page: with 3 images, from page 2 it goes to (2+1)%3 = 0. With
                // fewer than 2 images it only reposts.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
            }
            // Reposting from inside run keeps the loop going until stopRoll removes it.
            handler.postDelayed(this, ROLL_DELAY);
        }
    };

    public BannerViewPage(Context context) {
        super(context);
        init();
    }

    public BannerViewPage(Context context, AttributeSet attrs) {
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
        // dp converts to pixels for the screen density, e.g. 8 dp at density 2 gives 16 px; the
        // cast drops any fraction.
        params.bottomMargin = dp(8);
        addView(dots, params);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public void setOnHeaderViewClickListener(HeaderViewClickListener listener) {
        this.listener = listener;
    }

    /** Shows the given drawables and starts rolling. */
    public void setImgLocalData(List<Integer> data) {
        // Clearing first makes newImage number the new pages from 0; the old views stay with the
        // old adapter until showImages replaces it.
        images.clear();
        for (Integer res : data) {
            ImageView image = newImage();
            image.setImageResource(res);
        }
        showImages();
    }

    /** Shows the images at the given URLs and starts rolling. */
    public void setImgUrlData(List<String> data) {
        images.clear();
        for (String url : data) {
            ImageView image = newImage();
            // Glide loads asynchronously, so each page shows the placeholder until its image
            // arrives, and the same picture if loading fails.
            Glide.with(getContext()).load(url).placeholder(R.drawable.default_img)
                    .error(R.drawable.default_img).into(image);
        }
        showImages();
    }

    public void startRoll() {
        // Removing any pending post first keeps repeated calls from running two loops and turning
        // pages twice as fast.
        handler.removeCallbacks(roll);
        handler.postDelayed(roll, ROLL_DELAY);
    }

    public void stopRoll() {
        handler.removeCallbacks(roll);
    }

    private ImageView newImage() {
        // Read before the add below, so the first image gets 0, the second 1, and so on; this
        // captured copy is what the tap reports.
        final int position = images.size();
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.HeaderViewClick(position);
                }
            }
        });
        images.add(image);
        return image;
    }

    private void showImages() {
        dots.removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.leftMargin = dp(4);
            params.rightMargin = dp(4);
            dots.addView(dot, params);
        }
        // A single image or none shows no dots.
        dots.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(images.get(position));
                // The ImageView itself is the page key, which is why isViewFromObject compares the
                // two directly.
                return images.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view; it stays in images and is added back when the pager
                // needs that page again.
                container.removeView((View) object);
            }
        });
        // The dots were just created without an image, so the first one, for the page a fresh
        // adapter starts on, is marked here.
        selectDot(0);
        startRoll();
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
        // Only restarts when there are pages; detaching had stopped the loop.
        if (!images.isEmpty()) {
            startRoll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the posts so the handler does not keep turning pages of a view that is off screen.
        stopRoll();
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** Told the position of a tapped banner image. */
    public interface HeaderViewClickListener {
        void HeaderViewClick(int position);
    }
}
