// Stand-in for xUtils 2 (BitmapUtils): decodes an image from an http(s) URL or a file path off the main thread and shows it.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3);

    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    /** An ImageView gets the bitmap as its image, any other view as its background. */
    public void display(final View view, final String uri) {
        final Handler main = new Handler(Looper.getMainLooper());
        LOADER.execute(() -> {
            final Bitmap bitmap = load(uri);
            if (bitmap == null) {
                return;
            }
            main.post(() -> {
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageBitmap(bitmap);
                } else {
                    view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
                }
            });
        });
    }

    private static Bitmap load(String uri) {
        if (uri == null || uri.isEmpty()) {
            return null;
        }
        if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
            return BitmapFactory.decodeFile(uri);
        }
        try (InputStream in = new URL(uri).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
