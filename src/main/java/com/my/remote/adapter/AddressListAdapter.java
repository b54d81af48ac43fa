/*
 * Binds each address row: the joined getDizhi and getMrc_addr text, plus a button that is selected
 * and labelled for the default address. Set-default, edit and delete clicks go to one
 * onButtonLintener set through setButtonLintener, and each click is ignored while no listener is
 * set.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.AddressBean;

import java.util.List;

public class AddressListAdapter extends CommonAdapter<AddressBean> {
    private onButtonLintener buttonLintener;
    /**
     * Position of the last bound row whose getMrc_def is "1". It starts at 0 and changes only when
     * such a row is bound, so it reflects only rows bound so far.
     */
    private int index;

    public int getIndex() {
        return index;
    }

    public void setButtonLintener(onButtonLintener buttonLintener) {
        this.buttonLintener = buttonLintener;
    }

    public AddressListAdapter(Context context, List<AddressBean> mDatas, int mItemLayoutId) {
        super(context, mDatas, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, final AddressBean item, final int position) {
        TextView address = viewHolder.getView(R.id.address);
        TextView edit = viewHolder.getView(R.id.edit);
        TextView delect = viewHolder.getView(R.id.delect);
        Button defa = viewHolder.getView(R.id.defa);
        address.setText(item.getDizhi() + item.getMrc_addr());
        // Only "1" marks the default; every other value, including "0", takes the else branch. A
        // null getMrc_def throws here.
        if (item.getMrc_def().equals("1")) {
            defa.setSelected(true);
            defa.setText("默认地址");
            index = position;
        } else {
            defa.setSelected(false);
            defa.setText("设为默认");
        }
        defa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a row whose getMrc_def is exactly "0" reports onDefault, so clicking the
                // current default does nothing.
                if (item.getMrc_def().equals("0") && buttonLintener != null)
                    buttonLintener.onDefault(item.getMrc_id(), position);
            }
        });

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonLintener != null)
                    buttonLintener.onEidt(item);
            }
        });
        delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonLintener != null)
                    buttonLintener.onDelect(item.getMrc_id());
            }
        });

    }

    public interface onButtonLintener {
        void onDefault(String mrc_id, int index);

        void onDelect(String mrc_id);

        void onEidt(AddressBean item);
    }
}
