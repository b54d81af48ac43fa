/*
 * Builds the whole viewer each time show() is called: a full-screen dialog holding a ViewPager
 * with a caption over its bottom edge. The pager adapter makes one ImageView per url, loads it
 * with Glide and gives each the same close listener. The page listener and the initial call both
 * write the caption through label(), so it reads the hint plus the current page.
 */
package com.my.remote.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.my.remote.R;

/**
 * 查看大图: the images full screen on black, starting at the tapped one; swipe between them, a tap
 * closes the viewer. A hint text and the page number show at the bottom.
 */
public class ImageUtils {

    private final Activity activity;
    /**
     * Image addresses in page order; the array length is the page count and the total shown in the
     * caption.
     */
    private final String[] url;
    /**
     * Zero-based index of the page shown first.
     */
    private final int position;
    private String contentText = "";

    public ImageUtils(Activity activity, String[] url, int position) {
        this.activity = activity;
        this.url = url;
        this.position = position;
    }

    /** Hint shown under the image, e.g. "点击关闭". */
    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(activity);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, 0, 0, 40);
        root.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // One listener shared by every page, so a tap on any image dismisses the dialog.
        final View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return url.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(activity).load(url[index]).error(R.drawable.default_img).into(image);
                image.setOnClickListener(close);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                // Removes the view that instantiateItem made for this page.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                text.setText(label(index));
            }
        });
        pager.setCurrentItem(position);
        // Set directly for the starting page, so the caption is right even if no selection is
        // reported for it.
        text.setText(label(position));
        dialog.setContentView(root);
        dialog.show();
    }

    private String label(int index) {
        // Two spaces part the hint from the one-based page number; e.g. hint "点击关闭" at index 0 of
        // 3 urls gives "点击关闭  1/3".
        return contentText + "  " + (index + 1) + "/" + url.length;
    }
}
