package com.my.remote.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Empty state of a list: while the list's adapter is empty (or not yet set) the list is hidden and
 * a prompt takes its place.
 */
public class ListViewUtil {

    private static final String EMPTY = "暂无数据";

    public static void ListViewEmpty(Context context, ListView listView) {
        ListViewEmpty(context, listView, EMPTY);
    }

    /**
     * Shows msg in place of listView while it has no rows. Calling it again for the same list
     * only changes the prompt; the prompt is added once, beside the list in its parent, with the
     * list's layout params.
     */
    public static void ListViewEmpty(Context context, ListView listView, String msg) {
        View empty = listView.getEmptyView();
        if (empty instanceof TextView) {
            ((TextView) empty).setText(msg);
            return;
        }
        TextView text = new TextView(context);
        text.setText(msg);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(0xff999999);
        text.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) listView.getParent();
        if (parent != null) {
            parent.addView(text, parent.indexOfChild(listView) + 1, listView.getLayoutParams());
        }
        listView.setEmptyView(text);
    }
}
