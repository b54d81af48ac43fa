package com.my.remote.love.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.my.remote.R;

/**
 * 图片加载 through Glide: from a URL or a local file path into an image view, with or without the
 * caches, or as a bitmap handed to a callback.
 */
public class ImageLoader {

    /**
     * Loads path (URL or file) into view, bypassing the memory and disk caches so a changed image
     * at the same address shows at once.
     */
    public static void loadImageNoCache(Context context, String path, ImageView view) {
        Glide.with(context).load(path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.default_img).error(R.drawable.default_img).into(view);
    }

    /** Loads path (URL or file) into view through the caches. */
    public static void loadImageHaveCache(Context context, String path, ImageView view) {
        Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_img).error(R.drawable.default_img).into(view);
    }

    /** Shows a drawable resource in view. */
    public static void showImage(Context context, int resId, ImageView view) {
        Glide.with(context).load(resId).into(view);
    }

    /** Loads path as a bitmap and hands it to the callback on the main thread when it is ready. */
    public static void getBitmap(Context context, String path, final BitmapCallBack callBack) {
        Glide.with(context).load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                callBack.callback(resource);
            }
        });
    }

    public interface BitmapCallBack {
        void callback(Bitmap bitmap);
    }
}
