package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.SecondServerBean;

import java.util.List;

/**
 * Second-level service classes in the drop-down list, one name per row (same row as the
 * district list beside it).
 */
public class ClassesSecondAdapter extends CommonAdapter<SecondServerBean> {

    public ClassesSecondAdapter(List<SecondServerBean> data, Context context) {
        super(context, data, R.layout.classes_item);
    }

    @Override
    public void convert(ViewHolder viewHolder, SecondServerBean item, int position) {
        TextView class_name = viewHolder.getView(R.id.class_name);
        class_name.setText(item.getName());
    }
}
