/*
 * Fills each row's single ImageView with the picture at one imgurl record's URL, loaded through
 * PictureLoad with the context stored at construction.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.my.remote.R;
import com.my.remote.bean.imgurl;
import com.my.remote.util.PictureLoad;

import java.util.List;

public class My_BuyDedtailImgAdapter extends CommonAdapter<imgurl> {

    private Context context;

    public My_BuyDedtailImgAdapter(Context context, List<imgurl> imgurls, int itemLayout) {
        super(context, imgurls, itemLayout);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder helper, imgurl imgurl, int position) {
        ImageView image = helper.getView(R.id.img_url);
        PictureLoad.showImg(context,imgurl.getImgurl(),image);
    }
}
