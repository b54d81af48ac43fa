/*
 * Binds the nested product rows that YouHuiCuXiaoAdapter builds for each card: service title,
 * original price per unit, and discount text.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.ZheKouServerBean;

import java.util.List;

public class YouHuiCuXiaoListAdapter extends CommonAdapter<ZheKouServerBean> {
    public YouHuiCuXiaoListAdapter(Context context, List<ZheKouServerBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, ZheKouServerBean item, int position) {
        TextView serverName=viewHolder.getView(R.id.server_name);
        serverName.setText(item.getTitle());

        TextView middle=viewHolder.getView(R.id.middle);
        middle.setText("原价 ¥"+item.getPrice()+"/"+item.getDanweiname());
        // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's existing flags and draws the original
        // price crossed out, next to the zhekou value.
        middle.getPaint().setFlags(middle.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        TextView zhekou=viewHolder.getView(R.id.zhekou);
        zhekou.setText(item.getZhekou());

    }
}
