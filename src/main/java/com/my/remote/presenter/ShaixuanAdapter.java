/*
 * Renders Item names as selectable rows. The index field names the highlighted position, and
 * setIndex updates it and calls notifyDataSetChanged so that convert redraws the rows to match.
 */
package com.my.remote.presenter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;
import com.my.remote.bean.Item;

import java.util.List;

public class ShaixuanAdapter extends CommonAdapter<Item> {
    private Context context;

    /**
     * Defaults to 0, so the first item is marked as selected before any call to setIndex.
     */
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    public ShaixuanAdapter(Context context, List<Item> datas, int mItemLayoutId) {
        super(context, datas, mItemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, Item _class, final int i) {
        final TextView className = viewHolder.getView(R.id.class_name);
        className.setText(_class.getName());
        // Only the matching position gets select_true with red text. Every other row is explicitly
        // reset to white with text_69.
        if(i==index){
            className.setBackgroundColor(context.getResources().getColor(R.color.select_true));
            className.setTextColor(context.getResources().getColor(R.color.red));
        }else {
            className.setBackgroundColor(context.getResources().getColor(R.color.white));
            className.setTextColor(context.getResources().getColor(R.color.text_69));
        }

    }

}
