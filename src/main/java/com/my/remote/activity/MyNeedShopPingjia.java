/*
 * Shows, read-only, the shop-side review for the order id taken from the intent, requested with
 * type "1". On success one rating and the review text appear in the ping block. On failure the
 * no_ping block is shown instead. A network error shows a retry button that repeats the same
 * request.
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
import com.my.remote.impl.ShowPingjiaImpl;

public class MyNeedShopPingjia extends DialogBaseActivity implements
		ShowPingjiaListener {

	public static final String ACTION = "dzAjax_pingjia_detail";

	@ViewInject(R.id.rat1)
	private RatingBar rat1;
	@ViewInject(R.id.rat1_text)
	private TextView rat1_text;

	@ViewInject(R.id.content)
	private TextView content;

	@ViewInject(R.id.ping)
	private LinearLayout ping;
	@ViewInject(R.id.no_ping)
	private LinearLayout no_ping;

	@ViewInject(R.id.show)
	private LinearLayout show;

	private ShowPingjiaImpl showImpl;

	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_pingjia);
		this.id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		onLoading(show);
		showImpl = new ShowPingjiaImpl();
		showImpl.show(ACTION, MyNeedShopPingjia.this, id, "1",MyNeedShopPingjia.this);
	}


	@OnClick({ R.id.back })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	public void showSuccess() {
		// The rating is 5 minus the stored fwtd, e.g. a stored 2 shows 3 stars and the label "3".
		rat1.setRating(5 - showImpl.getFwtd());
		rat1_text.setText("" + (5 - showImpl.getFwtd()));
		content.setText(showImpl.getTei_ms());
		// Disabled so that the shown rating cannot be changed.
		rat1.setEnabled(false);
		ping.setVisibility(View.VISIBLE);
		no_ping.setVisibility(View.GONE);
		onDone();
	}

	@Override
	public void showFailed(String msg) {
		ping.setVisibility(View.GONE);
		no_ping.setVisibility(View.VISIBLE);
		onDone();
	}

	@Override
	public void error() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showImpl.show(ACTION, MyNeedShopPingjia.this, id, "1",MyNeedShopPingjia.this);
			}
		});

	}
}
