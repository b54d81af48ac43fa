/*
 * Shows each BankBean's name and a masked number. Numbers longer than 11 characters keep their
 * first 4 and last 3 characters; for example "1234567890123456" becomes "1234 **** **** **** 456".
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.BankBean;

import java.util.List;

public class BankAdapter extends CommonAdapter<BankBean> {
    public BankAdapter(Context context, List<BankBean> mDatas, int mItemLayoutId) {
        super(context, mDatas, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, final BankBean item, final int position) {
        TextView name = viewHolder.getView(R.id.name);
        TextView no = viewHolder.getView(R.id.no);
        name.setText(item.getName());
        if (item.getNo().length() > 11) {
            no.setText(item.getNo().substring(0, 4) + " **** **** **** "
                    + item.getNo().substring(item.getNo().length() - 3, item.getNo().length()));
        } else {
            // Numbers of 11 characters or fewer keep the first 3 and last 4 characters, e.g.
            // "12345678901" becomes "123 **** 8901". Fewer than 4 characters makes substring
            // throw.
            no.setText(item.getNo().substring(0, 3) + " **** "
                    + item.getNo().substring(item.getNo().length() - 4, item.getNo().length()));
        }

    }
}
