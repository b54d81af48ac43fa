/*
 * Shows, read-only, the review a customer left for the user on an order. It queries the same
 * endpoint as CustomerAssess with type "0". On success it fills three rating bars and the text; on
 * failure it shows the no-review panel instead.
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
import com.my.remote.dao.ShowPingjiaListener;
import com.my.remote.impl.CustomerShowPingjiaImpl;

/**
 * 顾客对我的评价
 * 
 * 
 */
public class CustomerAssessToyou extends DialogBaseActivity implements
		ShowPingjiaListener {
	@ViewInject(R.id.rat1)
	private RatingBar rat1;
	@ViewInject(R.id.rat1_text)
	private TextView rat1_text;
	@ViewInject(R.id.rat2)
	private RatingBar rat2;
	@ViewInject(R.id.rat2_text)
	private TextView rat2_text;
	@ViewInject(R.id.rat3)
	private RatingBar rat3;
	@ViewInject(R.id.rat3_text)
	private TextView rat3_text;
	@ViewInject(R.id.no_ping)
	private LinearLayout no_ping;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.content)
	private TextView content;
	@ViewInject(R.id.ping)
	private LinearLayout ping;
	private String id;
	private CustomerShowPingjiaImpl showImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_assess_toyou);
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		onLoading(show);
		showImpl = new CustomerShowPingjiaImpl();
		showImpl.show(CustomerAssess.showAction, this, id, "0", this);
	}

	@OnClick({ R.id.back })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	public void showSuccess() {
		// Each score is stored inverted, so the bar shows 5 minus it, e.g. a stored 2 gives 3
		// stars; all bars are then disabled.
		rat1.setRating(5 - showImpl.getFwxl());
		rat1_text.setText("" + (5 - showImpl.getFwxl()));
		rat2.setRating(5 - showImpl.getFwtd());
		rat2_text.setText("" + (5 - showImpl.getFwtd()));
		rat3.setRating(5 - showImpl.getFwzl());
		rat3_text.setText("" + (5 - showImpl.getFwzl()));
		content.setText("TA的评价:" + showImpl.getTei_ms());
		rat1.setEnabled(false);
		rat2.setEnabled(false);
		rat3.setEnabled(false);
		no_ping.setVisibility(View.GONE);
		ping.setVisibility(View.VISIBLE);
		onDone();
	}

	@Override
	public void showFailed(String msg) {
		// A missing review is a normal state here, swapping the rating panel for no_ping.
		no_ping.setVisibility(View.VISIBLE);
		ping.setVisibility(View.GONE);
		onDone();
	}

	@Override
	public void error() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retry repeats the type "0" lookup for the same id.
				showImpl.show(CustomerAssess.showAction,
						CustomerAssessToyou.this, id, "0",
						CustomerAssessToyou.this);

			}
		});
	}
}
