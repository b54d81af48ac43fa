/*
 * Binds each customer order row: logo, name, address, requirement text, time and phone. The
 * getTeo_sta value picks the tag text and which of three detail blocks is visible. The shop block
 * shows getShopName and getShow_money. The chexiao block shows a fixed label with getTagtext as
 * the reason. The tuikuan block shows getTuimoney and getTagtext. The stored context is passed to
 * PictureLoad for the logo.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.CustomerEmployBean;
import com.my.remote.util.CircularImage;
import com.my.remote.util.PictureLoad;

import java.util.List;

public class CustomerEmployAdapter extends CommonAdapter<CustomerEmployBean> {
    private Context context;

    public CustomerEmployAdapter(Context context, List<CustomerEmployBean> mDatas, int mItemLayoutId) {
        super(context, mDatas, mItemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, final CustomerEmployBean item, final int position) {
        CircularImage icon = viewHolder.getView(R.id.icon);
        TextView nick = viewHolder.getView(R.id.nick);
        TextView address = viewHolder.getView(R.id.address);
        TextView content = viewHolder.getView(R.id.content);
        TextView time = viewHolder.getView(R.id.time);
        TextView tel = viewHolder.getView(R.id.tel);
        TextView tag = viewHolder.getView(R.id.tag);
        LinearLayout shop_show = viewHolder.getView(R.id.shop_show);
        TextView service_name = viewHolder.getView(R.id.service_name);
        TextView show_money = viewHolder.getView(R.id.show_money);
        LinearLayout chexiao_show = viewHolder.getView(R.id.chexiao_show);
        TextView chexiao_text = viewHolder.getView(R.id.chexiao_text);
        TextView chexiao_reason = viewHolder.getView(R.id.chexiao_reason);
        LinearLayout tuikuan_show = viewHolder.getView(R.id.tuikuan_show);
        TextView tui_money = viewHolder.getView(R.id.tui_money);
        TextView tui_text = viewHolder.getView(R.id.tui_text);

        PictureLoad.showImg(context, item.getLogo(), icon);
        nick.setText(item.getName());
        address.setText(item.getAddress());
        // The requirement text is prefixed with a fixed label and shown as given.
        content.setText("TA的需求:" + item.getTeo_rem());
        time.setText(item.getTeo_ktime());
        tel.setText(item.getTel());
        // Every case sets the visibility of all three blocks, so a reused row never keeps a block
        // from another status. A status outside 0 to 9 matches no case, and the tag and blocks
        // keep what the reused row last showed.
        switch (item.getTeo_sta()) {
            // Status 0 shows only the tag and hides all three blocks.
            case 0:
                tag.setText("待受理");
                shop_show.setVisibility(View.GONE);
                chexiao_show.setVisibility(View.GONE);
                tuikuan_show.setVisibility(View.GONE);
                break;
            // Statuses 1 to 4 share one layout: the shop block with getShopName and getShow_money,
            // with only the tag text differing.
            case 1:
                tag.setText("待支付");
                shop_show.setVisibility(View.VISIBLE);
                chexiao_show.setVisibility(View.GONE);
                tuikuan_show.setVisibility(View.GONE);
                service_name.setText(item.getShopName());
                show_money.setText(item.getShow_money());
                break;
            case 2:
                tag.setText("已支付");
                shop_show.setVisibility(View.VISIBLE);
                chexiao_show.setVisibility(View.GONE);
                tuikuan_show.setVisibility(View.GONE);
                service_name.setText(item.getShopName());
                show_money.setText(item.getShow_money());
                break;
            case 3:
                tag.setText("待收款");
                shop_show.setVisibility(View.VISIBLE);
                chexiao_show.setVisibility(View.GONE);
                tuikuan_show.setVisibility(View.GONE);
                service_name.setText(item.getShopName());
                show_money.setText(item.getShow_money());
                break;
            case 4:
                tag.setText("已收款");
                shop_show.setVisibility(View.VISIBLE);
                chexiao_show.setVisibility(View.GONE);
                tuikuan_show.setVisibility(View.GONE);
                service_name.setText(item.getShopName());
                show_money.setText(item.getShow_money());
                break;
            // Statuses 5, 6 and 8 show the chexiao block, each with its own fixed label and
            // getTagtext as the reason. The shop and tuikuan blocks are hidden.
            case 5:
                tag.setText("已退单");
                shop_show.setVisibility(View.GONE);
                chexiao_show.setVisibility(View.VISIBLE);
                chexiao_text.setText("商家不受理");
                chexiao_reason.setText(item.getTagtext());
                tuikuan_show.setVisibility(View.GONE);
                break;
            case 6:
                tag.setText("已撤销");
                shop_show.setVisibility(View.GONE);
                chexiao_show.setVisibility(View.VISIBLE);
                chexiao_text.setText("客户撤销服务");
                chexiao_reason.setText(item.getTagtext());
                tuikuan_show.setVisibility(View.GONE);
                break;
            // Statuses 7 and 9 show the tuikuan block with getTuimoney and getTagtext. The shop
            // and chexiao blocks are hidden.
            case 7:
                tag.setText("待退款");
                shop_show.setVisibility(View.GONE);
                chexiao_show.setVisibility(View.GONE);
                tuikuan_show.setVisibility(View.VISIBLE);
                // Text in a hidden block is not cleared, but it is rewritten whenever that block
                // is shown again.
                tui_money.setText(item.getTuimoney());
                tui_text.setText(item.getTagtext());
                break;
            case 8:
                tag.setText("TA已投诉");
                shop_show.setVisibility(View.GONE);
                chexiao_show.setVisibility(View.VISIBLE);
                chexiao_text.setText("客户投诉");
                chexiao_reason.setText(item.getTagtext());
                tuikuan_show.setVisibility(View.GONE);
                break;
            case 9:
                tag.setText("已退款");
                shop_show.setVisibility(View.GONE);
                chexiao_show.setVisibility(View.GONE);
                tuikuan_show.setVisibility(View.VISIBLE);
                tui_money.setText(item.getTuimoney());
                tui_text.setText(item.getTagtext());
                break;
        }
    }
}
