/*
 * Fills each ServerShopBean row with an image that PictureLoad.showImg loads from getImg. The row
 * also shows the getTitle, getChengjiao and getMsi_regtime values as given. The stored context is
 * passed to the image loader.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.ServerShopBean;
import com.my.remote.util.PictureLoad;

import java.util.List;

public class CasualAdapter extends CommonAdapter<ServerShopBean> {
    private Context context;

    public CasualAdapter(Context context, List<ServerShopBean> mDatas, int mItemLayoutId) {
        super(context, mDatas, mItemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, final ServerShopBean item, final int position) {
        ImageView img = viewHolder.getView(R.id.img);
        TextView title = viewHolder.getView(R.id.title);
        TextView num = viewHolder.getView(R.id.num);
        TextView time = viewHolder.getView(R.id.time);
        PictureLoad.showImg(context, item.getImg(), img);
        title.setText(item.getTitle());
        num.setText(item.getChengjiao());
        time.setText(item.getMsi_regtime());
    }
}
