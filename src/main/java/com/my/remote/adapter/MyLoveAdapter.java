/*
 * Shows MyLovePRBean rows with title, description, time, a top marker and an image, plus an
 * optional checkbox mode for picking rows. Selection state lives in two structures: booleans, a
 * per-position flag list the caller supplies, and selectNum, a map of picked positions the caller
 * reads back through getSelectNum. onCheckChange turns checkbox mode on or off and redraws, while
 * onBooleansChange and onAllSelect install a new flag list and then empty or fill selectNum.
 * booleans must be set before checkbox mode is on, because convert reads it by position.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.MyLovePRBean;
import com.my.remote.util.PictureLoad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyLoveAdapter extends CommonAdapter<MyLovePRBean> {
    private Context context;
    private boolean isShow;
    /**
     * Holds only picked positions, each mapped to true; unpicking removes the key rather than
     * storing false, so the map's size is the picked count.
     */
    private HashMap<Integer, Boolean> selectNum = new HashMap<>();
    private ArrayList<Boolean> booleans;

    /**
     * Unlike onCheckChange, this does not call notifyDataSetChanged, so rows already drawn keep
     * their checkbox visibility until the next redraw.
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
     * selectNum is emptied but not rebuilt from the new list, so true flags in it are not
     * reflected in getSelectNum.
     */
    public void onBooleansChange(ArrayList<Boolean> booleans) {
        this.booleans = booleans;
        selectNum.clear();
        notifyDataSetChanged();
    }

    /**
     * Adds every index from 0 to size minus 1; for example, a list of 3 flags gives keys 0, 1 and
     * 2. The flags themselves are stored as given and are not set to true here.
     */
    public void onAllSelect(ArrayList<Boolean> booleans) {
        this.booleans = booleans;
        for (int i = 0; i < booleans.size(); i++) {
            selectNum.put(i, true);
        }
        notifyDataSetChanged();
    }


    public MyLoveAdapter(Context context, List<MyLovePRBean> datas, int mItemLayoutId) {
        super(context, datas, mItemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, MyLovePRBean item, final int position) {
        ImageView icon = (ImageView) viewHolder.getView(R.id.icon);
        TextView name = (TextView) viewHolder.getView(R.id.name);
        TextView text = (TextView) viewHolder.getView(R.id.text);
        TextView time = (TextView) viewHolder.getView(R.id.time);
        TextView money = (TextView) viewHolder.getView(R.id.money);
        ImageView top = (ImageView) viewHolder.getView(R.id.top);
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
        // Only the exact string "1" from getZt shows the top marker.
        if (item.getZt().equals("1")) {
            top.setVisibility(View.VISIBLE);
        } else {
            top.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind, so a reused view toggles the position it
        // currently shows. The click flips booleans and selectNum together and swaps the icon
        // directly, without redrawing the list.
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
        text.setText(item.getDes());
        time.setText(item.getTime());
        PictureLoad.showImg(context, item.getImage(), icon);
    }
}
