/*
 * Binds message-count rows with an icon resource, a name, an unread count and a total. Taps on the
 * delete view are passed to an onDelectAll callback with the row position, and the callback's
 * owner does any removal.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.MessageCountBean;

import java.util.List;

public class MessageAdapte extends CommonAdapter<MessageCountBean> {

    /**
     * May be null, in which case delete taps do nothing.
     */
    private onDelectAll all;

    public MessageAdapte(Context context, List<MessageCountBean> data, int mItemLayoutId, onDelectAll all) {
        super(context, data, mItemLayoutId);
        this.all = all;
    }

    @Override
    public void convert(ViewHolder viewHolder, MessageCountBean item, final int position) {
        ImageView icon = viewHolder.getView(R.id.icon);
        TextView name = viewHolder.getView(R.id.name);
        TextView num = viewHolder.getView(R.id.num);
        TextView total = viewHolder.getView(R.id.total);
        TextView del = viewHolder.getView(R.id.delect);
        icon.setImageResource(item.getImg());
        name.setText(item.getText());
        num.setText(item.getWei_num());
        total.setText(item.getCount_num());
        // position is final, so the listener reports the row it was bound for; each bind sets a
        // new listener that replaces the old one.
        del.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (all != null) {
                    all.onDel(position);
                }

            }
        });
    }

    /**
     * Implemented by the list's owner to handle a delete tap for a given position.
     */
    public interface onDelectAll {
        public void onDel(int position);
    }

}
