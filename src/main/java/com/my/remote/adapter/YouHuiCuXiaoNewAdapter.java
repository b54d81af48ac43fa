/*
 * Builds a shop card from a databean: image, name, address, distance, street address, a coupon
 * headline and a nested product list. Four kinds of tap lead elsewhere. The call view asks for
 * confirmation in a DeleteDialog and then opens the dialer with msi_tel. The sure button opens
 * YHCXLiJiLingQuListActivity and the shop area opens YouhuiShopDetail2, both with msi_bh. A
 * product row opens YouhuiServerDetail with its mtp_bh.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.activity.YHCXLiJiLingQuListActivity;
import com.my.remote.activity.YouhuiServerDetail;
import com.my.remote.activity.YouhuiShopDetail2;
import com.my.remote.bean.databean;
import com.my.remote.love.net.ImageLoader;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.ListViewHeight;

import java.util.List;

public class YouHuiCuXiaoNewAdapter extends CommonAdapter<databean> {
    private Context context;
    /**
     * Shared by all listeners of all rows. The call handler replaces it with a dial Intent, and
     * later clicks reuse whatever Intent the field then holds, after setClass and new extras.
     */
    private Intent intent;


    public YouHuiCuXiaoNewAdapter(Context context, List<databean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
        this.context=context;
        intent=new Intent();
    }

    @Override
    public void convert(ViewHolder viewHolder,  final databean item, final int position) {

        ImageView img=viewHolder.getView(R.id.img);

         TextView shopname=viewHolder.getView(R.id.name);
         TextView address=viewHolder.getView(R.id.address);
         TextView juli=viewHolder.getView(R.id.juli);
         TextView shopaddress=viewHolder.getView(R.id.shopaddress);
        TextView call=viewHolder.getView(R.id.call);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dial happens only in onSure, after the user confirms in the dialog.
                DeleteDialog deleteDialog = new DeleteDialog(context, "是否确认拨打电话？", new DeleteDialog.onSureLinstener() {
                    @Override
                    public void onSure() {
                        intent=new Intent(Intent.ACTION_DIAL);
                        // ACTION_DIAL with a tel: URI opens the dialer prefilled with msi_tel
                        // without placing the call.
                        Uri data=Uri.parse("tel:"+item.getMsi_tel());
                        intent.setData(data);
                        context.startActivity(intent);
                    }
                });
                deleteDialog.show();
            }
        });

        final TextView sure=viewHolder.getView(R.id.sure);


        ListViewHeight listItem=viewHolder.getView(R.id.listItem);


       ImageLoader.loadImageNoCache(context,item.getImg(),img);
         shopname.setText(item.getMsi_name());
         address.setText(item.getAddress());
         juli.setText(item.getJl());
         shopaddress.setText("商铺地址："+item.getDizhi());


        TextView quanname=viewHolder.getView(R.id.quanname);
        // With at least one coupon, the sure button shows and the headline uses only the first
        // coupon; for example, name 满减 with sic_lmu 100 gives [满减]100. With no coupons, the button
        // hides and the headline falls back to [特价].
        if(item.getQuanlist().size()>0){
            sure.setVisibility(View.VISIBLE);
            quanname.setText("["+item.getQuanlist().get(0).getSic_name()+"]"+item.getQuanlist().get(0).getSic_lmu());
        }else{
            sure.setVisibility(View.GONE);
            quanname.setText("[特价]");
        }

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.setClass(context, YHCXLiJiLingQuListActivity.class);
                intent.putExtra("msi_bh", item.getMsi_bh());
                context.startActivity(intent);
            }
        });


          LinearLayout shopId=viewHolder.getView(R.id.shop_id);
          shopId.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  intent.setClass(context, YouhuiShopDetail2.class);
                  intent.putExtra("msi_bh", item.getMsi_bh());
                  context.startActivity(intent);
              }
          });


        // A fresh YouHuiCuXiaoListAdapterNew is made on each bind over this shop's pdtlist. The
        // click handler reads the item captured in this bind, so the clicked position indexes that
        // same list.
        YouHuiCuXiaoListAdapterNew adapter=new YouHuiCuXiaoListAdapterNew(context,item.getPdtlist(),R.layout.youhui_new_item_listitem);
        listItem.setAdapter(adapter);
        listItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        intent.setClass(context, YouhuiServerDetail.class);
        intent.putExtra("mtp_bh", item.getPdtlist().get(position).getMtp_bh());
        context.startActivity(intent);
}
});



    }



}
