/*
 * Shows MyReleaseBean rows with title, description, time and a top marker, and supports a checkbox
 * mode in which rows can be picked. Selection is kept twice: booleans, a caller-supplied list with
 * one flag per position that drives the drawn icon, and selectNum, a map of picked positions
 * exposed through getSelectNum. onCheckChange switches the mode and redraws. onBooleansChange
 * installs new flags and empties selectNum, and onAllSelect installs new flags and records every
 * index. booleans has to cover every position before the mode is on, since convert indexes it.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.MyReleaseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyReleaseAdapter extends CommonAdapter<MyReleaseBean> {
    private boolean isShow;
    /**
     * Entries are only ever true; unpicking removes the key, so the map's size is the number of
     * picked rows.
     */
    private HashMap<Integer, Boolean> selectNum = new HashMap<>();
    private ArrayList<Boolean> booleans;

    /**
     * Sets the flag without notifyDataSetChanged, so visible rows change only on the next redraw.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    public void setBooleans(ArrayList<Boolean> booleans) {
        this.booleans = booleans;
    }

    public HashMap<Integer, Boolean> getSelectNum() {
        return selectNum;
    }

    public void onCheckChange(boolean isCheck) {
        this.isShow = isCheck;
        notifyDataSetChanged();
    }

    /**
     * selectNum is emptied rather than rebuilt from the new flags, so true flags passed here are
     * not counted by getSelectNum.
     */
    public void onBooleansChange(ArrayList<Boolean> booleans) {
        this.booleans = booleans;
        selectNum.clear();
        notifyDataSetChanged();
    }

    /**
     * Every index from 0 to size minus 1 is added; for example, 4 flags give keys 0 to 3. The
     * flags themselves are not changed here.
     */
    public void onAllSelect(ArrayList<Boolean> booleans) {
        this.booleans = booleans;
        for (int i = 0; i < booleans.size(); i++) {
            selectNum.put(i, true);
        }
        notifyDataSetChanged();
    }


    public MyReleaseAdapter(Context context, List<MyReleaseBean> datas, int mItemLayoutId) {
        super(context, datas, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, MyReleaseBean item, final int position) {
        final ImageView img = (ImageView) viewHolder.getView(R.id.icon);
        final TextView name = (TextView) viewHolder.getView(R.id.name);
        final TextView text = (TextView) viewHolder.getView(R.id.text);
        final TextView time = (TextView) viewHolder.getView(R.id.time);
        final TextView money = (TextView) viewHolder.getView(R.id.money);
        final ImageView top = (ImageView) viewHolder.getView(R.id.top);
        final ImageView check_img = (ImageView) viewHolder.getView(R.id.check_img);
        LinearLayout check = (LinearLayout) viewHolder.getView(R.id.check);
        if (isShow) {
            check_img.setVisibility(View.VISIBLE);
            check.setVisibility(View.VISIBLE);
            if (booleans.get(position)) {
                check_img.setImageResource(R.drawable.dl_xz_15);
            } else {
                check_img.setImageResource(R.drawable.dl_15);
            }
        } else {
            check_img.setVisibility(View.GONE);
            check.setVisibility(View.GONE);
        }
        // Only the exact string "1" from getTwm_top shows the top marker.
        if (item.getTwm_top().equals("1")) {
            top.setVisibility(View.VISIBLE);
        } else {
            top.setVisibility(View.GONE);
        }
        // Re-attached on each bind so a recycled view acts on its current position. The click
        // updates booleans, selectNum and the icon directly, with no list redraw.
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (booleans.get(position)) {
                    booleans.set(position, false);
                    check_img.setImageResource(R.drawable.dl_15);
                    selectNum.remove(position);

                } else {
                    booleans.set(position, true);
                    check_img.setImageResource(R.drawable.dl_xz_15);
                    selectNum.put(position, true);

                }
            }
        });
        name.setText(item.getTitle());
        text.setText(item.getTwm_des());
        time.setText(item.getTime());
    }
}
