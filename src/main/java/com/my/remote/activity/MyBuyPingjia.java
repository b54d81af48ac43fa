/*
 * Lets the user rate a purchase and leave a comment, or shows the earlier rating if one exists.
 * onCreate first looks up an existing evaluation through buy_my_pingjia_detailImpl. If one is
 * found, success fills and locks the rating bar and text and hides the submit button; if not,
 * failed leaves the form open. The rating listener stores rat_star on an inverted scale.
 * Submitting sends that value with the content through buy_share_pingjiaImpl, and onSuccess
 * returns result 1 and closes.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.buy_my_pingjia_detailListener;
import com.my.remote.dao.buy_share_pingjiaListener;
import com.my.remote.impl.buy_my_pingjia_detailImpl;
import com.my.remote.impl.buy_share_pingjiaImpl;
import com.my.remote.util.ShowUtil;

public class MyBuyPingjia extends DialogBaseActivity implements
		buy_share_pingjiaListener, buy_my_pingjia_detailListener {
	@ViewInject(R.id.rat1)
	private RatingBar rat1;
	@ViewInject(R.id.rat1_text)
	private TextView rat1_text;
	@ViewInject(R.id.content)
	private EditText content;
	@ViewInject(R.id.updata)
	private LinearLayout updata;
	@ViewInject(R.id.back)
	private LinearLayout back;
	private buy_my_pingjia_detailImpl showImpl;
	/**
	 * rat_star stays null until the rating bar reports a change, and the submit check relies on
	 * that to reject a form with no rating.
	 */
	private String rat_star, id;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.text)
	private TextView text;
	private buy_share_pingjiaImpl pingjiaImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_buy_pingjia);
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		onLoading(show);
		showImpl = new buy_my_pingjia_detailImpl();
		showImpl.show(this, id, this);
		pingjiaImpl = new buy_share_pingjiaImpl();
		rat1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				rat1_text.setText(Math.round(rating) + "");
				// The stored level is inverted from the shown stars. For example, 4.6 stars rounds
				// to 5 and is stored as "0", while 1 star is stored as "4".
				rat_star = (5 - Math.round(rating) + "");
			}
		});
	}

	@OnClick({ R.id.back, R.id.updata })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.updata:
			// Submitting needs both a chosen star level and non-empty text from ShowUtil.getText;
			// otherwise only a toast is shown.
			if (!TextUtils.isEmpty(rat_star)
					&& !TextUtils.isEmpty(ShowUtil.getText(content))) {
				pingjiaImpl.buy_share_pingjia(MyBuyPingjia.this, id,
						ShowUtil.getText(content), rat_star, this);
			} else {
				ShowUtil.showToash(this, "请填写以上完整内容");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onSuccess(String msg) {
		ShowUtil.showToash(MyBuyPingjia.this, msg); 
		// Returns result code 1 to the calling activity before closing.
		setResult(1); 
		finish();
	}

	@Override
	public void onFailed(String msg) {
		ShowUtil.showToash(MyBuyPingjia.this, msg);
	}

	@Override
	public void success() {
		// getLevel uses the same inverted scale as rat_star, so 5 minus it gives the star count
		// back. A stored level of 1 shows 4 stars.
		rat1.setRating(5-showImpl.getLevel());
		rat1_text.setText((5 - showImpl.getLevel()) + "");
		rat1.setEnabled(false);
		content.setText(showImpl.getContent());
		content.setEnabled(false);
		updata.setVisibility(View.GONE);
		back.setVisibility(View.VISIBLE);
		text.setText("您已评价");
		onDone();
	}

	@Override
	public void failed() {
		// No existing evaluation was found, so the submit button is shown and the back button
		// hidden, and the form stays editable.
		updata.setVisibility(View.VISIBLE);
		back.setVisibility(View.GONE);
		onDone();
	}

	@Override
	public void error() {
		onError();
		// Retry repeats only the lookup of an existing evaluation, never a submission.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				showImpl.show(MyBuyPingjia.this, id, MyBuyPingjia.this);
			}
		});
	}
}
