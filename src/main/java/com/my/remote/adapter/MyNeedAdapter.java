/*
 * Fills one row per MyNeedBean with the title, the description behind a fixed prefix, the publish
 * time, the getTwm_vis and getService_count values, the service account in two text views and the
 * money value. Two status fields drive the rest. When getTwn_sta is 0, getTwm_zt selects the tag
 * label and whether xiadan or shop_show is visible. Any other getTwn_sta gives one fixed label
 * with both panels hidden.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.MyNeedBean;

import java.util.List;

public class MyNeedAdapter extends CommonAdapter<MyNeedBean> {

    /**
     * Only forwards its arguments to CommonAdapter.
     */
    public MyNeedAdapter(Context context, List<MyNeedBean> datas, int mItemLayoutId) {
        super(context, datas, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, MyNeedBean item, int i) {
        final TextView title = (TextView) viewHolder.getView(R.id.title_name);
        final TextView tag = (TextView) viewHolder.getView(R.id.tag);
        final TextView content = (TextView) viewHolder.getView(R.id.content);
        final TextView time = (TextView) viewHolder.getView(R.id.time);
        final TextView number = (TextView) viewHolder.getView(R.id.number);
        final TextView baoming = (TextView) viewHolder.getView(R.id.baoming);
        final LinearLayout xiadan = (LinearLayout) viewHolder.getView(R.id.xiadan);
        final LinearLayout shop_show = (LinearLayout) viewHolder.getView(R.id.shop_show);
        final TextView service_name = (TextView) viewHolder.getView(R.id.service_name);
        final TextView service_name1 = (TextView) viewHolder.getView(R.id.service_name1);
        final TextView money = (TextView) viewHolder.getView(R.id.money);
        title.setText(item.getTwm_title());
        // The description follows a fixed prefix and a colon, the same format the other list
        // adapters use for their remark text.
        content.setText("我的需求" + ":" + item.getTwm_des());
        time.setText(item.getTwm_fbtime());
        // getTwm_vis and getService_count go to setText as returned, with no formatting or label
        // added.
        number.setText(item.getTwm_vis());
        baoming.setText(item.getService_count());
        service_name.setText(item.getService_acct());
        service_name1.setText(item.getService_acct());
        money.setText(item.getShow_money());
        // The checks run in order: getTwn_sta first, then getTwm_zt only when getTwn_sta is 0. For
        // example, Twn_sta 1 with Twm_zt 2 still shows the fixed label and hides both panels.
        if (item.getTwn_sta() == 0) {
            // Statuses 0, 5 and 6 depend on the service account: an empty account hides both
            // panels, and a non-empty one shows xiadan only. Statuses 1 to 4 and 7 to 9 show
            // shop_show and hide xiadan. Any other value matches no case, so this call sets
            // neither tag nor either panel.
            switch (item.getTwm_zt()) {
                case 0:
                    tag.setText("待受理");
                    if (item.getService_acct().equals("")) {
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
                    // above it.
                    if (item.getService_acct().equals("")) {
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
                    // Same rule as case 5: the service account alone decides the final panel
                    // visibility.
                    if (item.getService_acct().equals("")) {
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
        } else {
            // Any non-zero getTwn_sta skips the status switch entirely, and both panels are hidden
            // whatever the service account holds.
            tag.setText("待发布");
            xiadan.setVisibility(View.GONE);
            shop_show.setVisibility(View.GONE);
        }

    }
}
