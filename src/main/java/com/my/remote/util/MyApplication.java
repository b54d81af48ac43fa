/*
 * Runs once at process start: records the display size, works out the external-storage and
 * database folders, copies province.db from the assets into the database folder when it is
 * missing, and initialises the image loader and the chat client. Other classes read the results
 * from the public static fields, which onCreate fills in.
 */
package com.my.remote.util;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's Application: keeps the screen size and the app's folders in static fields, copies
 * the region database (province.db) out of the assets on first start and sets up the image
 * loader.
 */
public class MyApplication extends Application {
    // 屏幕宽高（像素）
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;
    // SD卡根目录
    public static String SDCARD_PATH;
    // 导航等使用的图片/数据目录
    public static String IMAGES_FOLDER;
    // province.db 所在目录
    public static String DB_PATH;

    private static final String DB_NAME = "province.db";

    @Override
    public void onCreate() {
        super.onCreate();
        initScreen();
        initPath();
        // Must follow initPath, because copyDb builds its target from DB_PATH.
        copyDb();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        // ---- 聊天（环信）初始化 ----
        EMClient.getInstance().init(this, new EMOptions());
    }

    private void initScreen() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(metrics);
        SCREEN_WIDTH = metrics.widthPixels;
        SCREEN_HEIGHT = metrics.heightPixels;
    }

    private void initPath() {
        SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
        IMAGES_FOLDER = SDCARD_PATH + File.separator + "56yidi" + File.separator + "images";
        // The parent of the path getDatabasePath gives for province.db, that is, this app's
        // databases folder.
        DB_PATH = getDatabasePath(DB_NAME).getParent();
    }

    // 第一次启动时把 assets 里的地区库复制到 DB_PATH
    private void copyDb() {
        File file = new File(DB_PATH, DB_NAME);
        // An existing file, even an older one, is kept; only a missing file is copied.
        if (file.exists()) {
            return;
        }
        // The databases folder may not exist yet on a fresh install.
        file.getParentFile().mkdirs();
        InputStream is = null;
        OutputStream os = null;
        try {
            is = getAssets().open(DB_NAME);
            os = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        } catch (IOException e) {
            LogUtils.Log("MyApplication", "copy " + DB_NAME + " failed: " + e.getMessage());
            // Removes a partial copy so the exists check above does not skip the copy on the next
            // start.
            file.delete();
        } finally {
            try {
                if (is != null) is.close();
                if (os != null) os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
