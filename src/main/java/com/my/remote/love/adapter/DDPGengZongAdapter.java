/*
 * Shows each DDPMyprocessBean as one line of text in the fst_ms view. The line is built from the
 * bean's getFpt_ms and getFpt_time values.
 */
package com.my.remote.love.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;
import com.my.remote.love.bean.DDPMyprocessBean;

import java.util.List;

public class DDPGengZongAdapter extends CommonAdapter<DDPMyprocessBean> {
    public DDPGengZongAdapter(Context context, List<DDPMyprocessBean> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, DDPMyprocessBean bean, int position){
       TextView fst_ms=(TextView)holder.getView(R.id.fst_ms);
           // Joins the two values with two spaces, so "a" and "b" give "a  b". A null value is
           // written out as the text null.
           fst_ms.setText(bean.getFpt_ms()+"  "+bean.getFpt_time());
    }

}
