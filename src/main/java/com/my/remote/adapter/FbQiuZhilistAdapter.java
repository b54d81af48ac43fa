/*
 * Shows a user's job-seeking posts, one FBPersonApplybaseListBean per row: convert writes name,
 * time, status, type, pay, city, position, sex and age into TextViews and then wires three
 * buttons. Refresh and top-placement start their activities with type "3", the post's ab_bh as
 * tuiguang_id and a title, so those screens know which post to act on. Delete only reports the row
 * position to the DeleteListener given at construction, leaving any list change to the owner.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.activity.ZuFangShuaXin;
import com.my.remote.activity.ZuFangZhiDing;
import com.my.remote.job.bean.FBPersonApplybaseListBean;

import java.util.List;

public class FbQiuZhilistAdapter extends CommonAdapter<FBPersonApplybaseListBean> {

    private DeleteListener listener;
    private Context context;

    public FbQiuZhilistAdapter(Context context, List<FBPersonApplybaseListBean> mDatas,
                               int itemLayoutId, DeleteListener listener) {
        super(context, mDatas, itemLayoutId);
        this.listener = listener;
        this.context = context;
    }

    // 回调点击事件
    public interface DeleteListener {
        void getdelete(int position);
    }

    @Override
    public void convert(ViewHolder helper, final FBPersonApplybaseListBean item, final int position) {

        TextView name = helper.getView(R.id.name);
        name.setText(item.getAb_name());

        TextView time = helper.getView(R.id.time);
        time.setText(item.getAb_time());

        TextView jobtype = helper.getView(R.id.jobtype);
        // As the code pairs them, ai_status fills the jobtype view and ai_type fills jobtime.
        jobtype.setText(item.getAi_status());
        TextView jobtime = helper.getView(R.id.jobtime);
        jobtime.setText(item.getAi_type());

        TextView show = helper.getView(R.id.showmoney);
        TextView money = helper.getView(R.id.jobmoney);
        // When pay is exactly 面议 (negotiable), the showmoney label is hidden so the word stands
        // alone; any other value keeps the label beside the amount. Both branches set the same
        // text, and visibility is set either way so a row view bound earlier keeps no state from
        // its previous item.
        if (item.getAi_mon_pay().equals("面议")) {
            show.setVisibility(View.GONE);
            money.setText(item.getAi_mon_pay());
        } else {
            show.setVisibility(View.VISIBLE);
            money.setText(item.getAi_mon_pay());
        }

        TextView jobadd = helper.getView(R.id.jobadd);
        jobadd.setText(item.getAi_city());

        TextView jobname = helper.getView(R.id.jobname);
        jobname.setText(item.getAi_position());

        TextView xingbie = helper.getView(R.id.xingbie);
        xingbie.setText(item.getAb_sex());

        TextView year = helper.getView(R.id.year);
        // Age gets the 岁 suffix, so 25 shows as 25岁.
        year.setText(item.getAb_years() + "岁");

        TextView delete = helper.getView(R.id.delete);
        TextView zhiding = helper.getView(R.id.zhiding);
        TextView shuaxin = helper.getView(R.id.shuaxin);
        // Each handler reads item, which is final, so a tap acts on the bean bound to this row at
        // bind time.
        shuaxin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, ZuFangShuaXin.class);
                // Type "3" marks a job-seeking post; the job-posting adapter sends "4" and the
                // house-sale adapter "2" to the same two activities.
                intent.putExtra("type", "3");
                intent.putExtra("tuiguang_id", item.getAb_bh());
                intent.putExtra("title", "求职刷新");
                context.startActivity(intent);

            }
        });
        zhiding.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(context, ZuFangZhiDing.class);
                intent.putExtra("type", "3");
                intent.putExtra("tuiguang_id", item.getAb_bh());
                intent.putExtra("title", "求职置顶");
                context.startActivity(intent);

            }
        });
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (listener != null) {
                    listener.getdelete(position);// 传递position
                }
            }
        });
    }

}
