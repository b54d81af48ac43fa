/*
 * Shows each Lifebean's name centred in a text view, and a null item hides the view. A click opens
 * the ServerList activity through the stored context, passing the item's getName and getId as the
 * "name" and "id" extras.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.activity.ServerList;
import com.my.remote.bean.Lifebean;

import java.util.List;

public class ClassGridAdapterNewTwo extends CommonAdapter<Lifebean> {
    private Context context;

    public ClassGridAdapterNewTwo(Context context, List<Lifebean> mDatas, int mItemLayoutId) {
        super(context, mDatas, mItemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, final Lifebean item, final int position) {
        TextView textView = viewHolder.getView(R.id.text);
        if (item != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getName());
        } else {
            textView.setVisibility(View.GONE);
        }
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras come from the item captured when the row was bound, so a click opens
                // the entry the row was showing at that time.
                Intent inserver = new Intent(context, ServerList.class);
                inserver.putExtra("name", item.getName());
                inserver.putExtra("id", item.getId());
                context.startActivity(inserver);
            }
        });

    }
}
