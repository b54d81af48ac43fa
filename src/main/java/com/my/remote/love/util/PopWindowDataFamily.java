/*
 * Opens a full-width, focusable PopupWindow at the bottom of the activity's window, with one text
 * row per item name. Tapping a row closes the popup and, if a listener is set, passes the matching
 * Item back.
 */
package com.my.remote.love.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.my.remote.R;
import com.my.remote.bean.Item;

import java.util.ArrayList;

/**
 * Choice list at the bottom of the screen for server-given options (relations, education): rows
 * show the item names; a choice closes it and goes to the listener. A list not loaded yet (null)
 * shows empty.
 */
public class PopWindowDataFamily {

    public static void showFamily(Activity activity, final ArrayList<Item> list, final onSelect listener) {
        // A null list gives zero rows instead of failing, so the popup opens empty.
        String[] names = new String[list == null ? 0 : list.size()];
        for (int i = 0; i < names.length; i++) {
            // Names keep the list's order, so a row's position is also its index in list.
            names[i] = list.get(i).getName();
        }
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setId(R.id.list);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
        final PopupWindow pop = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With focusable set in the constructor and a background drawable, a tap outside the popup
        // closes it.
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pop.dismiss();
                if (listener != null) {
                    // Reads the item by row position; with a null list there are no rows, so this
                    // is never reached.
                    listener.onSelect(list.get(position));
                }
            }
        });
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public interface onSelect {
        void onSelect(Item item);
    }
}
