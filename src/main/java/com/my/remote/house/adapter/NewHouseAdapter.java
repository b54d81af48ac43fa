/*
 * Binds HouseListBean entries to listing rows. The image is loaded from the item's image value
 * through PictureLoad. Title, community, price, area, room and time are copied into their
 * TextViews as given, with no formatting.
 */
package com.my.remote.house.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;
import com.my.remote.house.bean.HouseListBean;
import com.my.remote.util.PictureLoad;

import java.util.List;

public class NewHouseAdapter extends CommonAdapter<HouseListBean> {

    public NewHouseAdapter(Context context, List<HouseListBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, HouseListBean item, int position) {
        ImageView img = (ImageView) viewHolder.getView(R.id.img);
        PictureLoad.showImg(item.getImage(),img);
        // Every text field is set on each bind, so reused rows never show values left over from an
        // earlier item.
        TextView title = (TextView) viewHolder.getView(R.id.title);
        title.setText(item.getTitle());
        TextView address = (TextView) viewHolder.getView(R.id.address);
        address.setText(item.getSh_community());
        TextView price = (TextView) viewHolder.getView(R.id.price);
        price.setText(item.getSh_price());
        TextView mianji = (TextView) viewHolder.getView(R.id.mianji);
        mianji.setText(item.getSh_area());
        TextView huxing = (TextView) viewHolder.getView(R.id.huxing);
        huxing.setText(item.getSh_room());
        TextView time = (TextView) viewHolder.getView(R.id.time);
        time.setText(item.getTime());
    }
}
