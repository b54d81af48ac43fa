/*
 * Binds category rows in which one row, chosen by index, is highlighted, and each of the first
 * five positions gets a fixed icon. setIndex stores the selection and calls notifyDataSetChanged
 * so that convert runs again and the highlight moves. index starts at 0, so the first row is
 * highlighted until setIndex is called.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.LifeFirstBean;

import java.util.List;

public class LifeFirstAdapter extends CommonAdapter<LifeFirstBean> {


	private Context context;
	private int index;
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
		notifyDataSetChanged();
	}
	public LifeFirstAdapter(Context context, List<LifeFirstBean> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		this.context = context;
	}
	
	@Override
	public void convert(ViewHolder viewHolder,LifeFirstBean item, int position) {
		LinearLayout bg = viewHolder.getView(R.id.bg);
		TextView text = viewHolder.getView(R.id.text);
		ImageView img = viewHolder.getView(R.id.img);
		text.setText(item.getName());
		// The selected row gets red text on white_f5, and every other row is reset to home_text on
		// white, so a reused row drops an old highlight.
		if(position==index)
		{
			text.setTextColor(context.getResources().getColor(R.color.red));
			bg.setBackgroundColor(context.getResources().getColor(R.color.white_f5));
		}
		else
		{
			text.setTextColor(context.getResources().getColor(R.color.home_text));
			bg.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		// Icons follow the position, not the item's content; positions 5 and above get no icon
		// from this switch.
		switch (position) {
		case 0:
			img.setImageResource(R.drawable.icon_sh);
			break;
		case 1:
			img.setImageResource(R.drawable.icon_sw);
			break;
		case 2:
			img.setImageResource(R.drawable.icon_cl);
			break;
		case 3:
			img.setImageResource(R.drawable.icon_qc);
			break;
		case 4:
			img.setImageResource(R.drawable.icon_xx);
			break;
		}

	}

}
