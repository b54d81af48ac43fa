/*
 * Fills each address row's single text view with one string joined from the bean's getSheng,
 * getCity, getQu and getMrc_addr values in that order, with no separator between the parts.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.AddressBean;

import java.util.List;

public class AddressAdapter extends CommonAdapter<AddressBean> {
    public AddressAdapter(Context context, List<AddressBean> mDatas, int mItemLayoutId) {
        super(context, mDatas, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, final AddressBean item, final int position) {
        TextView class_name = viewHolder.getView(R.id.class_name);
        class_name.setText(item.getSheng() + item.getCity() + item.getQu() + item.getMrc_addr());

    }
}
