package com.my.remote.util;

import android.content.Context;

import com.my.remote.bean.Item;

import java.util.ArrayList;

/**
 * Fixed choices for the popups and drop-down filters: membership lengths, transaction months and
 * transaction types. Each Item's id is the value sent to the server, its name what is shown.
 */
public class PopWindowData {

    /**
     * Membership lengths; the id is the number of months (VipPay multiplies it by the monthly
     * price).
     */
    public static ArrayList<Item> getMonths(Context context) {
        ArrayList<Item> list = new ArrayList<Item>();
        int[] months = {1, 3, 6, 12};
        for (int month : months) {
            list.add(item(month + "", month + "个月"));
        }
        return list;
    }

    /**
     * Month filter of the transaction list: "" for all, then "1" to "12".
     */
    public static ArrayList<Item> getMonth(Context context) {
        ArrayList<Item> list = new ArrayList<Item>();
        list.add(item("", "全部"));
        for (int month = 1; month <= 12; month++) {
            list.add(item(month + "", month + "月"));
        }
        return list;
    }

    /**
     * Type filter of the transaction list: "" for all, "1" income, "2" spending.
     */
    public static ArrayList<Item> getMonthType(Context context) {
        ArrayList<Item> list = new ArrayList<Item>();
        list.add(item("", "全部"));
        list.add(item("1", "收入"));
        list.add(item("2", "支出"));
        return list;
    }

    private static Item item(String id, String name) {
        Item item = new Item();
        item.setId(id);
        item.setName(name);
        return item;
    }
}
