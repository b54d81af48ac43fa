/*
 * Binds BBMyloveBean rows with the same fields, status text and send link as LoveLiuYanAdapter.
 * Its second action is a guanzhu view that hands the row's flh_bh to a GuanzhuListener. A separate
 * NextGZListener gets each non-null flh_bh while rows are bound, and either listener may be null.
 */
package com.my.remote.love.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;
import com.my.remote.love.activity.LoveSendActivityDetail;
import com.my.remote.love.bean.BBMyloveBean;
import com.my.remote.love.net.ImageLoader;

import java.util.List;

public class LoveQiuzhuMessageAdapter extends CommonAdapter<BBMyloveBean> {
    private Context context;
    private GuanzhuListener listener;
    private NextGZListener gzListener;
    public LoveQiuzhuMessageAdapter(Context context, List<BBMyloveBean> list, int itemLayoutId, GuanzhuListener listener, NextGZListener gzListener) {
        super(context, list, itemLayoutId);
        this.context=context;
        this.listener=listener;
        this.gzListener=gzListener;
    }

    @Override
    public void convert(ViewHolder holder, final BBMyloveBean item, int position){
     TextView flh_sary=(TextView)holder.getView(R.id.flh_sary);
     TextView flh_title=(TextView)holder.getView(R.id.flh_title);
     ImageView flh_simg=(ImageView)holder.getView(R.id.img);
     TextView city=(TextView)holder.getView(R.id.city);
     TextView mra_nc=(TextView)holder.getView(R.id.mra_nc);
     TextView new_rem=(TextView)holder.getView(R.id.new_rem);

        flh_sary.setText(item.getFlh_sary());
        flh_title.setText(item.getFlh_title());
        ImageLoader.loadImageNoCache(context,item.getFlh_simg(),flh_simg);
        city.setText(item.getCity());
        mra_nc.setText(item.getMra_nc());
        new_rem.setText(item.getNew_rem());

        LinearLayout send=(LinearLayout)holder.getView(R.id.send);
        LinearLayout guanzhu=(LinearLayout)holder.getView(R.id.guanzhu);
        // Runs on each convert call, so a row that is bound again reports its number again.
        if(item.getFlh_bh()!=null&&gzListener!=null){
            gzListener.bh(item.getFlh_bh());
        }
        TextView zt=(TextView)holder.getView(R.id.zt);

        // getFlh_zt must not be null here. "1" hides send and "0" shows it, each with its own
        // status text. Other values leave both the label and send unchanged.
        if(item.getFlh_zt().equals("1")){
            zt.setText("已结束");
            send.setVisibility(View.GONE);
        }else if(item.getFlh_zt().equals("0")){
            zt.setText("进行中");
            send.setVisibility(View.VISIBLE);
        }

        send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,LoveSendActivityDetail.class);
                intent.putExtra("flh_bh",item.getFlh_bh());
                context.startActivity(intent);
            }
        });
        guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the guanzhu tap do nothing. Otherwise the listener gets
                // the row's flh_bh, which may itself be null.
                if(listener!=null){
                    listener.guanzhu(item.getFlh_bh());
                }
            }
        });
    }

    /**
     * Called only from a guanzhu tap, with that row's flh_bh.
     */
    public interface GuanzhuListener{
        void guanzhu(String bh);
    }
    /**
     * Called only during binding, once per convert call for a row with a non-null flh_bh.
     */
    public interface NextGZListener{
        void bh(String flhBh);
    }

}
