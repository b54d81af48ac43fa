/*
 * Lists MyNeedBaomingBean entries with logo, name, level, the getGood_er and getChengjiao values,
 * phone, address, a message behind a fixed prefix and a time. The xuanzhong value fixed at
 * construction switches each row between showing the xuanzhong_show panel and showing the baozhang
 * marker instead. Taps on wait_open and pay are passed to the OpenOrderListener with the item's
 * Tsp_bh, logo and name. A tap on lianxi asks for confirmation in a DeleteDialog and only then
 * opens the phone dialer with the item's number.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.MyNeedBaomingBean;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.PictureLoad;

import java.util.List;

public class MyNeedBaomingAdapter extends CommonAdapter<MyNeedBaomingBean> {
    private Context context;
    /**
     * May be null; both click handlers check it and do nothing when it is missing.
     */
    private OpenOrderListener listener;
    /**
     * Set once in the constructor and read on every bind. A value of 0 shows xuanzhong_show, and
     * any other value hides it and shows or hides baozhang by Msi_sdt.
     */
    private int xuanzhong;

    public MyNeedBaomingAdapter(Context context, List<MyNeedBaomingBean> datas, int mItemLayoutId, OpenOrderListener listener, int xuanzhong) {
        super(context, datas, mItemLayoutId);
        this.context = context;
        this.listener = listener;
        this.xuanzhong = xuanzhong;
    }

    @Override
    public void convert(ViewHolder viewHolder, final MyNeedBaomingBean item, int i) {
        final ImageView logo = (ImageView) viewHolder.getView(R.id.logo);
        final TextView name = (TextView) viewHolder.getView(R.id.name);
        final TextView server_type = (TextView) viewHolder.getView(R.id.server_type);
        final TextView good_er = (TextView) viewHolder.getView(R.id.good_er);
        final TextView chengjiao = (TextView) viewHolder.getView(R.id.chengjiao);
        final TextView service_phone = (TextView) viewHolder.getView(R.id.service_phone);
        final TextView service_address = (TextView) viewHolder.getView(R.id.service_address);
        final TextView service_content = (TextView) viewHolder.getView(R.id.service_content);
        final TextView fuwu_time = (TextView) viewHolder.getView(R.id.fuwu_time);
        final TextView lianxi = (TextView) viewHolder.getView(R.id.lianxi);
        final ImageView select = (ImageView) viewHolder.getView(R.id.select);
        final ImageView baozhang = (ImageView) viewHolder.getView(R.id.baozhang);
        final LinearLayout xuanzhong_show = (LinearLayout) viewHolder.getView(R.id.xuanzhong_show);
        PictureLoad.showImg(context, item.getLogo(), logo);
        name.setText(item.getName());
        server_type.setText(item.getMsi_lev());
        good_er.setText(item.getGood_er());
        chengjiao.setText(item.getChengjiao());
        service_phone.setText(item.getTel());
        service_address.setText(item.getAddress());
        service_content.setText("商家留言" + ":" + item.getTsp_rem());
        fuwu_time.setText(item.getTsp_ktime());

        // Only a getTsp_sta of exactly "3" shows the select image.
        if (item.getTsp_sta().equals("3")) {
            select.setVisibility(View.VISIBLE);
        } else {
            select.setVisibility(View.GONE);
        }
        // baozhang visibility is set only in the else branch; when xuanzhong is 0 this call does
        // not touch it.
        if (xuanzhong == 0) {
            xuanzhong_show.setVisibility(View.VISIBLE);
        } else {
            xuanzhong_show.setVisibility(View.GONE);
            // An Msi_sdt of "0" hides baozhang, and any other string, including an empty one,
            // shows it.
            if (item.getMsi_sdt().equals("0")) {
                baozhang.setVisibility(View.GONE);
            } else {
                baozhang.setVisibility(View.VISIBLE);
            }
        }
        final TextView wait_open = (TextView) viewHolder.getView(R.id.wait_open);
        // The listener captures the final item, so a click reports the item bound to this view
        // during this convert call.
        wait_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.waitOpen(item.getTsp_bh(), item.getLogo(), item.getName());
                }
            }
        });
        final TextView pay = (TextView) viewHolder.getView(R.id.pay);
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.pay(item.getTsp_bh(), item.getLogo(), item.getName());
                }
            }
        });
        lianxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialing happens only from the dialog's onSure callback. ACTION_DIAL opens the
                // dialer with the number filled in rather than placing the call, so no call
                // permission is needed.
                DeleteDialog deleteDialog = new DeleteDialog(context, "是否确认拨打电话？", new DeleteDialog.onSureLinstener() {
                    @Override
                    public void onSure() {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // The number is appended to "tel:", so a value 12345 gives tel:12345.
                        Uri data = Uri.parse("tel:" + item.getTel());
                        intent.setData(data);
                        context.startActivity(intent);
                    }
                });
                deleteDialog.show();
            }
        });
    }

    /**
     * Both callbacks get the same three values in the same order: the item's Tsp_bh as id, its
     * logo, and its name as content.
     */
    public interface OpenOrderListener {
        void waitOpen(String id, String logo, String content);
        void pay(String id, String logo, String content);
    }
}
