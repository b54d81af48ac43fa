package com.my.remote.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Photos taken or picked for upload: scaled-down decoding, Base64 JPEG for the server, the album
 * folder the camera writes to, and the media scan / clean-up of the camera's file.
 */
public class PictureUtil {

    // A photo is decoded down to about this size (pixels).
    private static final int REQ_WIDTH = 480;
    private static final int REQ_HEIGHT = 800;

    /** Reads the photo at filePath and returns it as Base64 of a JPEG at quality 40. */
    public static String bitmapToString(String filePath) {
        return bitmapToString(getSmallBitmap(filePath));
    }

    /** bitmap as Base64 of a JPEG at quality 40. */
    public static String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Decodes the image at filePath, skipping pixels by a power of two so that it is no larger
     * than about 480x800.
     */
    public static Bitmap getSmallBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, REQ_WIDTH, REQ_HEIGHT);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
            int reqHeight) {
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        while (height / (inSampleSize * 2) >= reqHeight && width / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /** Tells the media scanner about the photo at path, so the gallery lists it. */
    public static void galleryAddPic(Context context, String path) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(new File(path)));
        context.sendBroadcast(mediaScanIntent);
    }

    /** Deletes the file at path (the camera's file when the shot was cancelled). */
    public static void deleteTempFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /** The app's album in the pictures folder of external storage, created when missing. */
    public static File getAlbumDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "56yd");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
