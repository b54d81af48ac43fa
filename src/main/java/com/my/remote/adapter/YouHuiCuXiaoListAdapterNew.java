/*
 * Binds product rows from pdtlistBean items for the nested list in YouHuiCuXiaoNewAdapter: a
 * circular icon loaded through PictureLoad, title, original price in yuan per unit, and the
 * mtm_rem text. The distance block is set to GONE on every bind.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.pdtlistBean;
import com.my.remote.util.CircularImage;
import com.my.remote.util.PictureLoad;

import java.util.List;

public class YouHuiCuXiaoListAdapterNew extends CommonAdapter<pdtlistBean> {
    /**
     * Stored for PictureLoad, which takes a Context to load the icon.
     */
    private Context context;

    public YouHuiCuXiaoListAdapterNew(Context context, List<pdtlistBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
        this.context=context;
    }

    @Override
    public void convert(ViewHolder viewHolder, pdtlistBean item, int position) {

        CircularImage icon=viewHolder.getView(R.id.icon);
        PictureLoad.showImg(context,item.getImg(),icon);

        TextView title=viewHolder.getView(R.id.title);
        title.setText(item.getTitle());

        TextView price=viewHolder.getView(R.id.price);
        // A price of 50 with unit kg shows as 原价50元/kg.
        price.setText("原价"+item.getPrice()+"元/"+item.getDanweiname());

        LinearLayout juli_show=viewHolder.getView(R.id.juli_show);
        juli_show.setVisibility(View.GONE);

        TextView youhui=viewHolder.getView(R.id.youhui);
        youhui.setText(item.getMtm_rem());

    }
}
