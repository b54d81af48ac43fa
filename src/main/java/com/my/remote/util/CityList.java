package com.my.remote.util;

import android.content.Context;

import com.Province;
import com.my.remote.impl.CityData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 城市列表 for the city pickers, read from the local region database (province.db).
 */
public class CityList {

    /**
     * Every city as CityData.getAllCity counts them (the municipalities stand as cities), sorted
     * by first letter and then pinyin so rows sharing a letter stay together. Empty when the
     * database cannot be read.
     */
    public static List<Province> getCityList(Context context) {
        List<Province> list = CityData.getAllCity(context);
        if (list == null) {
            list = new ArrayList<Province>();
        }
        Collections.sort(list, new Comparator<Province>() {
            @Override
            public int compare(Province a, Province b) {
                int c = text(a.getFirstchar()).compareTo(text(b.getFirstchar()));
                return c != 0 ? c : text(a.getPinyin()).compareTo(text(b.getPinyin()));
            }
        });
        return list;
    }

    private static String text(String s) {
        return s == null ? "" : s.toUpperCase();
    }
}
