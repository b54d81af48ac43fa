/*
 * A plain BaseAdapter that inflates card rows itself and caches their views in a ViewHolder0
 * stored as the row's tag, so recycled rows skip the findViewById lookups. Each bind trims a fixed
 * head and tail from the card's remark, splits the rest on "、" into up to four type labels, then
 * fills times, name and value. A status area is chosen by the status string. onDataChange replaces
 * the list and asks the view to redraw.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.bean.CardBean;

import java.util.ArrayList;

public class My_CardAdapter extends BaseAdapter{
	private ArrayList<CardBean> data;
	private Context context;
	
	public My_CardAdapter(Context context,ArrayList<CardBean> data)
	{
		this.context=context;
		this.data=data;
	}
	/**
	 * The caller's list object itself is kept, not copied. Later changes made to it appear only
	 * after a notify.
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
		// The position doubles as the id, so ids follow the order of the list, not the cards.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder0 holder =null;
		if(convertView==null)
		{  
			holder=new ViewHolder0();
			convertView=LayoutInflater.from(context).inflate(R.layout.my_card_not_use_item,null);
			holder.mdc_etime=(TextView) convertView.findViewById(R.id.endtime);
			holder.mdc_ktime=(TextView) convertView.findViewById(R.id.starttime);
			holder.mdc_rem1=(TextView) convertView.findViewById(R.id.type);
			holder.mdc_rem2=(TextView) convertView.findViewById(R.id.type1);
			holder.mdc_rem3=(TextView) convertView.findViewById(R.id.type2);
			holder.mdc_rem4=(TextView) convertView.findViewById(R.id.type3);
			holder.mdc_val=(TextView) convertView.findViewById(R.id.moneynum);
			holder.mdc_name=(TextView) convertView.findViewById(R.id.mdc_name);
			holder.mdc_sta1=(TextView) convertView.findViewById(R.id.not_at_once_use);
			holder.mdc_sta2=(TextView) convertView.findViewById(R.id.at_once_use2);
			holder.bg_bg=(LinearLayout) convertView.findViewById(R.id.bg_bg);
			// The holder is stored as the tag so the getTag branch below can reuse it when the
			// view is recycled.
			convertView.setTag(holder);
		}else
		{
			holder=(ViewHolder0) convertView.getTag();
		}

		String rem=data.get(position).getMdc_rem().toString();
		// Drops the first 2 and the last 4 characters before splitting. The remark must be at
		// least 6 characters long or subSequence throws. Example: "ABc、d1234" (9 characters)
		// becomes subSequence(2, 5) = "c、d", which gives two labels. An empty middle still yields
		// one empty label.
		String[] rems=rem.subSequence(2, rem.length()- 4).toString().split("、");
		// The type fields are written only when the split gives 1 to 4 parts. More than four
		// leaves them as they were.
		if(rems.length>0){
			switch (rems.length){
				// Each case hides the unused trailing labels and sets text only on the shown ones.
				// Visibility is written on every bind because rows are recycled.
				case 1:
					holder.mdc_rem2.setVisibility(View.GONE);
					holder.mdc_rem3.setVisibility(View.GONE);
					holder.mdc_rem4.setVisibility(View.GONE);
					holder.mdc_rem1.setText(rems[0]);
					break;
				case 2:
					holder.mdc_rem2.setVisibility(View.VISIBLE);
					holder.mdc_rem3.setVisibility(View.GONE);
					holder.mdc_rem4.setVisibility(View.GONE);
					holder.mdc_rem1.setText(rems[0]);
					holder.mdc_rem2.setText(rems[1]);
					break;
				case 3:
					holder.mdc_rem2.setVisibility(View.VISIBLE);
					holder.mdc_rem3.setVisibility(View.VISIBLE);
					holder.mdc_rem4.setVisibility(View.GONE);
					holder.mdc_rem1.setText(rems[0]);
					holder.mdc_rem2.setText(rems[1]);
					holder.mdc_rem3.setText(rems[2]);
					break;
				case 4:
					holder.mdc_rem2.setVisibility(View.VISIBLE);
					holder.mdc_rem3.setVisibility(View.VISIBLE);
					holder.mdc_rem4.setVisibility(View.VISIBLE);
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
            // Status "1" shows the used view and status "0" shows the use-now view. Any other
            // value touches neither, so they keep the state of the recycled row.
            String sta=data.get(position).getMdc_sta().toString();
			if(sta.equals("1"))   //变为已使用状态
			{   
				holder.mdc_sta1.setVisibility(View.GONE);
				holder.mdc_sta2.setVisibility(View.VISIBLE);
				holder.mdc_sta2.setText("已使用");
			}
			if(sta.equals("0"))
			{
				holder.mdc_sta2.setVisibility(View.GONE);
				holder.mdc_sta1.setVisibility(View.VISIBLE);	
				holder.mdc_sta1.setText("立即使用");	
				holder.bg_bg.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					}
				});
			}
			
		
		return convertView;
	}

}
