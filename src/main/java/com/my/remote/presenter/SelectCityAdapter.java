/*
 * Shows Province names in a list and highlights the row whose position equals index. setIndex
 * changes that position and triggers notifyDataSetChanged, so convert repaints the rows with the
 * new highlight.
 */
package com.my.remote.presenter;

import android.content.Context;
import android.widget.TextView;

import com.Province;
import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;

import java.util.List;

public class SelectCityAdapter extends CommonAdapter<Province> {
    private Context context;

    /**
     * Highlighted position, 0 by default, so the first province appears selected until setIndex
     * runs.
     */
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    public SelectCityAdapter(Context context, List<Province> datas, int mItemLayoutId) {
        super(context, datas, mItemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, Province _class, final int i) {
        final TextView className = viewHolder.getView(R.id.class_name);
        className.setText(_class.getName());
        // The non-selected branch resets the background to white and the text to text_69, so a
        // previously chosen row does not stay highlighted.
        if(i==index){
            className.setBackgroundColor(context.getResources().getColor(R.color.select_true));
            className.setTextColor(context.getResources().getColor(R.color.red));
        }else {
            className.setBackgroundColor(context.getResources().getColor(R.color.white));
            className.setTextColor(context.getResources().getColor(R.color.text_69));
        }

    }

}
