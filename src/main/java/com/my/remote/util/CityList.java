package com.my.remote.util;

import android.content.Context;

import com.Province;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 城市列表 for the city pickers, read from the local region database (province.db).
 */
public class CityList {

    /**
     * Every city, that is every row under a province (upid 0), sorted by first letter and then
     * pinyin so rows sharing a letter stay together. Empty when the database cannot be read.
     */
    public static List<Province> getCityList(Context context) {
        DbUtils db = DbUtils.create(context, MyApplication.DB_PATH, "province.db");
        List<Province> list = new ArrayList<Province>();
        try {
            List<Province> provinces = db.findAll(Selector.from(Province.class).where("upid", "=", "0"));
            Object[] ids = new Object[provinces.size()];
            for (int i = 0; i < provinces.size(); i++) {
                ids[i] = provinces.get(i).getCatid();
            }
            if (ids.length > 0) {
                list = db.findAll(Selector.from(Province.class).where("upid", "in", ids));
            }
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            db.close();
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
