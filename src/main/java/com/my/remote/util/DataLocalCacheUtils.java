package com.my.remote.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 本地数据缓存: keeps the last response of a list as a text file on external storage, one file
 * per name.
 */
public class DataLocalCacheUtils {

    /**
     * Writes data to the cache file for name, replacing what it held. Failures are only logged.
     */
    public static void writeDataToLocal(String data, String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "56yidi" + File.separator + "cache");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(new File(dir, name)), "UTF-8");
            writer.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
