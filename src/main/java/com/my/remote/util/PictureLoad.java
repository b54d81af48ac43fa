package com.my.remote.util;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.my.remote.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Arrays;
import java.util.List;

/**
 * Loads images into ImageViews through the image loader (cached in memory and on disk), and shows
 * images full screen. An image is a URL or a local file path.
 */
public class PictureLoad {

    private static DisplayImageOptions options;

    /** Loads url into img; the loader is set up with context's application on first use. */
    public static void showImg(Context context, String url, ImageView img) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(
                    ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        showImg(url, img);
    }

    /**
     * Loads url into img with the loader the application has set up; an empty url or a failed load
     * shows the default picture.
     */
    public static void showImg(String url, ImageView img) {
        if (options == null) {
            options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                    .showImageForEmptyUri(R.drawable.placeholder).showImageOnFail(R.drawable.placeholder)
                    .build();
        }
        ImageLoader.getInstance().displayImage(toUri(url), img, options);
    }

    public static void bigImage(Context context, String url, int position) {
        bigImage(context, Arrays.asList(url), position);
    }

    public static void bigImage(Context context, String[] urls, int position) {
        bigImage(context, Arrays.asList(urls), position);
    }

    /**
     * Shows urls full screen, one per page, starting at position. Tapping an image closes them.
     */
    public static void bigImage(final Context context, final List<String> urls, int position) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView img = new ImageView(context);
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                showImg(context, urls.get(position), img);
                return img;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.show();
    }

    // A local path gets the file scheme the loader needs.
    private static String toUri(String url) {
        if (url != null && url.startsWith("/")) {
            return "file://" + url;
        }
        return url;
    }
}
