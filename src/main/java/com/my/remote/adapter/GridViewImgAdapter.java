/*
 * Fills each grid cell with one shop image: convert passes the bean's sbi_path and the cell's
 * ImageView to PictureLoad.showImg, using the Context kept at construction.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.my.remote.R;
import com.my.remote.bean.YouhuiShopImageBean;
import com.my.remote.util.PictureLoad;

import java.util.List;

public class GridViewImgAdapter extends CommonAdapter<YouhuiShopImageBean> {

    /**
     * Held on its own because the image loader needs a Context on every bind.
     */
    private Context context;

    public GridViewImgAdapter(Context context, List<YouhuiShopImageBean> data,
                              int mItemLayoutId) {
        super(context, data, mItemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, YouhuiShopImageBean item, int position) {
        ImageView imgItem = viewHolder.getView(R.id.img_item);
        PictureLoad.showImg(context, item.getSbi_path(), imgItem);
    }
}
