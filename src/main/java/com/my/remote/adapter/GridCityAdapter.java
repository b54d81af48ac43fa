/*
 * Binds each hot-city name string from the list to the city_name text view of one
 * grid_city_adapter_item cell, in list order, through the CommonAdapter base.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;

import java.util.List;

/**
 * Grid of hot city names.
 */
public class GridCityAdapter extends CommonAdapter<String> {

    public GridCityAdapter(Context context, List<String> data) {
        super(context, data, R.layout.grid_city_adapter_item);
    }

    @Override
    public void convert(ViewHolder viewHolder, String item, int position) {
        TextView city_name = viewHolder.getView(R.id.city_name);
        city_name.setText(item);
    }
}
