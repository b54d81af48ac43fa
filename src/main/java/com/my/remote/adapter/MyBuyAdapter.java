/*
 * Binds purchase records. It loads the poster icon, fills in the name, addresses, description,
 * time and title, and wires two buttons to detail screens. It then sets a status tag and the money
 * text from sma_jsta. Both buttons start an activity through the stored Context, passing the
 * item's id as the extra.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.activity.My_BuyDedtail;
import com.my.remote.activity.MybuyListDelect;
import com.my.remote.bean.MyBuyBean;
import com.my.remote.util.PictureLoad;

import java.util.List;

public class MyBuyAdapter extends CommonAdapter<MyBuyBean> {


    private Context context;

    public MyBuyAdapter(Context context, List<MyBuyBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, final MyBuyBean item, int position) {
        ImageView icon = viewHolder.getView(R.id.icon);
        TextView nick = viewHolder.getView(R.id.nick);
        TextView twn_city = viewHolder.getView(R.id.address);
        TextView fabucity = viewHolder.getView(R.id.address2);
        TextView twm_des = viewHolder.getView(R.id.content);
        TextView twm_fbtime = viewHolder.getView(R.id.time);
        TextView title = viewHolder.getView(R.id.title);
        TextView tag = viewHolder.getView(R.id.tag);
        LinearLayout view = viewHolder.getView(R.id.money_show);
        TextView money = viewHolder.getView(R.id.money);
        Button chexiaoshenqing = viewHolder.getView(R.id.delect);
        Button zhuizongzhuangtai = viewHolder.getView(R.id.zhuangtai);
        PictureLoad.showImg(context, item.getImg(), icon);
        nick.setText(item.getFabuname());
        twn_city.setText(item.getSma_adr());
        twm_des.setText(item.getSlc_rem());
        twm_fbtime.setText(item.getSma_atime());
        title.setText(item.getSlc_title());
        fabucity.setText(item.getFabucity());
        // Opens My_BuyDedtail for this item; a new listener is set on each bind, so a reused row
        // does not open a previous item.
        zhuizongzhuangtai.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, My_BuyDedtail.class);
                intent.putExtra("id", item.getId());
                context.startActivity(intent);
            }
        });
        // Opens MybuyListDelect with the same id extra.
        chexiaoshenqing.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MybuyListDelect.class);
                intent.putExtra("id", item.getId());
                context.startActivity(intent);
            }
        });
        // Statuses 0, 1 and 2 hide the delect button, 3 shows it, and 4 only sets the tag and
        // money; every listed case sets the money from getMoney. For example, status 3 shows "已成交"
        // and the button. Values outside 0 to 4 change neither the tag nor the money.
        switch (item.getSma_jsta()) {
            case 0:
                tag.setText("申请中");
                chexiaoshenqing.setVisibility(View.GONE);
                money.setText(item.getMoney());
                break;
            case 1:
                tag.setText("申请成功");
                chexiaoshenqing.setVisibility(View.GONE);
                money.setText(item.getMoney());
                break;
            case 2:
                tag.setText("已确认收货");
                chexiaoshenqing.setVisibility(View.GONE);
                money.setText(item.getMoney());
                break;
            case 3:
                tag.setText("已成交");
                chexiaoshenqing.setVisibility(View.VISIBLE);
                money.setText(item.getMoney());
                break;
            case 4:
                tag.setText("已撤销");
                money.setText(item.getMoney());
                break;
        }
    }
}
