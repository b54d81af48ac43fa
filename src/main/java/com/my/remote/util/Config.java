package com.my.remote.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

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
        return !TextUtils.isEmpty(getUserID(context));
    }

    public static String getPhone(Context context) {
        return get(context, PHONE);
    }

    public static void setPhone(Context context, String phone) {
        put(context, PHONE, phone);
    }

    // 记住的登录账号和密码
    public static String getUserName(Context context) {
        return get(context, USER_NAME);
    }

    public static void setUserName(Context context, String name) {
        put(context, USER_NAME, name);
    }

    public static String getPassword(Context context) {
        return get(context, PASSWORD);
    }

    public static void setPassword(Context context, String password) {
        put(context, PASSWORD, password);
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
