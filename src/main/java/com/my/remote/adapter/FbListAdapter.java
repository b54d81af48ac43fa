/*
 * Binds rows that carry three actions for a list of View items. The refresh and top-placement
 * buttons each open their own activity from the stored Context with no extras. The delete button
 * hands the row position back through messageListener. convert never reads the item View itself.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.activity.ZuFangShuaXin;
import com.my.remote.activity.ZuFangZhiDing;

import java.util.List;

public class FbListAdapter extends CommonAdapter<View> {

    private messageListener listener;
    private Context context;

    public FbListAdapter(Context context, List<View> list, int layoutId, messageListener listener) {
        super(context, list, layoutId);
        this.listener = listener;
        this.context = context;
    }

    // 回调点击事件
    public interface messageListener {
        void getdelete(int position);
    }

    @Override
    public void convert(ViewHolder holder, View item, final int position) {
        TextView delete = holder.getView(R.id.delete);
        TextView zhiding = holder.getView(R.id.zhiding);
        TextView shuaxin = holder.getView(R.id.shuaxin);
        shuaxin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, ZuFangShuaXin.class);
                context.startActivity(intent);

            }
        });
        zhiding.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, ZuFangZhiDing.class);
                context.startActivity(intent);

            }
        });
        // position is captured when the row is bound, so the callback reports the index that this
        // row had at that bind.
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // A null listener is allowed, in which case delete taps do nothing.
                if (listener != null) {
                    listener.getdelete(position);
                }
            }
        });
    }

}
