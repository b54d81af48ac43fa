/*
 * Binds message rows with account, time, sender and content text, plus a status marker that is
 * shown only while mes_sta is 0.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.MessageListBean;

import java.util.List;

public class MessageListAdapter extends CommonAdapter<MessageListBean> {


    public MessageListAdapter(Context context, List<MessageListBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, MessageListBean item, int position) {
        TextView time = viewHolder.getView(R.id.time);
        TextView name = viewHolder.getView(R.id.name);
        TextView text = viewHolder.getView(R.id.text);
        TextView phone = viewHolder.getView(R.id.phone);
        TextView sta = viewHolder.getView(R.id.sta);
        phone.setText(item.getMes_acc());
        time.setText(item.getMes_time());
        name.setText(item.getMes_send());
        text.setText(item.getMes_con());
        // A status of 0 shows the marker; any other value uses INVISIBLE, which hides it but keeps
        // its space, so the row text does not shift.
        if (item.getMes_sta() == 0) {
            sta.setVisibility(View.VISIBLE);
        } else {
            sta.setVisibility(View.INVISIBLE);
        }
    }

}
