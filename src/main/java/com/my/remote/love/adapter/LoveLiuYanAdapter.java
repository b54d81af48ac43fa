/*
 * Binds BBlovelevmsgBean rows: six text and image fields, a status label, and two links to
 * LoveSendActivityDetail, one plain and one with a flag extra. While binding, it also reports each
 * row's flh_bh to the optional onBHListener.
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
import com.my.remote.love.bean.BBlovelevmsgBean;
import com.my.remote.love.net.ImageLoader;

import java.util.List;

public class LoveLiuYanAdapter extends CommonAdapter<BBlovelevmsgBean> {
    private Context context;
    private onBHListener listener;
    public LoveLiuYanAdapter(Context context, List<BBlovelevmsgBean> list, int itemLayoutId,onBHListener listener) {
        super(context, list, itemLayoutId);
        this.context=context;
        this.listener=listener;
    }

    @Override
    public void convert(final ViewHolder holder, final BBlovelevmsgBean item, int position){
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
        LinearLayout liuyan=(LinearLayout)holder.getView(R.id.liuyan);
        TextView zt= (TextView) holder.getView(R.id.zt);
        // Fires on every convert call for a row whose flh_bh is non-null. The listener can
        // therefore receive the same number more than once if a row is bound again.
        if(item.getFlh_bh()!=null&&listener!=null){
            listener.bh(item.getFlh_bh());
        }
        // getFlh_zt must not be null here. "1" hides send and "0" shows it, each with its own
        // status text. Any other value leaves the label and send as they were.
        if(item.getFlh_zt().equals("1")){
            zt.setText("已结束");
            send.setVisibility(View.GONE);
        }else if(item.getFlh_zt().equals("0")){
            zt.setText("进行中");
            send.setVisibility(View.VISIBLE);
        }

        // The handler is set even while send is hidden, and it reads flh_bh from the captured item
        // at click time.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,LoveSendActivityDetail.class);
                intent.putExtra("flh_bh",item.getFlh_bh());
                context.startActivity(intent);
            }
        });
        liuyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,LoveSendActivityDetail.class);
                // The two intents differ only by this flag extra; both carry the same flh_bh.
                intent.putExtra("flag","flag");
                intent.putExtra("flh_bh",item.getFlh_bh());
                context.startActivity(intent);
            }
        });
    }
	/**
	 * Receives the flh_bh values reported during binding. The adapter's listener may be null, and
	 * then nothing is reported.
	 */
	public interface onBHListener{
		 void bh(String bh);
	}
}
