/*
 * Shows, read-only, the three-part rating and the text left for an employee on an order, looked up
 * by the intent's id with type "0". If a rating is found, showSuccess fills three bars and their
 * labels and swaps the empty panel for the rating panel. showFailed shows the empty panel instead.
 * error shows the error layout, whose retry button repeats the same lookup.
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
 * 点击员工,查看员工的评论
 *
 *
 */
public class CustomerEmployAssessToyou extends DialogBaseActivity implements
		ShowPingjiaListener {

	public static final String action = "rcAjax_pingjia_detail";

	@ViewInject(R.id.show)
	private LinearLayout show;

	@ViewInject(R.id.no_ping)
	private LinearLayout no_ping;
	@ViewInject(R.id.ping)
	private LinearLayout ping;

	@ViewInject(R.id.content)
	private TextView content;

	@ViewInject(R.id.rat1)
	private RatingBar rat1;
	@ViewInject(R.id.rat2)
	private RatingBar rat2;
	@ViewInject(R.id.rat3)
	private RatingBar rat3;

	@ViewInject(R.id.rat1_text)
	private TextView rat1_text;
	@ViewInject(R.id.rat2_text)
	private TextView rat2_text;
	@ViewInject(R.id.rat3_text)
	private TextView rat3_text;

	private CustomerShowPingjiaImpl showImpl;

	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_assess_toyou);
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		onLoading(show);
		showImpl = new CustomerShowPingjiaImpl();
		// Type "0" selects the other side's review. CustomerEmployAssess uses "1" for the same
		// lookup.
		showImpl.show(action, this, id, "0", this);
	}

	@OnClick({ R.id.back })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	public void showSuccess() {
		// Server scores use the inverted scale, so a stored 1 shows as 4 stars and the label "4".
		// The same applies to rat2 and rat3.
		rat1.setRating((float) (5 - showImpl.getFwxl()));
		rat1_text.setText((5 - showImpl.getFwxl()) + "");
		rat2.setRating((float) (5 - showImpl.getFwtd()));
		rat2_text.setText((5 - showImpl.getFwtd()) + "");
		rat3.setRating((float) (5 - showImpl.getFwzl()));
		rat3_text.setText((5 - showImpl.getFwzl()) + "");
		content.setText("TA的评价:" + showImpl.getTei_ms());
		// The bars are disabled so the loaded scores cannot be changed on this read-only screen.
		rat1.setEnabled(false);
		rat2.setEnabled(false);
		rat3.setEnabled(false);
		no_ping.setVisibility(View.GONE);
		ping.setVisibility(View.VISIBLE);
		onDone();
	}

	/**
	 * A missing rating is treated as a normal state: the no-rating panel is shown, not the error
	 * layout.
	 */
	public void showFailed(String msg) {
		no_ping.setVisibility(View.VISIBLE);
		ping.setVisibility(View.GONE);
		onDone();
	}

	public void error() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			public void onClick(View v) {
				showImpl.show(action, CustomerEmployAssessToyou.this, id, "0",
						CustomerEmployAssessToyou.this);
			}
		});
	}

}
