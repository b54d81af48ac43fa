/*
 * Binds coupon records to rows that always look used. Every row gets the same background color,
 * the used mark shown and the expired mark hidden, plus shop, value, minimum spend, scope,
 * validity period and count texts. CommonAdapter provides the rows, and the stored context is
 * needed only to read the color resource.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.Coplistbean;

import java.util.List;

public class MyUseCardAdapter extends CommonAdapter<Coplistbean>{

    private Context context;
    public MyUseCardAdapter(Context context, List<Coplistbean> carDBeans, int itemLayout) {
        super(context,  carDBeans, itemLayout);
        this.context=context;
    }

    @Override
    public void convert(ViewHolder helper, final Coplistbean item, int position) {

        TextView shopname=(TextView) helper.getView(R.id.shopname);
        TextView sic_val=(TextView) helper.getView(R.id.sic_val);
        TextView money=(TextView) helper.getView(R.id.money);
        TextView fanwei=(TextView) helper.getView(R.id.fanwei);
        TextView time=(TextView) helper.getView(R.id.time);
        TextView num=(TextView) helper.getView(R.id.num);
        // The count is prefixed with "x", so a count of 3 shows "x3".
        num.setText("x"+item.getYishiyong());

        View showfra=helper.getView(R.id.bg);

        showfra.setBackgroundColor(context.getResources().getColor(R.color.bg));

        ImageView used=(ImageView)helper.getView(R.id.used);
        ImageView yiguoqi=(ImageView)helper.getView(R.id.yiguoqi);

        // Both marks are set on every bind so that a recycled row cannot keep another state.
        used.setVisibility(View.VISIBLE);
        yiguoqi.setVisibility(View.GONE);

        shopname.setText("发券商户:"+item.getShopname());
        sic_val.setText(item.getSic_val());

        money.setText("满"+item.getMoney()+"元使用");

        fanwei.setText("合用范围："+item.getFanwei());

        // Start and end times are joined by a separator with no spaces added around it.
        time.setText(item.getSic_ktime()+"至"+item.getSic_etime());

    }

    /**
     * 回调接口
     */
    public interface FinishListener{
        public void finish(int postion);
    }
}
