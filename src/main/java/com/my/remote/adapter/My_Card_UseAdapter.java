/*
 * Binds used-card records to rows inflated from the used-card layout, caching the views in a
 * ViewHolder00 stored as the row tag. For each row it trims a fixed head and tail from the remark,
 * splits the middle on "、" into up to four type labels, and shows the card's times, name and
 * value. Unlike My_CardAdapter it has no status area. onDataChange swaps the whole list and asks
 * the view to redraw.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.CardBean;

import java.util.ArrayList;

public class My_Card_UseAdapter extends BaseAdapter{
	private ArrayList<CardBean> data;
	private Context context;
	
	public My_Card_UseAdapter(Context context,ArrayList<CardBean> data)
	{
		this.context=context;
		this.data=data;
	}
	/**
	 * The passed list is kept by reference, not copied.
	 */
	public void onDataChange(ArrayList<CardBean> data)
	{  
		this.data=data;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is returned as the id, so ids are not tied to particular cards.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder00 holder =null;
		if(convertView==null)
		{  
			holder=new ViewHolder00();
			convertView=LayoutInflater.from(context).inflate(R.layout.my_card_use_item,null);
			holder.mdc_etime=(TextView) convertView.findViewById(R.id.endtime);
			holder.mdc_ktime=(TextView) convertView.findViewById(R.id.starttime);
			holder.mdc_rem1=(TextView) convertView.findViewById(R.id.type);
			holder.mdc_rem2=(TextView) convertView.findViewById(R.id.type1);
			holder.mdc_rem3=(TextView) convertView.findViewById(R.id.type2);
			holder.mdc_name=(TextView) convertView.findViewById(R.id.mdc_name);
			holder.mdc_rem4=(TextView) convertView.findViewById(R.id.type3);
			holder.mdc_val=(TextView) convertView.findViewById(R.id.moneynum);
			convertView.setTag(holder);
		}else
		{
			holder=(ViewHolder00) convertView.getTag();
		}

		String rem=data.get(position).getMdc_rem().toString();
		// Only 1 leading and 4 trailing characters are dropped here, so the remark needs at least
		// 5 characters. Example: "[a、b、c1234" (10 characters) becomes subSequence(1, 6) = "a、b、c",
		// which gives three labels.
		String[] rems=rem.subSequence(1, rem.length()- 4).toString().split("、");
		// Only a split giving 1 to 4 parts updates the type fields.
		if (rems.length >= 1) {
			// All three later labels are made visible first, so each case below only hides what it
			// does not need. This also clears visibility left from a recycled row.
			holder.mdc_rem2.setVisibility(View.VISIBLE);
			holder.mdc_rem3.setVisibility(View.VISIBLE);
			holder.mdc_rem4.setVisibility(View.VISIBLE);
			switch (rems.length) {
				case 1:
					holder.mdc_rem2.setVisibility(View.GONE);
					holder.mdc_rem3.setVisibility(View.GONE);
					holder.mdc_rem4.setVisibility(View.GONE);
					holder.mdc_rem1.setText(rems[0]);
					break;
				case 2:
					holder.mdc_rem3.setVisibility(View.GONE);
					holder.mdc_rem4.setVisibility(View.GONE);
					holder.mdc_rem1.setText(rems[0]);
					holder.mdc_rem2.setText(rems[1]);
					break;
				case 3:
					holder.mdc_rem4.setVisibility(View.GONE);
					holder.mdc_rem1.setText(rems[0]);
					holder.mdc_rem2.setText(rems[1]);
					holder.mdc_rem3.setText(rems[2]);
					break;
				case 4:
					// With four parts every label stays visible as set above, and only the texts
					// change.
					holder.mdc_rem1.setText(rems[0]);
					holder.mdc_rem2.setText(rems[1]);
					holder.mdc_rem3.setText(rems[2]);
					holder.mdc_rem4.setText(rems[3]);
					break;
			}
		}
		    holder.mdc_etime.setText(data.get(position).getMdc_etime());
			holder.mdc_ktime.setText(data.get(position).getMdc_ktime());
			holder.mdc_name.setText(data.get(position).getMdc_name());
			holder.mdc_val.setText(data.get(position).getMdc_val());
		
		return convertView;
	}

}
