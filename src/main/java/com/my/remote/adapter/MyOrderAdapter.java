/*
 * Fills one row per MyYuYueBean with the id, the remark behind a fixed prefix, the time, a service
 * name and a money value. getTqr_sta chooses the tag label and whether the shop_show panel is
 * visible. Only status 0 hides shop_show; statuses 1 to 7 and 9 show it.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.MyYuYueBean;
import com.my.remote.util.ShowUtil;

import java.util.List;

public class MyOrderAdapter extends CommonAdapter<MyYuYueBean> {

    public MyOrderAdapter(Context context, List<MyYuYueBean> datas, int mItemLayoutId) {
        super(context, datas, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, MyYuYueBean item, int i) {
        final TextView id = (TextView) viewHolder.getView(R.id.id);
        final TextView content = (TextView) viewHolder.getView(R.id.content);
        final TextView tag = (TextView) viewHolder.getView(R.id.tag);
        final TextView time = (TextView) viewHolder.getView(R.id.time);
        final LinearLayout shop_show = (LinearLayout) viewHolder.getView(R.id.shop_show);
        final TextView service_name = (TextView) viewHolder.getView(R.id.service_name);
        final TextView show_money = (TextView) viewHolder.getView(R.id.show_money);
        id.setText(item.getId() );
        content.setText("我的需求" + ":" + item.getTqr_rem());
        // The 5 passed here equals the length of the prefix written on the line above: four
        // characters plus the colon.
        ShowUtil.setTextGray(content,5);
        time.setText(item.getTqr_ktime());
        // No case exists for 8 or for values outside 0 to 9. Such a status leaves tag and
        // shop_show unset in this call.
        switch (item.getTqr_sta()) {
            case 0:
                tag.setText("待受理");
                shop_show.setVisibility(View.GONE);
                break;
            case 1:
                tag.setText("待支付");
                shop_show.setVisibility(View.VISIBLE);
                break;
            case 2:
                tag.setText("服务中");
                shop_show.setVisibility(View.VISIBLE);
                break;
            case 3:
                tag.setText("待确认");
                shop_show.setVisibility(View.VISIBLE);
                break;
            case 4:
                tag.setText("已完成");
                shop_show.setVisibility(View.VISIBLE);
                break;
            case 5:
                tag.setText("未受理");
                shop_show.setVisibility(View.VISIBLE);
                break;
            case 6:
                tag.setText("已撤销");
                shop_show.setVisibility(View.VISIBLE);
                break;
            case 7:
                tag.setText("待退款");
                shop_show.setVisibility(View.VISIBLE);
                break;
            case 9:
                tag.setText("已退款");
                shop_show.setVisibility(View.VISIBLE);
                break;
        }
        // Service name and money are written after the switch for every status, including 0, where
        // shop_show is hidden.
        service_name.setText(item.getService_name());
        show_money.setText(item.getShow_money());
    }
}
