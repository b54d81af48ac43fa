/*
 * Binds each NewsImageBean to one news_image_adapter_item cell by passing its image url, the
 * cell's ImageView and the base adapter's context to PictureLoad.showImg, which displays the
 * picture.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.my.remote.R;
import com.my.remote.bean.NewsImageBean;
import com.my.remote.util.PictureLoad;

import java.util.List;

/**
 * Image grid of one news row that has several pictures.
 */
public class NewsImageAdapter extends CommonAdapter<NewsImageBean> {

    public NewsImageAdapter(Context context, List<NewsImageBean> data) {
        super(context, data, R.layout.news_image_adapter_item);
    }

    @Override
    public void convert(ViewHolder viewHolder, NewsImageBean item, int position) {
        ImageView img = viewHolder.getView(R.id.img);
        PictureLoad.showImg(mContext, item.getImgurl(), img);
    }
}
