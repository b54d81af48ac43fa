/*
 * Binds FindPersonDuiDuiPengBean rows the way FindPersonAdapter binds its rows, but takes the
 * status name and time from the fpt_ fields. Its detail view opens LianDongJinXiaoDetailDuiDuipeng
 * instead. The stored context is what the click handler uses to start that screen.
 */
package com.my.remote.love.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;
import com.my.remote.love.activity.LianDongJinXiaoDetailDuiDuipeng;
import com.my.remote.love.bean.FindPersonDuiDuiPengBean;

import java.util.List;

public class FindPersonDDPAdapter extends CommonAdapter<FindPersonDuiDuiPengBean> {
    private Context context;
    public FindPersonDDPAdapter(Context context, List<FindPersonDuiDuiPengBean> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
        this.context=context;
    }

    @Override
    public void convert(ViewHolder holder, FindPersonDuiDuiPengBean bean, int position){
          TextView name=(TextView)holder.getView(R.id.name);
          name.setText(bean.getMra_nc());

        ImageView shiming=(ImageView)holder.getView(R.id.shiming);
        // Only "0" and "1" change the icon; any other value leaves its visibility as it was before
        // this call. getShiming must not be null, since a switch on a null String throws.
        switch(bean.getShiming()){
            case "0":
                shiming.setVisibility(View.GONE);
                break;
            case "1":
                shiming.setVisibility(View.VISIBLE);
                break;
            default:

                break;
        }

        TextView mudi=(TextView)holder.getView(R.id.mudi);
          mudi.setText(bean.getFls_objname());

        TextView zt_name=(TextView)holder.getView(R.id.zt_name);
          zt_name.setText(bean.getFpt_ztname());

        TextView city=(TextView)holder.getView(R.id.city);
          city.setText(bean.getCity());

        TextView time=(TextView)holder.getView(R.id.time);
          time.setText(bean.getFpt_time());

        TextView detail=(TextView)holder.getView(R.id.detail);
        // The row's id is captured as a final local for the click handler, which sends it under
        // the key flsbh.
        final String flsbh=bean.getId();
        // Without a detail view in the layout, the row gets no click handler and no way to open
        // the detail screen.
        if(detail!=null){
            detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context,LianDongJinXiaoDetailDuiDuipeng.class);
                    intent.putExtra("flsbh",flsbh);
                    context.startActivity(intent);
                }
            });
        }

    }

}
