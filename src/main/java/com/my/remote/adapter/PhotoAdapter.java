/*
 * Shows a grid of bitmaps in which every position before size - 1 gets a visible delete control
 * and position size - 1 hides it. size is taken from the data at construction and updated by the
 * caller through onChangeSize. Delete taps are reported by position to the OnDelectImg callback
 * set with setDelectImg.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.my.remote.R;

import java.util.List;

public class PhotoAdapter extends CommonAdapter<Bitmap> {

    private OnDelectImg delectImg;
    private int size;
    public OnDelectImg getDelectImg() {
        return delectImg;
    }

    public void setDelectImg(OnDelectImg delectImg) {
        this.delectImg = delectImg;
    }



    public PhotoAdapter(Context context, List<Bitmap> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
        // Only the starting count is read here. If the list changes, the caller must call
        // onChangeSize, or visibility is decided against the old count.
        size = data.size();
    }

    public void onChangeSize(int size) {
        this.size = size;
    }

    @Override
    public void convert(ViewHolder helper, Bitmap item, final int position) {
        ImageView icon = helper.getView(R.id.photo);
        icon.setImageBitmap(item);
        LinearLayout view = helper.getView(R.id.first);
        LinearLayout delect = helper.getView(R.id.delect);



        // Example with size 3: positions 0 and 1 show delete and position 2 hides it. A position
        // at or above size matches neither branch and keeps the visibility from its previous bind.
        if (position < size - 1) {
            delect.setVisibility(View.VISIBLE);
        } else if (position == size - 1) {
            delect.setVisibility(View.GONE);
        }



        delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a listener has been given through setDelectImg.
                if (delectImg != null) {
                    delectImg.ondelect(position);
                }
            }
        });


    }

    public interface OnDelectImg {
        void ondelect(int position);
    }
}
