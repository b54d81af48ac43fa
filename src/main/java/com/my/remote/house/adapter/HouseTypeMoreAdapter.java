/*
 * Lists HouseTypeBean names and marks one row as chosen: the row whose position equals index gets
 * its text view set selected. onChangeIndex moves the mark and redraws the list.
 */
package com.my.remote.house.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;
import com.my.remote.house.bean.HouseTypeBean;

import java.util.List;

public class HouseTypeMoreAdapter extends CommonAdapter<HouseTypeBean> {
    /**
     * Position of the chosen row. A value outside the item range, such as -1, leaves every row
     * unselected.
     */
    private int index = 0;

    public HouseTypeMoreAdapter(Context context, List<HouseTypeBean> data, int mItemLayoutId, int index) {
        super(context, data, mItemLayoutId);
        this.index = index;
    }

    public void onChangeIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder viewHolder, HouseTypeBean item, int position) {
        TextView text = (TextView) viewHolder.getView(R.id.text);
        // Both branches set the flag because views are reused, so a reused row does not keep an
        // old selected state.
        if (position == index) {
            text.setSelected(true);
        } else {
            text.setSelected(false);
        }
        text.setText(item.getName());
    }
}
