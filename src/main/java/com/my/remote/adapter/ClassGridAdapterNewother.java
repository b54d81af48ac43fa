/*
 * Shows a LifeSecondBean's name centred only when its getList1 is non-null and hides the text view
 * otherwise. Unlike ClassGridAdapterNew, it builds no nested grid.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.LifeSecondBean;

import java.util.List;

public class ClassGridAdapterNewother extends CommonAdapter<LifeSecondBean> {
    private Context context;

    public ClassGridAdapterNewother(Context context, List<LifeSecondBean> mDatas, int mItemLayoutId) {
        super(context, mDatas, mItemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, final LifeSecondBean item, final int position) {
        TextView textView = viewHolder.getView(R.id.text);
        // Visibility depends on getList1, not on the name itself, so a bean with a list but no
        // name shows an empty label.
        if (item.getList1() != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getName());
        } else {
            textView.setVisibility(View.GONE);
        }
        textView.setGravity(Gravity.CENTER);
    }
}
