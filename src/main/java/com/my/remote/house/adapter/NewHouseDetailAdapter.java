/*
 * Adapter over a list of View objects whose convert writes nothing into the row it is given.
 */
package com.my.remote.house.adapter;

import android.content.Context;
import android.view.View;

import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;

import java.util.List;

public class NewHouseDetailAdapter extends CommonAdapter<View> {


    public NewHouseDetailAdapter(Context context, List<View> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, View item, int position) {

    }
}
