/*
 * Gives CommonAdapter a list of View objects and the item layout id. convert binds nothing,
 * ignoring both the item and the position.
 */
package com.my.remote.love.adapter;

import android.content.Context;
import android.view.View;

import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;

import java.util.List;

public class LoveFuwuAdapter extends CommonAdapter<View> {
  public LoveFuwuAdapter(Context context, List<View> list, int itemLayoutId){
      super(context, list, itemLayoutId);
  }
    @Override
    public void convert(ViewHolder holder, View view, int position){

    }

}
