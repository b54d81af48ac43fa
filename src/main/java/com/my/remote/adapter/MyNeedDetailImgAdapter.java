/*
 * Binds each MyNeedDetailImgBean to one row by passing its getImgurl value and the row's img_url
 * view to PictureLoad.showImg; rows show no text.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.my.remote.R;
import com.my.remote.bean.MyNeedDetailImgBean;
import com.my.remote.util.PictureLoad;

import java.util.List;

public class MyNeedDetailImgAdapter extends CommonAdapter<MyNeedDetailImgBean> {
    /**
     * Kept for the PictureLoad call in convert.
     */
    private Context context;

    public MyNeedDetailImgAdapter(Context context, List<MyNeedDetailImgBean> datas, int mItemLayoutId) {
        super(context, datas, mItemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, MyNeedDetailImgBean item, int i) {
        ImageView img_url = (ImageView) viewHolder.getView(R.id.img_url);
        PictureLoad.showImg(context, item.getImgurl(), img_url);
    }
}
