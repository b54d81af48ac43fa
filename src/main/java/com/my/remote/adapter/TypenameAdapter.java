/*
 * Binds each Typenamebean to a typename_adapter_item cell by writing its type name into the
 * typename TextView; inflating and recycling the cells are left to CommonAdapter.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.Typenamebean;

import java.util.List;

/**
 * Grid of a resource's type names (its feature tags).
 */
public class TypenameAdapter extends CommonAdapter<Typenamebean> {

    public TypenameAdapter(Context context, List<Typenamebean> data) {
        super(context, data, R.layout.typename_adapter_item);
    }

    @Override
    public void convert(ViewHolder viewHolder, Typenamebean item, int position) {
        TextView typename = viewHolder.getView(R.id.typename);
        typename.setText(item.getTypename());
    }
}
