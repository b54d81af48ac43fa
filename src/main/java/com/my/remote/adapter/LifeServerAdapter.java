/*
 * Binds each ServerListTwo as a named section that holds a LineGridView of its list1 entries.
 * Tapping a grid cell opens ServerList with that entry's name and id as extras.
 */
package com.my.remote.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.activity.ServerList;
import com.my.remote.bean.ServerListTwo;
import com.my.remote.util.LineGridView;

import java.util.List;

public class LifeServerAdapter extends CommonAdapter<ServerListTwo> {

	private Context context;
	public LifeServerAdapter(Context context, List<ServerListTwo> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		this.context = context;
	}
	
	@Override
	public void convert(ViewHolder viewHolder,final ServerListTwo item,int position) {
			TextView name = viewHolder.getView(R.id.name);
			name.setText(item.getName());
			LineGridView view = viewHolder.getView(R.id.grid);
			// A new grid adapter is built on every bind, so the grid always shows this row's own
			// list1.
			LifeServerGridAdapter adapter = new LifeServerGridAdapter(context, item.getList1(), R.layout.server_item_no_img);
			view.setAdapter(adapter);
			view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				// Here position is the index of the grid cell and shadows the outer row position.
				// It indexes item.getList1(), the same list given to the grid adapter.
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(context,ServerList.class);
					intent.putExtra("name", item.getList1().get(position).getName());
					intent.putExtra("id", item.getList1().get(position).getId());
					context.startActivity(intent);
				}
			});
		}

}
