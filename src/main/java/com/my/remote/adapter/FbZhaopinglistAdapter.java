/*
 * Lists the user's job-posting entries, one FbZhaopinglistBean per row, showing title, position,
 * pay and company. Top-placement and refresh start ZuFangZhiDing and ZuFangShuaXin with type "4",
 * a title and the post's rb_bh as tuiguang_id. These are the same extras the other posting
 * adapters send, each with its own type code.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.activity.ZuFangShuaXin;
import com.my.remote.activity.ZuFangZhiDing;
import com.my.remote.bean.FbZhaopinglistBean;

import java.util.List;

public class FbZhaopinglistAdapter extends CommonAdapter<FbZhaopinglistBean> {

    public FbZhaopinglistAdapter(Context context, List<FbZhaopinglistBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
        this.context = context;
    }

    /**
     * Kept so the click handlers can start activities after binding.
     */
    private Context context;

    @Override
    public void convert(ViewHolder helper, final FbZhaopinglistBean item, int position) {
        TextView title = helper.getView(R.id.title);
        title.setText(item.getTitle());
        TextView zhiwei = helper.getView(R.id.zhiwei);
        zhiwei.setText(item.getRb_position());
        TextView money = helper.getView(R.id.money);
        money.setText(item.getRb_mon_pay());
        TextView moneyShow = helper.getView(R.id.money_show);
        // The pay label is hidden when pay is exactly 面议, since that word stands alone; any other
        // value keeps it visible, and setting it either way clears the state of an earlier bind.
        if (item.getRb_mon_pay().equals("面议")) {
            moneyShow.setVisibility(View.GONE);
        } else {
            moneyShow.setVisibility(View.VISIBLE);
        }
        TextView name = helper.getView(R.id.name);
        name.setText(item.getRb_company());
        TextView zhiding = helper.getView(R.id.zhiding);
        zhiding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The Intent starts empty and is aimed with setClass, which targets the activity
                // the same way the two-argument constructor does in the other adapters.
                Intent intent = new Intent();
                intent.setClass(context, ZuFangZhiDing.class);
                intent.putExtra("type", "4");
                intent.putExtra("title", "招聘置顶");
                intent.putExtra("tuiguang_id", item.getRb_bh());
                context.startActivity(intent);
            }
        });

        TextView shuaxin = helper.getView(R.id.shuaxin);
        shuaxin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.setClass(context, ZuFangShuaXin.class);
                intent.putExtra("type", "4");
                intent.putExtra("title", "招聘刷新");
                intent.putExtra("tuiguang_id", item.getRb_bh());
                context.startActivity(intent);

            }
        });
    }
}
