/*
 * Binds FindPersonBean rows: the name, city, time and two fls_ fields go into text views, and the
 * shiming flag sets an image's visibility. The detail view opens LianDongJinXiaoDetail for that
 * row's id. The constructor keeps the context because the click handler needs it to build and
 * start the Intent.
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
import com.my.remote.love.activity.LianDongJinXiaoDetail;
import com.my.remote.love.bean.FindPersonBean;

import java.util.List;

public class FindPersonAdapter extends CommonAdapter<FindPersonBean> {
    private Context context;
    public FindPersonAdapter(Context context, List<FindPersonBean> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
        this.context=context;
    }

    @Override
    public void convert(ViewHolder holder, FindPersonBean bean, int position){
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
          zt_name.setText(bean.getFls_ztname());

        TextView city=(TextView)holder.getView(R.id.city);
          city.setText(bean.getCity());

        TextView time=(TextView)holder.getView(R.id.time);
          time.setText(bean.getFls_time());

        TextView detail=(TextView)holder.getView(R.id.detail);
        // The row's id is captured as a final local for the click handler, which passes it under
        // the key flsbh.
        final String flsbh=bean.getId();
        // The click is wired only when the layout yields a detail view; otherwise the row has no
        // link to the detail screen.
        if(detail!=null){
            detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context,LianDongJinXiaoDetail.class);
                    intent.putExtra("flsbh",flsbh);
                    context.startActivity(intent);
                }
            });
        }

    }

}
