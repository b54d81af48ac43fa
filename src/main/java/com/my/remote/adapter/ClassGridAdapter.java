/*
 * Shows each SecondServerBean's getName in the row's single text view. Centring is applied on
 * every bind, so reused views get it too.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.SecondServerBean;

import java.util.List;

public class ClassGridAdapter extends CommonAdapter<SecondServerBean> {
    public ClassGridAdapter(Context context, List<SecondServerBean> mDatas, int mItemLayoutId) {
        super(context, mDatas, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, final SecondServerBean item, final int position) {
        TextView textView = viewHolder.getView(R.id.text);
        textView.setText(item.getName());
        textView.setGravity(Gravity.CENTER);
    }
}
