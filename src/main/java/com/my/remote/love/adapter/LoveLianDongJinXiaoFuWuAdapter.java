/*
 * Shows each MyprocessItemBean as a single text line in fst_ms, joining getFst_ms and getFst_time
 * with two spaces, as in "a  b".
 */
package com.my.remote.love.adapter;

import android.content.Context;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;
import com.my.remote.love.bean.MyprocessItemBean;

import java.util.ArrayList;

public class LoveLianDongJinXiaoFuWuAdapter extends CommonAdapter<MyprocessItemBean> {
    public LoveLianDongJinXiaoFuWuAdapter(Context context, ArrayList<MyprocessItemBean>list, int itemLayoutId) {
        super(context, list, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder,MyprocessItemBean bean, int position){
       TextView fst_ms=(TextView)holder.getView(R.id.fst_ms);
           // A null value is written as the text null, since string concatenation converts it.
           fst_ms.setText(bean.getFst_ms()+"  "+bean.getFst_time());
    }
}
