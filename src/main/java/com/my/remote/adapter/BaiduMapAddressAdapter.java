/*
 * Lists map search results, putting each PoiInfo's public name and address fields into the row's
 * two text views unchanged, one result per row.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.my.remote.R;

import java.util.List;

public class BaiduMapAddressAdapter extends CommonAdapter<PoiInfo> {
    public BaiduMapAddressAdapter(Context context, List<PoiInfo> mDatas, int mItemLayoutId) {
        super(context, mDatas, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, PoiInfo item, final int position) {
        TextView name = viewHolder.getView(R.id.name);
        TextView address = viewHolder.getView(R.id.address);
        name.setText(item.name);
        address.setText(item.address);

    }
}
