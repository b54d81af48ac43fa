/*
 * Fills a coupon row from a ShopQuanBean: face value, spend threshold, distance, count already
 * claimed, shop and coupon names, and validity span. Tapping the row's sure layout opens
 * YouHuiCuXiaoDialog with the coupon's sic_bh as bh and the shop name as extras.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.activity.YouHuiCuXiaoDialog;
import com.my.remote.love.bean.ShopQuanBean;

import java.util.List;

public class ShopYHCXQuanAdapter  extends CommonAdapter<ShopQuanBean> {
    /**
     * Kept so the click listener can build the Intent and start the dialog activity.
     */
    private Context context;


    public ShopYHCXQuanAdapter(Context context, List<ShopQuanBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
        this.context=context;
    }

    @Override
    public void convert(ViewHolder viewHolder,  final ShopQuanBean item, final int position) {
        TextView moneynum=viewHolder.getView(R.id.moneynum);
        TextView lijiannum=viewHolder.getView(R.id.lijiannum);
        TextView juli=viewHolder.getView(R.id.juli);
        TextView yiqiangnum=viewHolder.getView(R.id.yiqiangnum);
        TextView shopname=viewHolder.getView(R.id.shopname);
        TextView shopyhquan=viewHolder.getView(R.id.shopyhquan);
        TextView time=viewHolder.getView(R.id.time);
        moneynum.setText(item.getSic_val());
        // Chinese labels wrap the raw bean values; for example, a sic_lmu of 100 shows as 满100立减.
        lijiannum.setText("满"+item.getSic_lmu()+"立减");
         juli.setText("距离"+item.getJl());
        yiqiangnum.setText("已抢"+item.getLing()+"张");
        shopname.setText(item.getName());
        shopyhquan.setText(item.getSic_name());
        time.setText("有效期"+item.getSic_ktime()+"至"+item.getSic_etime());


        LinearLayout sure=viewHolder.getView(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, YouHuiCuXiaoDialog.class);
                // Prefixing with an empty string sends both extras as Strings whatever the getters
                // return. A null value arrives as the text "null".
                intent.putExtra("bh",""+item.getSic_bh());
                intent.putExtra("shopname",""+item.getName());
                context.startActivity(intent);
            }
        });





    }



}
