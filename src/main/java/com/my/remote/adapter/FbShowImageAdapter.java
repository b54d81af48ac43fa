/*
 * Shows chosen images in a grid whose last cell is an add button. Callers must set size to the
 * item count. The item at size - 1 is treated as a drawable resource name, and all earlier items
 * are loaded as image paths. The first real image gets the cover label. Every real image shows a
 * delete control that passes its position to OnDelectImageView, and the last cell hides that
 * control.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.love.net.ImageLoader;

import java.util.List;

public class FbShowImageAdapter extends CommonAdapter<String> {

    private OnDelectImageView delectImageView;
    private Context context;
    /**
     * Total cell count including the trailing add cell; it defaults to 0, which makes no position
     * match size - 1.
     */
    private int size;

    public void setSize(int size) {
        this.size = size;
    }

    public FbShowImageAdapter(Context context, List<String> data, int mItemLayoutId,
                              OnDelectImageView delectImageView) {
        super(context, data, mItemLayoutId);
        this.context = context;
        this.delectImageView = delectImageView;
    }

    @Override
    public void convert(ViewHolder holder, String item, final int position) {
        ImageView img_item = holder.getView(R.id.img_item);
        // The resource is looked up by name in the com.my.remote package; with size 4, positions 0
        // to 2 load photos and position 3 shows the drawable.
        if (position == size - 1) {
            img_item.setImageResource(context.getResources().getIdentifier(item, "drawable",
                    "com.my.remote"));
            img_item.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            ImageLoader.loadImageNoCache(context, item, img_item);
            img_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        TextView fengmian = holder.getView(R.id.fengmian);
        // When only the add cell exists (size 1), position 0 is also the last cell, so no cover
        // label appears.
        if (position == 0 && position != size - 1) {
            fengmian.setVisibility(View.VISIBLE);
        } else {
            fengmian.setVisibility(View.GONE);
        }

        ImageView shanchu = holder.getView(R.id.shanchu);
        // The delete icon's parent is toggled, so its whole container disappears on the add cell.
        if (position < size - 1) {
            ((View) shanchu.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((View) shanchu.getParent()).setVisibility(View.GONE);
        }

        shanchu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (delectImageView != null) {
                    delectImageView.onDelect(position);
                }

            }
        });

    }

    public interface OnDelectImageView {
        void onDelect(int position);
    }
}
