/*
 * Binds each matching Province to a result_city_adapter_item row by writing its name into the
 * city_name TextView; rows come from the base CommonAdapter.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.Province;
import com.my.remote.R;

import java.util.List;

/**
 * Cities matching the search keyword, one name per row.
 */
public class ResultCityAdapter extends CommonAdapter<Province> {

    /**
     * Takes the list before the context, the reverse of the order passed to super.
     */
    public ResultCityAdapter(List<Province> data, Context context) {
        super(context, data, R.layout.result_city_adapter_item);
    }

    @Override
    public void convert(ViewHolder viewHolder, Province item, int position) {
        TextView city_name = viewHolder.getView(R.id.city_name);
        city_name.setText(item.getName());
    }
}
