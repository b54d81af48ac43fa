/*
 * Binds each loveissueBean to a list row by copying its text fields into five TextViews and
 * loading its image with ImageLoader.loadImageNoCache. It then uses the status field flh_zt to
 * label the row and to show or hide the send, end and update layouts. Each click handler works
 * from the same flh_bh: send opens LoveSendActivityDetail, update opens LoveHelpRelease, and end
 * returns status and id through endListener. NextListener is handed flh_bh from inside convert, so
 * it fires during binding rather than on a click.
 */
package com.my.remote.love.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my.remote.R;
import com.my.remote.adapter.CommonAdapter;
import com.my.remote.adapter.ViewHolder;
import com.my.remote.love.activity.LoveHelpRelease;
import com.my.remote.love.activity.LoveSendActivityDetail;
import com.my.remote.love.bean.loveissueBean;
import com.my.remote.love.net.ImageLoader;

import java.util.List;

public class LoveSendQiuZhuAdapter extends CommonAdapter<loveissueBean> {
	/**
	 * Optional callback for the end layout; when null, clicks on that layout do nothing.
	 */
	private endListener end;
    /**
     * Optional callback told of each bound row's flh_bh; null skips the call.
     */
    private NextListener listener;

    public LoveSendQiuZhuAdapter(Context context, List<loveissueBean> data,
			int mItemLayoutId, endListener end,NextListener listener) {
		super(context, data, mItemLayoutId);
		this.context = context;
		this.end = end;
        this.listener=listener;
	}

	/**
	 * Kept for the ImageLoader call and for the Intents the click handlers build and start.
	 */
	private Context context;

	@Override
	public void convert(ViewHolder viewHolder, final loveissueBean item,final int position) {
		TextView flh_title = viewHolder.getView(R.id.flh_title);
		TextView flh_sary = viewHolder.getView(R.id.flh_sary);
		TextView new_rem = viewHolder.getView(R.id.new_rem);
		TextView city = viewHolder.getView(R.id.city);
		TextView mra_nc = viewHolder.getView(R.id.mra_nc);
		ImageView img=viewHolder.getView(R.id.img);
		ImageLoader.loadImageNoCache(context, item.getFlh_simg(), img);
		flh_title.setText(item.getFlh_title());
		flh_sary.setText(item.getFlh_sary());
		new_rem.setText(item.getNew_rem());
		city.setText(item.getCity());
		mra_nc.setText(item.getMra_nc());

		LinearLayout send = viewHolder.getView(R.id.send);
		LinearLayout endlayout = viewHolder.getView(R.id.end);
		LinearLayout update = viewHolder.getView(R.id.update);
		TextView zt = viewHolder.getView(R.id.zt);

        // Runs each time convert runs for a row with a non-null flh_bh, so the listener can
        // receive the same id more than once.
        if (item.getFlh_bh()!=null&&listener!=null) {
            listener.hb(item.getFlh_bh());
        }
		// "1" shows 已结束 and hides all three actions, while "0" shows 进行中 and all three. Any other
		// value leaves zt and the visibilities as the view already had them.
		if (item.getFlh_zt().equals("1")) {
			zt.setText("已结束");
			send.setVisibility(View.GONE);
			endlayout.setVisibility(View.GONE);
			update.setVisibility(View.GONE);
		}else if (item.getFlh_zt().equals("0")) {
			zt.setText("进行中");
			send.setVisibility(View.VISIBLE);
			endlayout.setVisibility(View.VISIBLE);
			update.setVisibility(View.VISIBLE);
		}

		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context, LoveSendActivityDetail.class);
				intent.putExtra("flh_bh", item.getFlh_bh());
				context.startActivity(intent);
			}
		});

		endlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (end != null) {
					// Passes the current status along with the id, so the listener can decide what
					// ending means for that state.
					end.del(item.getFlh_zt(),item.getFlh_bh());
				}
			}
		});

		update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null id opens no edit screen.
				if (item.getFlh_bh() != null) {
					Intent intent=new Intent(context,LoveHelpRelease.class);
					intent.putExtra("flh_bh", item.getFlh_bh());
					context.startActivity(intent);
				}
			}
		});

	}

	public interface endListener {
		public void del(String flh_zt,String stId);
	}

    public interface NextListener {
        public void hb(String flh_bh);
    }
}
