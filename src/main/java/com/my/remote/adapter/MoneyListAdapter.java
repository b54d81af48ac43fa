/*
 * Binds money records into five TextViews per row, copying each MoneyBean field as it is returned,
 * with no formatting.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.MoneyBean;

import java.util.List;

public class MoneyListAdapter extends CommonAdapter<MoneyBean> {


    public MoneyListAdapter(Context context, List<MoneyBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, MoneyBean item, int position) {
        // text_bank_name shows getTitle, text_number shows getMoney, number_type shows getMli_cat,
        // text_time the day and text_times the time.
        TextView tv_title = viewHolder.getView(R.id.text_bank_name);
        TextView tv_money = viewHolder.getView(R.id.text_number);
        TextView tv_type = viewHolder.getView(R.id.number_type);
        TextView tv_time = viewHolder.getView(R.id.text_time);
        TextView tv_times = viewHolder.getView(R.id.text_times);
        // Each view gets exactly one field, so the order of these calls has no effect on the
        // result.
        tv_type.setText(item.getMli_cat());
        tv_title.setText(item.getTitle());
        tv_money.setText(item.getMoney());
        tv_time.setText(item.getDay());
        tv_times.setText(item.getTime());
    }

}
