/*
 * Binds a PostListBean to a row: title, position, pay, company and address go into text views. The
 * comma-separated welfare string becomes a set of small tag views inside an XCFlowLayout. The tags
 * are cleared and built again on every bind, so the tag count always matches the current item.
 */
package com.my.remote.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;
import com.my.remote.job.bean.PostListBean;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.XCFlowLayout;

import java.util.List;

public class PostListAdapter extends CommonAdapter<PostListBean> {
    private Context context;

    public PostListAdapter(Context context, List<PostListBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, PostListBean item, int position) {

        TextView title = (TextView) viewHolder.getView(R.id.title);
        title.setText(item.getTitle());

        TextView zhiwei = (TextView) viewHolder.getView(R.id.zhiwei);
        zhiwei.setText(item.getRb_position());

        TextView money = (TextView) viewHolder.getView(R.id.money);
        money.setText(item.getRb_mon_pay());

        XCFlowLayout flowLayout = (XCFlowLayout) viewHolder.getView(R.id.flow);
        // 5dp is converted to pixels for the screen density, so the gaps between tags look the
        // same on every screen.
        flowLayout.setVerticalSpacing(ShowUtil.dip2px(context, 5.0F));
        flowLayout.setHorizontalSpacing(ShowUtil.dip2px(context, 5.0F));
        // String.split on commas turns "a,b,c" into three tags, and trailing empty pieces are
        // dropped, so "a,b," gives two.
        String[] fuli = item.getRb_welfare().split(",");
        // The flow layout belongs to a recycled row, so without this step tags from earlier items
        // would pile up.
        flowLayout.removeAllViews();
        for (int i = 0; i < fuli.length; i++) {
            // A new tag view is inflated for each welfare entry with a null parent, so its root
            // layout params from post_fuli_item are not applied.
            View view = LayoutInflater.from(context).inflate(R.layout.post_fuli_item, null);
            TextView text = (TextView) view.findViewById(R.id.text);
            text.setText(fuli[i]);
            flowLayout.addView(view);
        }

        TextView name = (TextView) viewHolder.getView(R.id.name);
        name.setText(item.getRb_company());

        TextView address = (TextView) viewHolder.getView(R.id.address);
        address.setText(item.getAddr());
    }
}
