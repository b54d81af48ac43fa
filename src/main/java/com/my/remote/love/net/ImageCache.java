/*
 * Configures Glide when it is registered as a GlideModule: bitmaps decode as RGB_565, and the disk
 * cache goes under lovedemo/cache in external storage. No extra components are registered.
 */
package com.my.remote.love.net;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;

import java.io.File;

/**
 * 图片缓存地址，放在外部存储目录下
 */
public class ImageCache   implements GlideModule {
    @Override public void applyOptions(Context context, GlideBuilder builder) {
        // RGB_565 takes 2 bytes per pixel instead of 4 and has no alpha channel.
        builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);
        File cacheFile= Environment.getExternalStorageDirectory();
        // Produces "<external storage root>/lovedemo/cache/", ending with a separator.
        String path=cacheFile + File.separator +"lovedemo"+File.separator+"cache"+File.separator;
        // 1000 × 100000 = 100,000,000 bytes, about 95 MiB.
        int diskCacheSize = 1000 * 100000; // 100mb
        builder.setDiskCache(new DiskLruCacheFactory(path,diskCacheSize));
    }

    @Override public void registerComponents(Context context, Glide glide) {
    }
}
