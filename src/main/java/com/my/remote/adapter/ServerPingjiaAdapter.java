package com.my.remote.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Ratings list of a service. The ratings page gives it no data source (no request behind it), so
 * the list has no rows.
 */
public class ServerPingjiaAdapter extends BaseAdapter {
    public ServerPingjiaAdapter(Context context) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // 没有行，不会被调用
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
