/*
 * Binds one shared-item record to a list row. It fills the text fields and the image, turns a
 * numeric delivery code and a numeric trade-state code into labels and view visibility, and wires
 * two buttons that open other screens with the item's id. CommonAdapter supplies the row views
 * through ViewHolder and calls convert for each position. The context kept here is used both to
 * load the image and to start activities.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.activity.MyShareDelect;
import com.my.remote.activity.MyShareTrack;
import com.my.remote.bean.MyShareFBBean;
import com.my.remote.util.PictureLoad;

import java.util.List;

/**
 * 分享管理adapter
 */
public class MyShareFbAdapter extends CommonAdapter<MyShareFBBean>{

    private Context context;
    /**
     * Both click handlers on every row share this one field. Each click overwrites it before
     * starting an activity, so it only ever holds the most recent Intent.
     */
    private Intent intent;

    public MyShareFbAdapter(Context context, List<MyShareFBBean> shareFBBeans, int itemLayout) {
        super(context, shareFBBeans, itemLayout);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder helper, final MyShareFBBean item, int position) {
        TextView title = helper.getView(R.id.title);
        TextView tag_text = helper.getView(R.id.tag_text);
        TextView content = helper.getView(R.id.content);
        ImageView img = helper.getView(R.id.img);
        TextView kuaidi = helper.getView(R.id.kuaidi);
        TextView time = helper.getView(R.id.time);
        TextView no_name = helper.getView(R.id.no_name);
        LinearLayout name_show = helper.getView(R.id.name_show);
        LinearLayout money_show = helper.getView(R.id.money_show);
        TextView money = helper.getView(R.id.money);
        TextView name = helper.getView(R.id.name);
        TextView address = helper.getView(R.id.address);
        Button delect = helper.getView(R.id.delect);
        // The listener is set again on every bind and captures the final item. A recycled row
        // therefore always opens the screen for the item it currently shows.
        delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(context,MyShareDelect.class);
                intent.putExtra("id", item.getId());
                context.startActivity(intent);
            }
        });
        Button zhuangtai = helper.getView(R.id.zhuangtai);
        zhuangtai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(context,MyShareTrack.class);
                intent.putExtra("id", item.getId());
                context.startActivity(intent);
            }
        });

        title.setText(item.getSlc_title());
        content.setText(item.getSlc_rem());
        time.setText(item.getSlc_fbtime());
        name.setText(item.getBuyname());
        address.setText(item.getBuycity());

        PictureLoad.showImg(context,item.getImg(),img);

        // Any code other than 1 or 2, including unexpected values, gets the same label as 0.
        switch (item.getSlc_exp()){
            case 0:
                kuaidi.setText("无需物流");
                break;
            case 1:
                kuaidi.setText("免费快递");
                break;
            case 2:
                kuaidi.setText("快递到付");
                break;
            default:
                kuaidi.setText("无需物流");
                break;
        }

        // State 0 shows no_name, hides the buyer and price rows and shows delete. States 1 and 2
        // give identical output with delete hidden. State 3 shows buyer and price and shows delete
        // again. Any other value skips every branch, so a recycled row keeps the tag text and
        // visibility left by the item it showed before.
        switch (item.getSlc_jsta()){
            case 0:
                tag_text.setText("待交易");
                no_name.setVisibility(View.VISIBLE);
                name_show.setVisibility(View.GONE);
                money_show.setVisibility(View.GONE);
                delect.setVisibility(View.VISIBLE);
                break;
            case 1:
                tag_text.setText("交易中");
                no_name.setVisibility(View.GONE);
                name_show.setVisibility(View.VISIBLE);
                money_show.setVisibility(View.VISIBLE);
                // The price text is written only in states 1 to 3. In state 0 its container is
                // hidden, so stale text from a recycled row is never seen.
                money.setText(item.getMoney());
                delect.setVisibility(View.GONE);
                break;
            case 2:
                tag_text.setText("交易中");
                no_name.setVisibility(View.GONE);
                name_show.setVisibility(View.VISIBLE);
                money_show.setVisibility(View.VISIBLE);
                money.setText(item.getMoney());
                delect.setVisibility(View.GONE);
                break;
            case 3:
                tag_text.setText("已完成");
                no_name.setVisibility(View.GONE);
                name_show.setVisibility(View.VISIBLE);
                money_show.setVisibility(View.VISIBLE);
                money.setText(item.getMoney());
                delect.setVisibility(View.VISIBLE);
                break;
        }

    }
}
