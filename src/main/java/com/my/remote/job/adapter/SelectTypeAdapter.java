/*
 * Plain list adapter that writes each IdNameBean's name into the class_name text view. It keeps no
 * selection state and changes no colours, so every row looks the same.
 */
package com.my.remote.job.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;
import com.my.remote.job.bean.IdNameBean;

import java.util.List;

public class SelectTypeAdapter extends CommonAdapter<IdNameBean> {

    public SelectTypeAdapter(Context context, List<IdNameBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, IdNameBean item, int position) {
        // Only the name is read; the bean's id stays unused in the view.
        TextView class_name = (TextView) viewHolder.getView(R.id.class_name);
        class_name.setText(item.getName());
    }
}
