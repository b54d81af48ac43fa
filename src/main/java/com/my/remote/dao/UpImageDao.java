/*
 * Passes a Bitmap with a Context; UpImageLinstener receives the outcome.
 */
package com.my.remote.dao;

import android.content.Context;
import android.graphics.Bitmap;

public interface UpImageDao {
    void upData(Context context, Bitmap bmp, UpImageLinstener upImageLinstener);
}
