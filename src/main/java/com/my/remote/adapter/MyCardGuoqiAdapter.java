/*
 * Binds expired coupons with the same fields as MyCardAdapter, but paints the row background with
 * R.color.bg and shows the expired mark instead of hiding it. The stored Context is needed to
 * resolve that colour.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.Coplistbean;

import java.util.List;

public class MyCardGuoqiAdapter extends CommonAdapter<Coplistbean> {


    private Context context;

    public MyCardGuoqiAdapter(Context context, List<Coplistbean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, Coplistbean item, int position) {
        TextView shopname = viewHolder.getView(R.id.shopname);
        TextView sic_val = viewHolder.getView(R.id.sic_val);
        TextView money = viewHolder.getView(R.id.money);
        TextView fanwei = viewHolder.getView(R.id.fanwei);
        TextView time = viewHolder.getView(R.id.time);
        TextView num = viewHolder.getView(R.id.num);
        num.setText("x" + item.getYu());
        View showfra = viewHolder.getView(R.id.bg);
        // Set on every bind, so all rows in this list get the same background.
        showfra.setBackgroundColor(context.getResources().getColor(R.color.bg));
        ImageView used = viewHolder.getView(R.id.used);
        ImageView yiguoqi = viewHolder.getView(R.id.yiguoqi);
        used.setVisibility(View.GONE);
        // The used mark stays hidden and the expired mark is always visible.
        yiguoqi.setVisibility(View.VISIBLE);
        shopname.setText("发券商户:" + item.getShopname());
        sic_val.setText(item.getSic_val());
        money.setText("满" + item.getMoney() + "元使用");
        // The scope label text here differs from the one MyCardAdapter uses.
        fanwei.setText("合用范围：" + item.getFanwei());
        time.setText(item.getSic_ktime() + "至" + item.getSic_etime());
    }

    /**
     * Same single-method callback shape as MyCardAdapter.FinishListener, declared separately.
     */
    public interface FinishListener {
        public void finish(int id);
    }
}
