package com.my.remote.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Supplies the images of an HTML text (news content). Each img tag first gets an empty
 * placeholder; the image is loaded from its URL and, when it arrives, fills the placeholder scaled
 * to the text view's width, and the text is laid out again.
 */
public class MyImageGet implements Html.ImageGetter {

    private final TextView textView;
    private final Context context;

    public MyImageGet(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable drawable = new UrlDrawable();
        drawable.setBounds(0, 0, 0, 0);
        Glide.with(context).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                // Wider images shrink to the text width, keeping their proportions.
                if (max > 0 && width > max) {
                    height = height * max / width;
                    width = max;
                }
                drawable.image = new BitmapDrawable(context.getResources(), resource);
                drawable.image.setBounds(0, 0, width, height);
                drawable.setBounds(0, 0, width, height);
                textView.setText(textView.getText());
            }
        });
        return drawable;
    }

    /** Placeholder that draws the loaded image once there is one. */
    private static class UrlDrawable extends BitmapDrawable {
        Drawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }
    }
}
