/*
 * Builds drop-down popups under an anchor view and turns a tap on a row into a listener call. Each
 * public method assembles its content with panel, label or list and opens it through show. Only
 * then does it attach click handlers, because each handler needs the returned PopupWindow to
 * dismiss it before calling the listener. The list pickers share list, which wraps the caller's
 * item listener so the popup closes first; the same position then indexes the caller's own name or
 * data array.
 */
package com.my.remote.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.Item;
import com.my.remote.bean.UnitBean;

import java.util.ArrayList;

/**
 * 弹出选择框 shown under a view: the city choice on the home page, the search type, service
 * units and month counts. A choice closes the popup and goes to the listener.
 */
public class PopWindowUtils {

    /** Hot cities offered in the city popup, as on the city picker. */
    private static final String[] HOT_CITY = {"上海", "北京", "广州", "深圳", "杭州", "西安", "成都", "沈阳", "苏州"};

    /**
     * City popup. The listener gets type 1 with a picked hot city, 2 for "locate me" and 3 for
     * the full city picker.
     */
    public static void showCity(Context context, View view, final SelectCityListener listener) {
        // White vertical panel holding a grey heading, the three-column hot-city grid, and two
        // black tappable rows below it.
        LinearLayout layout = panel(context);
        layout.addView(label(context, "热门城市", false));
        GridView grid = new GridView(context);
        // Same id as the city picker's hot-city grid.
        grid.setId(R.id.gird_city);
        // Nine hot cities at three per row give a 3 by 3 grid.
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, HOT_CITY));
        layout.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView locate = label(context, "定位到当前城市", true);
        layout.addView(locate);
        TextView more = label(context, "更多城市", true);
        layout.addView(more);
        // The popup is opened before the click handlers are set, because each handler must close
        // this instance.
        final PopupWindow pop = show(layout, view);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                pop.dismiss();
                // The grid adapter is backed by HOT_CITY itself, so the tapped position indexes
                // the same array, e.g. position 4 yields 杭州.
                listener.getSelect(1, HOT_CITY[position]);
            }
        });
        locate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                // For types 2 and 3 the name passed is the row text itself, so callers branch on
                // the type, not on a city.
                listener.getSelect(2, "定位到当前城市");
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                listener.getSelect(3, "更多城市");
            }
        });
    }

    /**
     * Search type popup: 1 需求 (demands), 2 店铺 (shops), 3 服务 (services).
     */
    public static void showSearchType(Context context, View view, final SelectSearchListener listener) {
        final String[] names = {"需求", "店铺", "服务"};
        list(context, view, names, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Rows follow the names array, so position 0, 1, 2 becomes type 1, 2, 3 with the
                // matching label.
                listener.getSelect(position + 1, names[position]);
            }
        });
    }

    /**
     * Service unit popup. Rows read "元/unit"; the listener gets the unit id and that text.
     */
    public static void showPop(Context context, View view, final ArrayList<UnitBean> units,
                               final SelectCityListener listener) {
        // There is one row per unit in list order, so a row's position is also its index in units;
        // an empty list gives an empty popup.
        final String[] names = new String[units.size()];
        for (int i = 0; i < units.size(); i++) {
            // A unit named 小时 shows as 元/小时.
            names[i] = "元/" + units.get(i).getName();
        }
        list(context, view, names, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The id is turned into text and parsed back to int, so it must read as a whole
                // number in int range or Integer.parseInt throws NumberFormatException inside the
                // click.
                listener.getSelect(Integer.parseInt(String.valueOf(units.get(position).getId())), names[position]);
            }
        });
    }

    /**
     * Item popup (month counts): rows show the item names; the listener gets the item.
     */
    public static void showPop(Context context, View view, final ArrayList<Item> items,
                               final selectMonth listener) {
        String[] names = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).getName();
        }
        list(context, view, names, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The listener gets the Item object at the tapped row rather than its name, since
                // names mirror items one to one.
                listener.select(items.get(position));
            }
        });
    }

    /**
     * Shared list popup with one simple text row per name; tapping a row dismisses the popup, then
     * forwards the unchanged parent, view, position and id to click.
     */
    private static void list(Context context, View view, String[] names,
                             final AdapterView.OnItemClickListener click) {
        LinearLayout layout = panel(context);
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
        layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        final PopupWindow pop = show(layout, view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Dismissing first means a listener that opens another popup or dialog is not left
                // underneath this one.
                pop.dismiss();
                click.onItemClick(parent, v, position, id);
            }
        });
    }

    /**
     * A white background is needed here because show gives the popup window itself a transparent
     * one.
     */
    private static LinearLayout panel(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        return layout;
    }

    /**
     * Builds a 15sp text row with 12dp padding on every side; clickable rows are black and take
     * taps, while non-clickable ones are grey headings.
     */
    private static TextView label(Context context, String text, boolean clickable) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(clickable ? Color.BLACK : Color.GRAY);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // 12dp in pixels for this screen, e.g. 24 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setClickable(clickable);
        return textView;
    }

    /**
     * Opens content below anchor as a focusable popup, as wide as the screen and as tall as its
     * content, and returns it so callers can dismiss it.
     */
    private static PopupWindow show(View content, View anchor) {
        PopupWindow pop = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable together with outside touch lets a tap outside the popup close it.
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.showAsDropDown(anchor);
        return pop;
    }

    /** City and unit choices: a type or id and its name. */
    public interface SelectCityListener {
        /**
         * type is 1, 2 or 3 from showCity, or the unit id from the unit popup.
         */
        void getSelect(int type, String name);
    }

    /** Search type choice: 1, 2 or 3 and its name. */
    public interface SelectSearchListener {
        void getSelect(int type, String typename);
    }

    /** Month count choice. */
    public interface selectMonth {
        void select(Item item);
    }
}
