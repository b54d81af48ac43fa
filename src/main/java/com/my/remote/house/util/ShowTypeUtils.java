/*
 * Builds the picker entirely in code: option names are copied into a String array behind an
 * ArrayAdapter, a vertical LinearLayout stacks a centered title over the ListView, and a Dialog
 * themed by transparentDialog hosts it at the bottom with the AnimBottom animation. Row positions
 * match indexes in list, which the click handler uses to find the chosen bean.
 */
package com.my.remote.house.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.house.bean.HouseTypeBean;

import java.util.ArrayList;

/**
 * Bottom list dialog for one house option (orientation, decoration, ownership...): a title and the
 * option names. A choice closes it and gives the option's id and name.
 */
public class ShowTypeUtils {

    public static void showHouseType(final ArrayList<HouseTypeBean> list, String title, Context context,
                                     final OnHouseTypeSelectListener listener) {
        // An empty list yields an empty array, so the dialog shows only the title.
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getName();
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setGravity(Gravity.CENTER);
        // 12dp in pixels for this screen, e.g. 24 px at density 2.0, truncated to int.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        titleView.setPadding(padding, padding, padding, padding);
        layout.addView(titleView);
        ListView listView = new ListView(context);
        listView.setId(R.id.list);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
        layout.addView(listView);

        final Dialog dialog = new Dialog(context, R.style.transparentDialog);
        // Window features must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        // Makes the window span the screen width; the params given to setContentView size only the
        // content inside it.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Tapping outside closes the dialog without any listener call.
        dialog.setCanceledOnTouchOutside(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // listener must be non-null, since it is called on tap without a check.
                listener.getType(list.get(position).getId(), list.get(position).getName());
            }
        });
        dialog.show();
    }

    public interface OnHouseTypeSelectListener {
        void getType(String id, String name);
    }
}
