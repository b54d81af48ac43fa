/*
 * Fills one list row per MyEmployBean with the id, the remark behind a fixed prefix, the time, the
 * shop name in two text views and the money value. The numeric status from getTeo_sta picks the
 * label written into tag and decides which of the xiadan and shop_show panels is visible. The
 * adapter keeps no state of its own, so each row depends only on the item passed to convert.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.MyEmployBean;

import java.util.List;

public class MyEmployListAdapter extends CommonAdapter<MyEmployBean> {

    /**
     * Only forwards the context, the row list and the item layout id to CommonAdapter; nothing
     * else is set up here.
     */
    public MyEmployListAdapter(Context context, List<MyEmployBean> datas, int mItemLayoutId) {
        super(context, datas, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, MyEmployBean item, int i) {
        final TextView card = (TextView) viewHolder.getView(R.id.card);
        final TextView tag = (TextView) viewHolder.getView(R.id.tag);
        final TextView content = (TextView) viewHolder.getView(R.id.content);
        final TextView time = (TextView) viewHolder.getView(R.id.time);
        final LinearLayout xiadan = (LinearLayout) viewHolder.getView(R.id.xiadan);
        final LinearLayout shop_show = (LinearLayout) viewHolder.getView(R.id.shop_show);
        final TextView service_name = (TextView) viewHolder.getView(R.id.service_name);
        final TextView service_name1 = (TextView) viewHolder.getView(R.id.service_name1);
        final TextView money = (TextView) viewHolder.getView(R.id.money);
        card.setText(item.getId());
        // The remark is shown after a fixed prefix and a colon, so a remark "abc" appears as the
        // prefix followed by ":abc".
        content.setText("我的需求" + ":" + item.getTeo_rem());
        time.setText(item.getTeo_ktime());
        service_name.setText(item.getShopName());
        service_name1.setText(item.getShopName());
        money.setText(item.getShow_money());
        // Statuses 0, 5 and 6 decide the panels from the shop name: an empty name hides both
        // panels, and a non-empty one shows xiadan only. Statuses 1 to 4 and 7 to 9 hide xiadan
        // and show shop_show. A value outside 0 to 9 matches no case, so this call sets neither
        // the tag text nor either panel's visibility.
        switch (item.getTeo_sta()) {
            case 0:
                tag.setText("待受理");
                // Only the exact empty string counts as having no shop here; a name made of spaces
                // still shows xiadan.
                if (item.getShopName().equals("")) {
                    xiadan.setVisibility(View.GONE);
                    shop_show.setVisibility(View.GONE);
                } else {
                    xiadan.setVisibility(View.VISIBLE);
                    shop_show.setVisibility(View.GONE);
                }
                break;
            case 1:
                tag.setText("待支付");
                xiadan.setVisibility(View.GONE);
                shop_show.setVisibility(View.VISIBLE);
                break;
            case 2:
                tag.setText("待服务");
                xiadan.setVisibility(View.GONE);
                shop_show.setVisibility(View.VISIBLE);
                break;
            case 3:
                tag.setText("待确认");
                xiadan.setVisibility(View.GONE);
                shop_show.setVisibility(View.VISIBLE);
                break;
            case 4:
                tag.setText("已确认");
                xiadan.setVisibility(View.GONE);
                shop_show.setVisibility(View.VISIBLE);
                break;
            case 5:
                tag.setText("未受理");
                xiadan.setVisibility(View.GONE);
                shop_show.setVisibility(View.VISIBLE);
                // This if/else sets the final state and replaces the two visibility calls just
                // above it, so the outcome matches case 0; for example, an empty name ends with
                // both panels GONE.
                if (item.getShopName().equals("")) {
                    xiadan.setVisibility(View.GONE);
                    shop_show.setVisibility(View.GONE);
                } else {
                    xiadan.setVisibility(View.VISIBLE);
                    shop_show.setVisibility(View.GONE);
                }
                break;
            case 6:
                tag.setText("已撤销");
                xiadan.setVisibility(View.GONE);
                shop_show.setVisibility(View.VISIBLE);
                // As in case 5, this branch alone decides the final visibility of both panels.
                if (item.getShopName().equals("")) {
                    xiadan.setVisibility(View.GONE);
                    shop_show.setVisibility(View.GONE);
                } else {
                    xiadan.setVisibility(View.VISIBLE);
                    shop_show.setVisibility(View.GONE);
                }
                break;
            case 7:
                tag.setText("待退款");
                xiadan.setVisibility(View.GONE);
                shop_show.setVisibility(View.VISIBLE);
                break;
            case 8:
                tag.setText("对方不同意");
                xiadan.setVisibility(View.GONE);
                shop_show.setVisibility(View.VISIBLE);
                break;
            case 9:
                tag.setText("已退款");
                xiadan.setVisibility(View.GONE);
                shop_show.setVisibility(View.VISIBLE);
                break;
        }
    }
}
