/*
 * Resolves a picker's Uri to a file path according to its kind: document Uris by their provider
 * authority, other content Uris by querying them, and file Uris by their path. Every database
 * lookup goes through getDataColumn, which reads the _data column of the first matching row; any
 * case it cannot resolve gives null.
 */
package com.my.remote.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns the Uri a gallery or file picker returns into the path of the image file on the device.
 */
public class UriToUri {

    /**
     * The file path behind imageUri: a file Uri, a media content Uri, or a document Uri from the
     * storage, downloads or media providers. null when no path is found.
     */
    public static String getImageAbsolutePath(Context context, Uri imageUri) {
        if (DocumentsContract.isDocumentUri(context, imageUri)) {
            String authority = imageUri.getAuthority();
            String docId = DocumentsContract.getDocumentId(imageUri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                // The document id is "volume:relative path"; only the primary volume is mapped, to
                // the external storage root plus the relative part, and any other volume falls
                // through to null.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    // The document id is read here as a numeric download id; text that is not a
                    // number returns null.
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // The id is "type:row id"; the type picks the media table and the row id is
                // matched against _ID. An unknown type leaves contentUri null, which getDataColumn
                // turns into null.
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(context, contentUri, MediaStore.Images.Media._ID + "=?",
                        new String[] { split[1] });
            }
        } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            return getDataColumn(context, imageUri, null, null);
        } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            return imageUri.getPath();
        }
        return null;
    }

    // The _data column (the file path) of the first row uri and selection give.
    private static String getDataColumn(Context context, Uri uri, String selection,
            String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        // MediaStore.Images.Media.DATA is the _data column name, and it is used here for download,
        // video and audio rows too.
        String column = MediaStore.Images.Media.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[] { column }, selection,
                    selectionArgs, null);
            // Only the first row is read; a null cursor or an empty result falls through to null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (IllegalArgumentException e) {
            // getColumnIndexOrThrow throws IllegalArgumentException when the result has no such
            // column, and that case returns null.
            return null;
        } finally {
            // The finally block closes the cursor on every path, including the early return of a
            // found path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
