/*
 * Grid of bitmaps in which the last cell, counted by the size given through setSize, is treated
 * differently. That cell uses FIT_XY and has no delete button. The other cells are center-cropped
 * and deletable, and the first of them carries the fengmian label. Deletes are reported by
 * position through OnDelectImageView.
 */
package com.my.remote.house.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;

import java.util.List;

public class ChangeShowImageAdapter extends CommonAdapter<Bitmap> {
    private OnDelectImageView delectImageView;
    private Context context;
    /**
     * Must be kept equal to the item count through setSize. While it is 0, no position equals size
     * - 1, so every cell is center-cropped, no delete button shows and position 0 gets the label.
     */
    private int size;

    public void setSize(int size) {
        this.size = size;
    }

    public ChangeShowImageAdapter(Context context, List<Bitmap> data, int mItemLayoutId, OnDelectImageView delectImageView) {
        super(context, data, mItemLayoutId);
        this.context = context;
        this.delectImageView = delectImageView;
    }

    @Override
    public void convert(ViewHolder viewHolder, Bitmap item, final int position) {
        ImageView img_item = (ImageView) viewHolder.getView(R.id.img_item);
        if (position == size - 1) {
            img_item.setImageBitmap(item);
            img_item.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            img_item.setImageBitmap(item);
            img_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        TextView fengmian = (TextView) viewHolder.getView(R.id.fengmian);
        // With size 3, position 0 shows the label, positions 0 and 1 show delete, and position 2
        // shows neither. With size 1 the only cell is also the last, so it shows neither.
        if (position == 0 && position != size - 1) {
            fengmian.setVisibility(View.VISIBLE);
        } else
            fengmian.setVisibility(View.GONE);
        ImageView shanchu = (ImageView) viewHolder.getView(R.id.shanchu);
        // Visibility is set on the button's parent, so the whole wrapper around the button is
        // shown or hidden.
        if (position < size - 1)
            ((View) shanchu.getParent()).setVisibility(View.VISIBLE);
        else
            ((View) shanchu.getParent()).setVisibility(View.GONE);
        shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the one captured at bind time. The listener is null-checked because
                // the constructor accepts null.
                if (delectImageView != null)
                    delectImageView.onDelect(position);
            }
        });
    }

    public interface OnDelectImageView {
        void onDelect(int index);
    }
}
