/*
 * Shows, in a dialog-style screen, the rating and text left for the record whose id comes in the
 * intent, read-only. `onCreate` shows a loading state and starts the request; the success callback
 * fills the rating and text and shows the rated panel, and the fail callback shows the not-rated
 * panel. A network error shows an error view whose button repeats the same request.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.buy_ta_pingjia_detailListener;
import com.my.remote.impl.buy_ta_pingjia_detailImp;

public class buy_ta_pingjia_detailAssessToyou extends DialogBaseActivity
		implements buy_ta_pingjia_detailListener {
	/** 评分 **/
	@ViewInject(R.id.rat1)
	private RatingBar rat1;
	/** 评分数值 **/
	@ViewInject(R.id.rat1_text)
	private TextView rat1_text;
	/**
	 * Holds the fetched level and content, which the success callback reads back.
	 */
	private buy_ta_pingjia_detailImp showImpl;
	private String id;
	@ViewInject(R.id.show)
	private LinearLayout show;
	/** 内容 **/
	@ViewInject(R.id.content)
	private TextView content;
	@ViewInject(R.id.no_ping)
	private LinearLayout no_ping;
	@ViewInject(R.id.ping)
	private LinearLayout ping;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.ta_pingjia);
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		onLoading(show);
		showImpl = new buy_ta_pingjia_detailImp();
		showImpl.buy_ta_pingjia_detail(id, buy_ta_pingjia_detailAssessToyou.this,
				buy_ta_pingjia_detailAssessToyou.this);
	}

	@OnClick(R.id.back)
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void buy_ta_pingjia_detailSuccess(String msg) {
		// The stars show 5 minus the stored level; for example, level 1 shows 4 stars and "4".
		rat1.setRating(5 - showImpl.getLevel());
		rat1_text.setText("" + (5 - showImpl.getLevel()));
		// Disabled so the rating and text can only be viewed.
		rat1.setEnabled(false);
		content.setText(showImpl.getContent());
		content.setEnabled(false);
		no_ping.setVisibility(View.GONE);
		ping.setVisibility(View.VISIBLE);
		onDone();
	}

	@Override
	public void buy_ta_pingjia_detailFail(String msg) {
		no_ping.setVisibility(View.VISIBLE);
		ping.setVisibility(View.GONE);
		onDone();
	}

	@Override
	public void error() {
		onError();
		// Retry sends the same id and callbacks again, so its result comes back through the same
		// methods.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showImpl.buy_ta_pingjia_detail(id,
						buy_ta_pingjia_detailAssessToyou.this,
						buy_ta_pingjia_detailAssessToyou.this);
			}
		});
	}
}
