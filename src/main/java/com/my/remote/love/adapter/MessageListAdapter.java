/*
 * Fills each row from a FamilyListBean's feb_ fields and wires two actions. Update sends the whole
 * bean, as the Serializable extra "user", to MessageSetting and waits for a result with request
 * code 300. Delete passes only the row position to DeleteListener, which must map it back to the
 * data.
 */
package com.my.remote.love.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;
import com.my.remote.love.activity.MessageSetting;
import com.my.remote.love.bean.FamilyListBean;
import com.my.remote.util.LogUtils;

import java.util.ArrayList;

public class MessageListAdapter extends CommonAdapter<FamilyListBean> {
    private Context context;
    /**
     * Optional; when null, delete clicks are ignored.
     */
    private DeleteListener mdelete;

    public MessageListAdapter(Context context, ArrayList<FamilyListBean> data, int mItemLayoutId, DeleteListener mdelete) {
        super(context, data, mItemLayoutId);
        this.context = context;
        this.mdelete = mdelete;
    }

    @Override
    public void convert(ViewHolder viewHolder, final FamilyListBean item, final int position) {
        TextView rat = viewHolder.getView(R.id.feb_rat);
        TextView feb_adr = viewHolder.getView(R.id.feb_adr);
        TextView feb_cs = viewHolder.getView(R.id.feb_cs);
        TextView feb_zt = viewHolder.getView(R.id.feb_zt);
        TextView feb_dtime = viewHolder.getView(R.id.feb_dtime);
        TextView update = viewHolder.getView(R.id.update);
        TextView delete = viewHolder.getView(R.id.delete);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.Log("数据", "             123");
                // The cast below requires context to be an Activity, and that Activity's
                // onActivityResult gets request code 300 when MessageSetting returns.
                Intent intent = new Intent(context, MessageSetting.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("user", item);
                intent.putExtras(bundle);
                ((Activity) context).startActivityForResult(intent, 300);
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdelete != null) {
                    // Only the index is passed, so the listener's data must be in the same order
                    // as the adapter's.
                    mdelete.ondelete(position);
                }
            }
        });

        // The relation value gets 关系 appended; for example "X" becomes "X关系", and a null value
        // shows as "null关系" through string concatenation.
        rat.setText(item.getFeb_rat() + "关系");

        feb_adr.setText(item.getFeb_adr());

        feb_cs.setText(item.getFeb_cs());

        feb_zt.setText(item.getFeb_zt());

        feb_dtime.setText(item.getFeb_dtime());
    }

    public interface DeleteListener {
        public void ondelete(int position);
    }

}
