/*
 * Shows the buyer's rating of my shared item, read-only. onCreate starts the loading state and
 * asks MyShareTaPingjiaImpl.show for the rating of the share order, and the impl answers through
 * success, failed or error. success reads the level and content back from that same impl, so it
 * has to stay in the field. failed shows no_ping. error arms a retry that loads again.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.dao.MySharePingjiaShowListener;
import com.my.remote.impl.MyShareTaPingjiaImpl;
import com.my.remote.util.TitleUtil;

/**
 * 他的评价: read-only view of the buyer's rating of my shared item (extra id, the share order).
 * No rating yet shows the no_ping panel.
 */
public class MyFbTaPingjia extends DialogBaseActivity implements MySharePingjiaShowListener {
	@ViewInject(R.id.rat1)
	private RatingBar rat1;
	@ViewInject(R.id.rat1_text)
	private TextView rat1_text;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.content)
	private TextView content;
	@ViewInject(R.id.no_ping)
	private LinearLayout no_ping;
	@ViewInject(R.id.ping)
	private LinearLayout ping;
	private MyShareTaPingjiaImpl showImpl;
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_fb_ta_pingjia);
		TitleUtil.initTitle(this, "他的评价");
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		onLoading(show);
		showImpl = new MyShareTaPingjiaImpl();
		showImpl.show(this, id, this);
	}

	@Override
	public void success() {
		// The stored level is 5 minus the stars shown.
		rat1.setRating(5 - showImpl.getLevel());
		// A stored level of 2 shows 3 stars and "3"; the parentheses make the subtraction run
		// before the string join.
		rat1_text.setText("" + (5 - showImpl.getLevel()));
		rat1.setEnabled(false);
		content.setText(showImpl.getContent());
		no_ping.setVisibility(View.GONE);
		ping.setVisibility(View.VISIBLE);
		onDone();
	}

	@Override
	public void failed() {
		// The buyer has not rated yet.
		no_ping.setVisibility(View.VISIBLE);
		ping.setVisibility(View.GONE);
		onDone();
	}

	@Override
	public void error() {
		onError();
		// Retry sets the loading state again and repeats the same request with the same id and
		// listener.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				showImpl.show(MyFbTaPingjia.this, id, MyFbTaPingjia.this);
			}
		});
	}
}
