/*
 * Binds work-order records for claiming. It loads the item's image through PictureLoad, fills
 * title, address, view and participation counts, description, time and the jl text, shows the xing
 * mark unless xing is "0", and maps a numeric state from 0 to 4 to a status label.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.MakeMoneyBean;
import com.my.remote.util.PictureLoad;

import java.util.List;

/**
 * 领取工单
 */
public class Order_RecevivingAdapter extends CommonAdapter<MakeMoneyBean>{

    private Context context;
    public Order_RecevivingAdapter(Context context, List<MakeMoneyBean> makeMoneyBeens, int itemLayout) {
        super(context, makeMoneyBeens, itemLayout);
        this.context=context;
    }

    @Override
    public void convert(ViewHolder helper, final MakeMoneyBean item, int position) {

        ImageView img=(ImageView)helper.getView(R.id.img);
        TextView name=(TextView)helper.getView(R.id.name);
        ImageView xing=(ImageView)helper.getView(R.id.add_02);
        TextView address=(TextView)helper.getView(R.id.address);
        TextView seenumber=(TextView)helper.getView(R.id.seenumber);
        TextView successnuber=(TextView)helper.getView(R.id.successnuber);
        TextView labelmessage=(TextView)helper.getView(R.id.labelmessage);
        TextView zt=(TextView)helper.getView(R.id.zt);
        TextView times=(TextView)helper.getView(R.id.times);

        PictureLoad.showImg(context, item.getImage(), img);
        name.setText(item.getTitle());
        // equals is called on the item's value, so a null xing throws here. Any string other than
        // "0" shows the mark.
        if(item.getXing().equals("0")){
            xing.setVisibility(View.GONE);
        }else {
            xing.setVisibility(View.VISIBLE);
        }
        address.setText(item.getAdr());
        seenumber.setText(item.getVis());
        successnuber.setText(item.getCanyu());
        labelmessage.setText(item.getTwm_des());
        times.setText(item.getTime());
        // States outside 0 to 4 leave zt unchanged, so a recycled row may still show the label of
        // an earlier item.
        switch (item.getTwm_zt()){
            case 0:
                zt.setText("待受理");
                break;
            case 1:
                zt.setText("待支付");
                break;
            case 2:
                zt.setText("待服务");
                break;
            case 3:
                zt.setText("待确认");
                break;
            case 4:
                zt.setText("已完成");
                break;
        }

        TextView jl = helper.getView(R.id.jl);
        jl.setText(item.getJl());
    }
}
