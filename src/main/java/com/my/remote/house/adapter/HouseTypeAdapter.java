/*
 * Binds each HouseTypeBean to a row by writing its name into the class_name text. The row layout
 * id is passed straight through to CommonAdapter.
 */
package com.my.remote.house.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;
import com.my.remote.house.bean.HouseTypeBean;

import java.util.List;

public class HouseTypeAdapter extends CommonAdapter<HouseTypeBean> {

    public HouseTypeAdapter(Context context, List<HouseTypeBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, HouseTypeBean item, int position) {
        TextView class_name = (TextView) viewHolder.getView(R.id.class_name);
        class_name.setText(item.getName());
    }
}
