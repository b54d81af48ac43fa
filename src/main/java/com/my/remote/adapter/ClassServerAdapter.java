/*
 * Shows each MoreBean as an icon from its getImg resource id plus a name. The name is red at the
 * selected position and uses home_text elsewhere. setIndex changes the selection and calls
 * notifyDataSetChanged, so visible rows rebind with the new colours.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.MoreBean;

import java.util.List;

public class ClassServerAdapter extends CommonAdapter<MoreBean> {
    /**
     * Selected position. It defaults to 0, so the first row starts red; a value outside the list
     * matches no row.
     */
    private int index;
    private Context context;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }

    public ClassServerAdapter(Context context, List<MoreBean> mDatas, int mItemLayoutId) {
        super(context, mDatas, mItemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, final MoreBean item, final int position) {
        ImageView img = viewHolder.getView(R.id.img);
        TextView text = viewHolder.getView(R.id.text);
        img.setImageResource(item.getImg());
        text.setText(item.getName());
        // Both branches set the colour, so a reused row never keeps red from an earlier position.
        if (position == index) {
            text.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            text.setTextColor(context.getResources().getColor(R.color.home_text));
        }
    }
}
