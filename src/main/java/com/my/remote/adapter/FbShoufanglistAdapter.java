/*
 * Lists the user's house-for-sale posts, one FbShoufangBean per row, showing image, title,
 * community, area, room and price, plus two buttons. Refresh and top-placement start ZuFangShuaXin
 * and ZuFangZhiDing with type "2", the post's sh_bh as tuiguang_id and a title, so both screens
 * act on that post. This adapter has no delete action or listener.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.activity.ZuFangShuaXin;
import com.my.remote.activity.ZuFangZhiDing;
import com.my.remote.bean.FbShoufangBean;
import com.my.remote.love.net.ImageLoader;

import java.util.List;

public class FbShoufanglistAdapter extends CommonAdapter<FbShoufangBean> {
    private Context context;

    public FbShoufanglistAdapter(Context context, List<FbShoufangBean> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, final FbShoufangBean item, int position) {
        ImageView img = holder.getView(R.id.img);
        // The image location comes straight from the bean and is loaded through ImageLoader's
        // no-cache call.
        ImageLoader.loadImageNoCache(context, item.getImage(), img);
        TextView texttitle = holder.getView(R.id.texttitle);
        texttitle.setText(item.getTitle());
        TextView rh_community = holder.getView(R.id.rh_community);
        rh_community.setText(item.getSh_community());
        TextView rh_area = holder.getView(R.id.rh_area);
        // Area gets an m² suffix, so 89 shows as 89m².
        rh_area.setText(item.getSh_area() + "m²");
        TextView rh_room = holder.getView(R.id.rh_room);
        rh_room.setText(item.getSh_room());
        TextView rh_rental = holder.getView(R.id.rh_rental);
        rh_rental.setText(item.getSh_price());

        TextView shuaxin = holder.getView(R.id.shuaxin);
        // item is final, so both handlers use the bean bound to this row when it was drawn.
        shuaxin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, ZuFangShuaXin.class);
                intent.putExtra("tuiguang_id", item.getSh_bh());
                intent.putExtra("type", "2");
                intent.putExtra("title", "售房刷新");
                context.startActivity(intent);

            }
        });
        TextView zhiding = holder.getView(R.id.zhiding);
        zhiding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, ZuFangZhiDing.class);
                intent.putExtra("tuiguang_id", item.getSh_bh());
                intent.putExtra("type", "2");
                intent.putExtra("title", "售房置顶");
                context.startActivity(intent);
            }
        });
    }
}
