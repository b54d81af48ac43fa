/*
 * Binds one work-order message per row, copying its time, name and text into three TextViews of
 * the row that CommonAdapter supplies.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.OrderMessageBean;

import java.util.List;

/**
 * 我的工单-工单信息adapter
 */
public class OrderMessageAdapter extends CommonAdapter<OrderMessageBean>{

    public OrderMessageAdapter(Context context, List<OrderMessageBean> orderMessageBeens, int itemLayout) {
        super(context,orderMessageBeens, itemLayout);
    }

    @Override
    public void convert(ViewHolder helper, final OrderMessageBean item, int position) {

        TextView time = helper.getView(R.id.time);
        TextView name = helper.getView(R.id.name);
        TextView text = helper.getView(R.id.text);

        time.setText(item.getTime());
        name.setText(item.getName());
        text.setText(item.getText());

    }
}
