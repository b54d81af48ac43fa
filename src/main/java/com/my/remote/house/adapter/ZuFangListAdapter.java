/*
 * Binds ZuFangBean entries to rows. The title, community, rental and jl values are copied into
 * their TextViews. The image is loaded with ImageLoader.loadImageNoCache, using the Context kept
 * from the constructor.
 */
package com.my.remote.house.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;
import com.my.remote.house.bean.ZuFangBean;
import com.my.remote.love.net.ImageLoader;

import java.util.List;

public class ZuFangListAdapter extends CommonAdapter<ZuFangBean> {
    /**
     * Kept because loadImageNoCache needs a Context, and convert does not receive one.
     */
    private Context context;

    public ZuFangListAdapter(Context context, List<ZuFangBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, ZuFangBean item, int position) {
        TextView title = (TextView) viewHolder.getView(R.id.title);
        title.setText(item.getTitle());
        ImageView img = (ImageView) viewHolder.getView(R.id.img);
        ImageLoader.loadImageNoCache(context, item.getImage(), img);
        TextView name = (TextView) viewHolder.getView(R.id.name);
        name.setText(item.getRh_community());
        TextView money = (TextView) viewHolder.getView(R.id.money);
        money.setText(item.getRh_rental());
        TextView juli = (TextView) viewHolder.getView(R.id.juli);
        juli.setText(item.getJl());
    }
}
