/*
 * Feeds a list of View objects to CommonAdapter and uses each row only for its liuyan image.
 * Tapping that image opens LoveHelpLiuYan.
 */
package com.my.remote.love.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;
import com.my.remote.love.activity.LoveHelpLiuYan;

import java.util.List;

public class LoveHelpAdapter extends CommonAdapter<View> {
    private Context context;
  public LoveHelpAdapter(Context context, List<View> list, int itemLayoutId){
      super(context, list, itemLayoutId);
      this.context=context;
  }
    @Override
    public void convert(ViewHolder holder, View view, int position){
        ImageView liuyan=(ImageView)holder.getView(R.id.liuyan);
        // The Intent has no extras, so every row opens the same screen. The listener is set again
        // on each bind, replacing the earlier one.
        liuyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, LoveHelpLiuYan.class));
            }
        });
    }

}
