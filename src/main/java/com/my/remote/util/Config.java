/*
 * Stores the signed-in user, the remembered login, the chosen and located city and the coordinates
 * as strings in the private "config" SharedPreferences file through the two helpers get and put.
 * Each setter writes with commit, so the value is on disk when it returns, and each getter reads
 * "" for a key never set. Only the remembered password goes through passwordKey and an AES/GCM
 * cipher before it is written, and getPassword reverses that; isLogin is derived from the user id.
 */
package com.my.remote.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * The signed-in user and the chosen/located city, kept in one SharedPreferences file. Every value
 * is a string and reads as "" when never set; an empty user id means nobody is signed in.
 */
public class Config {
    private static final String PREFS = "config";

    private static final String USER_ID = "user_id";
    private static final String PHONE = "phone";
    private static final String USER_NAME = "user_name";
    private static final String PASSWORD = "password";
    private static final String IMG = "img";
    private static final String CITY_ID = "city_id";
    private static final String CITY_NAME = "city_name";
    private static final String LOCATION_CITY = "location_city";
    private static final String LAT = "lat";
    private static final String LNG = "lng";
    private static final String DIVER_TOKER = "diver_toker";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    private static void put(Context context, String key, String value) {
        // commit writes synchronously on the calling thread, so a later get from any Config method
        // sees the value.
        prefs(context).edit().putString(key, value).commit();
    }

    // 用户id（mra_bh），空表示未登录
    public static String getUserID(Context context) {
        return get(context, USER_ID);
    }

    public static void setUserID(Context context, String id) {
        put(context, USER_ID, id);
    }

    public static boolean isLogin(Context context) {
        // Null and "" both count as signed out.
        return !TextUtils.isEmpty(getUserID(context));
    }

    public static String getPhone(Context context) {
        return get(context, PHONE);
    }

    public static void setPhone(Context context, String phone) {
        put(context, PHONE, phone);
    }

    // 记住的登录账号和密码；密码只以 AndroidKeyStore 里的 AES 密钥（Android 6.0 起）加密后保存（IV 加上密文，Base64），
    // 做不到时不记住密码，解不开时读作 ""
    public static String getUserName(Context context) {
        return get(context, USER_NAME);
    }

    public static void setUserName(Context context, String name) {
        put(context, USER_NAME, name);
    }

    public static String getPassword(Context context) {
        String saved = get(context, PASSWORD);
        // Below Android 6.0 setPassword never stores a ciphertext, so there is nothing to decrypt
        // here.
        if (TextUtils.isEmpty(saved) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return "";
        }
        try {
            byte[] data = Base64.decode(saved, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The stored bytes hold the 12-byte IV first and then the ciphertext with the 128-bit
            // tag GCM checks; a changed value or a lost key throws, and the catch turns that into
            // "".
            cipher.init(Cipher.DECRYPT_MODE, passwordKey(), new GCMParameterSpec(128, data, 0, 12));
            return new String(cipher.doFinal(data, 12, data.length - 12), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static void setPassword(Context context, String password) {
        String saved = "";
        // Empty input, an older Android or any cipher failure all store "", which also erases a
        // password remembered before.
        if (!TextUtils.isEmpty(password) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // No IV is passed, so the keystore picks a fresh one on each save; getPassword
                // splits at 12 bytes, so it relies on getIV returning 12 here. Example: "abc"
                // seals to 19 bytes, 31 with the IV, 44 Base64 characters.
                cipher.init(Cipher.ENCRYPT_MODE, passwordKey());
                byte[] iv = cipher.getIV();
                byte[] sealed = cipher.doFinal(password.getBytes("UTF-8"));
                byte[] data = new byte[iv.length + sealed.length];
                System.arraycopy(iv, 0, data, 0, iv.length);
                System.arraycopy(sealed, 0, data, iv.length, sealed.length);
                saved = Base64.encodeToString(data, Base64.NO_WRAP);
            } catch (Exception e) {
                saved = "";
            }
        }
        put(context, PASSWORD, saved);
    }

    // 加密记住的密码的密钥，留在 AndroidKeyStore 里，不出现在文件中
    private static SecretKey passwordKey() throws Exception {
        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        // An AndroidKeyStore must be loaded, with null, before aliases can be looked up.
        store.load(null);
        // The alias is the same string as the preference key; the first call creates the key and
        // later calls reuse it, so passwords saved earlier stay readable.
        if (store.containsAlias(PASSWORD)) {
            return (SecretKey) store.getKey(PASSWORD, null);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        // GCM and no padding must match the "AES/GCM/NoPadding" transformation used above, or
        // cipher.init fails.
        generator.init(new KeyGenParameterSpec.Builder(PASSWORD, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }

    // 头像
    public static String getImg(Context context) {
        return get(context, IMG);
    }

    public static void setImg(Context context, String img) {
        put(context, IMG, img);
    }

    // 当前城市
    public static String getCityID(Context context) {
        return get(context, CITY_ID);
    }

    public static void setCityID(Context context, String cityID) {
        put(context, CITY_ID, cityID);
    }

    public static String getCityName(Context context) {
        return get(context, CITY_NAME);
    }

    public static void setCityName(Context context, String cityName) {
        put(context, CITY_NAME, cityName);
    }

    // 定位得到的城市
    public static String getLocationCity(Context context) {
        return get(context, LOCATION_CITY);
    }

    public static void setLocationCity(Context context, String city) {
        put(context, LOCATION_CITY, city);
    }

    // 定位得到的经纬度
    public static String getLat(Context context) {
        return get(context, LAT);
    }

    public static void setLat(Context context, String lat) {
        put(context, LAT, lat);
    }

    public static String getLng(Context context) {
        return get(context, LNG);
    }

    public static void setLng(Context context, String lng) {
        put(context, LNG, lng);
    }

    // 推送的设备token，上传给服务器（App_Add）
    public static String getDiverToker(Context context) {
        return get(context, DIVER_TOKER);
    }
}
