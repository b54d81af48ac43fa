/*
 * Shows each tracking record as one line of text: its time and its description joined by a single
 * space, inside a row provided by CommonAdapter.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.MyShareListProBean;

import java.util.List;

/**
 * 物流跟踪adapter
 */
public class MyShareTrackAdapter extends CommonAdapter<MyShareListProBean>{

    public MyShareTrackAdapter(Context context, List<MyShareListProBean> shareListProBeens, int itemLayout) {
        super(context, shareListProBeens, itemLayout);
    }

    @Override
    public void convert(ViewHolder helper, final MyShareListProBean item, int position) {
        TextView content = helper.getView(R.id.content);
        content.setText(item.getSsp_time()+" "+item.getSsp_ms());
    }
}
