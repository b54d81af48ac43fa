/*
 * Renders a shop card for a discount list from a ZheKouShopBean: picture, name, distance, address
 * with a tinted tag appended, discount figure, and a nested product list. The discount block
 * appears only when cat is 0. Within that case, a whole-shop text replaces the product list when
 * pdtlist is empty. Each bind builds its own YouHuiCuXiaoListAdapter over the shop's pdtlist, and
 * tapping a product opens CasualDetail with that product's mtp_bh, cat and discount.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.activity.CasualDetail;
import com.my.remote.bean.ZheKouShopBean;
import com.my.remote.util.ListViewHeight;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShowUtil;

import java.util.List;

public class YouHuiCuXiaoAdapter extends CommonAdapter<ZheKouShopBean> {
    private Context context;
    /**
     * A single Intent is reused by every product click in every row. Each click resets its target
     * class and overwrites the same four extras before starting it.
     */
    private Intent intent;


    public YouHuiCuXiaoAdapter(Context context, List<ZheKouShopBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
        this.context=context;
        intent=new Intent();
    }

    @Override
    public void convert(ViewHolder viewHolder,  final ZheKouShopBean item, final int position) {

        ImageView img=viewHolder.getView(R.id.img);
        PictureLoad.showImg(context,item.getImg(),img);

        TextView name=viewHolder.getView(R.id.name);
        name.setText(item.getMsi_name());

        TextView jl=viewHolder.getView(R.id.jl);
        jl.setText(item.getJl());

        TextView address=viewHolder.getView(R.id.address);
        // Highlight the trailing "signed merchant" tag
        SpannableStringBuilder style=new SpannableStringBuilder(item.getAddress()+ "  签约商家 " );
        // The appended text is seven characters (two spaces, four Chinese characters, one space).
        // So length()-6 starts the span at the second space and covers the tag plus its trailing
        // space.
        style.setSpan(new BackgroundColorSpan(0x88f85361),
                style.length()-6, style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ColorStateList color= ColorStateList .valueOf(Color.WHITE);

        // A second span over the same range adds white text. Its size is taken from
        // ShowUtil.dip2px for 12, and it sits on top of the translucent background.
        style.setSpan(new TextAppearanceSpan( null, Typeface .NORMAL, ShowUtil.dip2px(context,12),color, null),
                style.length()-6, style.length(), Spannable. SPAN_EXCLUSIVE_INCLUSIVE );

address.setText(style);


        LinearLayout show_zhe=viewHolder.getView(R.id.show_zhe);
        TextView quanchang=viewHolder.getView(R.id.quanchang);
        // A cat of 0 shows the discount block. Any other cat hides both that block and the
        // whole-shop text.
        if(item.getCat()==0){
            show_zhe.setVisibility(View.VISIBLE);
            if(item.getPdtlist().size()>0){
                quanchang.setVisibility(View.GONE);
            }else{
                quanchang.setVisibility(View.VISIBLE);
                quanchang.setText(item.getContent());

            }
        }else{
            show_zhe.setVisibility(View.GONE);
            quanchang.setVisibility(View.GONE);
        }

        TextView zhe =viewHolder.getView(R.id.zhe);
        zhe.setText(item.getZhekou());

        ListViewHeight listItem=viewHolder.getView(R.id.listItem);
        // A new inner adapter is created on every bind, so the nested list always reflects the
        // pdtlist of the item currently bound to this row.
        YouHuiCuXiaoListAdapter adapter=new YouHuiCuXiaoListAdapter(context,item.getPdtlist(),R.layout.youhui_item_listitem);
        listItem.setAdapter(adapter);
        listItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        intent.setClass(context, CasualDetail.class);
        intent.putExtra("id", item.getPdtlist().get(position).getMtp_bh());
        intent.putExtra("bigtype", "");
        intent.putExtra("cat", item.getPdtlist().get(position).getCat());
        intent.putExtra("zhekou", item.getPdtlist().get(position).getZhekou());
        context.startActivity(intent);
}
});



    }



}
