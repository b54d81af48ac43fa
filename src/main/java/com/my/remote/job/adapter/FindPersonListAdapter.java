/*
 * Fills one row per FBPersonApplybaseListBean by copying its fields into text views looked up by
 * id, so the item layout has to contain every id read here. Only the pay field changes the layout:
 * it decides whether the show view is visible.
 */
package com.my.remote.job.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;
import com.my.remote.job.bean.FBPersonApplybaseListBean;

import java.util.List;

/***
 * 查看简历
 */
public class FindPersonListAdapter extends CommonAdapter<FBPersonApplybaseListBean> {

    public FindPersonListAdapter(Context context, List<FBPersonApplybaseListBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, FBPersonApplybaseListBean item, int position) {

        TextView name = (TextView) viewHolder.getView(R.id.name);
        name.setText(item.getAb_name());

        TextView time = (TextView) viewHolder.getView(R.id.time);
        time.setText(item.getAb_time());

        TextView jobtype = (TextView) viewHolder.getView(R.id.jobtype);
        // The jobtype view takes getAi_status and the jobtime view takes getAi_type, as written
        // here.
        jobtype.setText(item.getAi_status());

        TextView jobtime = (TextView) viewHolder.getView(R.id.jobtime);
        jobtime.setText(item.getAi_type());

        TextView show = (TextView) viewHolder.getView(R.id.show);
        // A pay of exactly 面议 (negotiable) hides the show view, and any other value keeps it
        // visible. Both branches set the visibility because a recycled row may still carry the
        // previous row's setting. The pay text goes into jobmoney either way.
        if (item.getAi_mon_pay().equals("面议")){
            show.setVisibility(View.GONE);
            TextView money = (TextView) viewHolder.getView(R.id.jobmoney);
            money.setText(item.getAi_mon_pay());

        }else {
            show.setVisibility(View.VISIBLE);
            TextView money = (TextView) viewHolder.getView(R.id.jobmoney);
            money.setText(item.getAi_mon_pay());
        }
        TextView jobadd = (TextView) viewHolder.getView(R.id.jobadd);
        jobadd.setText(item.getAi_city());

        TextView jobname = (TextView) viewHolder.getView(R.id.jobname);
        jobname.setText(item.getAi_position());

        TextView xingbie = (TextView) viewHolder.getView(R.id.xingbie);
        xingbie.setText(item.getAb_sex());

        TextView year = (TextView) viewHolder.getView(R.id.year);
        // The 岁 suffix is appended to the age, so an age of 25 shows as 25岁.
        year.setText(item.getAb_years()+"岁");


    }
}
