package com.my.remote.love.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.my.remote.R;

/**
 * Popups of the love module: the care type filters of the member maps, and any view shown as a
 * panel from the bottom of the screen.
 */
public class LayoutUtils {

    /** Care types of the linkage programme; the index is the type sent, 0 for all. */
    private static final String[] LOVE_TYPE = {"全部", "希望别人可以帮我照顾老人", "帮助别人关爱老人", "其他"};
    /** Care types of the pairing programme; the index is the type sent, 0 for all. */
    private static final String[] LOVE_DUIDUI_TYPE = {"全部", "结成孝心对子，互相关爱老人",
            "不结对，我也可以帮助别人关爱老人", "其他"};

    /** Care type popup under view; the listener gets the type (0 all) and its name. */
    public static void showLoveType(Context context, View view, SelectLoveListener listener) {
        showTypes(context, view, LOVE_TYPE, listener);
    }

    /** Pairing care type popup under view; the listener gets the type (0 all) and its name. */
    public static void showLoveDuiDuiType(Context context, View view, SelectLoveListener listener) {
        showTypes(context, view, LOVE_DUIDUI_TYPE, listener);
    }

    /**
     * Shows view as a full-width panel at the bottom of the screen; a tap outside closes it.
     */
    public static void showLayoutFromDown(Activity activity, View view) {
        Dialog dialog = new Dialog(activity, R.style.transparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private static void showTypes(Context context, View view, final String[] names,
                                  final SelectLoveListener listener) {
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setId(R.id.list);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
        final PopupWindow pop = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                pop.dismiss();
                listener.getSelect(position, names[position]);
            }
        });
        pop.showAsDropDown(view);
    }

    public interface SelectLoveListener {
        void getSelect(int type, String typename);
    }
}
