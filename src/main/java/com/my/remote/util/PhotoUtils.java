/*
 * Builds a white ListView of image folders inside a PopupWindow below an anchor view, and reports
 * the tapped folder through OnSelectParentPath. A new list and popup are made on each call.
 */
package com.my.remote.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.my.remote.R;
import com.my.remote.adapter.PhotoListAdapter;
import com.my.remote.bean.ImageFloder;

import java.util.List;

/**
 * The list of image folders a photo picker chooses from.
 */
public class PhotoUtils {

    /**
     * Shows floders in a popup at anchor, 70% of the screen high. Tapping a folder closes the
     * popup and hands the folder to listener.
     */
    public static void showPhotoList(Context context, final List<ImageFloder> floders, View anchor,
            final OnSelectParentPath listener) {
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new PhotoListAdapter(context, floders, R.layout.photoutils_list_item));
        // The height comes from MyApplication.SCREEN_HEIGHT, set in its onCreate; a 1920-pixel
        // screen gives 1344.
        final PopupWindow popupWindow = new PopupWindow(listView,
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (MyApplication.SCREEN_HEIGHT * 0.7));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Focusable, outside-touchable and a background drawable together let a tap outside, or
        // back, close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                // position indexes floders, the same list the adapter was given.
                listener.onSelect(floders.get(position));
            }
        });
        // Shown directly below anchor, with no offset.
        popupWindow.showAsDropDown(anchor, 0, 0);
    }

    public interface OnSelectParentPath {
        void onSelect(ImageFloder imageFloder);
    }
}
