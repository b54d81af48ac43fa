/*
 * Binds a two-level category grid. A LifeSecondBean row with a non-null getList1 shows its name as
 * a heading. Its nested GridView gets a ClassGridAdapterNewTwo that lists those items with the
 * class_grid_item layout. When getList1 is null only the heading is hidden; the nested grid's
 * adapter is left untouched.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.LifeSecondBean;

import java.util.List;

public class ClassGridAdapterNew extends CommonAdapter<LifeSecondBean> {
    private Context context;

    public ClassGridAdapterNew(Context context, List<LifeSecondBean> mDatas, int mItemLayoutId) {
        super(context, mDatas, mItemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, final LifeSecondBean item, final int position) {
        TextView textView = viewHolder.getView(R.id.text);
        GridView class_grid = viewHolder.getView(R.id.class_grid);
        if (item.getList1() != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getName());
            // A new nested adapter is built on every bind, so the nested grid always reflects the
            // current bean's getList1.
            ClassGridAdapterNewTwo adapter = new ClassGridAdapterNewTwo(context, item.getList1(), R.layout.class_grid_item);
            class_grid.setAdapter(adapter);
        } else {
            textView.setVisibility(View.GONE);
        }
        textView.setGravity(Gravity.CENTER);
    }
}
