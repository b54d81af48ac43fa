/*
 * Binds NewsImageBean rows to a single ImageView, loading each item's image URL through
 * PictureLoad with the Context kept from construction.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.my.remote.R;
import com.my.remote.bean.NewsImageBean;
import com.my.remote.util.PictureLoad;

import java.util.List;

public class MakeMoneyImageAdapter extends CommonAdapter<NewsImageBean> {

    private Context context;

    public MakeMoneyImageAdapter(Context context, List<NewsImageBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, NewsImageBean item, int position) {
        ImageView img = viewHolder.getView(R.id.img_url);
        PictureLoad.showImg(context, item.getImgurl(), img);
    }

}
