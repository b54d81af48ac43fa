/*
 * Shows a review for an order, or lets the user write one when none exists yet. On create it reads
 * the order id from the intent and sets up the submit object with that id and type "0". It then
 * asks for any stored review for the same id. If a review exists, showSuccess fills in and locks
 * the three ratings and the text and hides the submit button. If none exists, showFailed shows the
 * submit button. Each rating bar stores an inverted score in the submit object, and upData sends
 * it once all three scores and the text are present.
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
import com.my.remote.dao.OrderPingjiaListener;
import com.my.remote.dao.ShowPingjiaListener;
import com.my.remote.impl.OrderPingjiaImpl;
import com.my.remote.impl.ShowPingjiaImpl;
import com.my.remote.util.ShowUtil;

public class MyNeedPingjia extends DialogBaseActivity implements
		OrderPingjiaListener, ShowPingjiaListener {

	public static final String ACTION = "dzAjax_detail_pingjia";
	public static final String SHOWACTION = "dzAjax_pingjia_detail";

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
	
	@ViewInject(R.id.content)
	private EditText content;

	@ViewInject(R.id.show)
	private LinearLayout show;

	@ViewInject(R.id.back)
	private LinearLayout back;

	@ViewInject(R.id.appraise)
	private LinearLayout appraise;

	private String id;

	private OrderPingjiaImpl pingjiaImpl;
	private ShowPingjiaImpl showImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_appraise);
		// The id must be read before the calls below, since both the submit object and the show
		// request use it.
		this.id = getIntent().getStringExtra("id");
		// Injection must run before onLoading(show) and initRat, because the annotated view fields
		// stay null until then.
		ViewUtils.inject(this);
		onLoading(show);
		pingjiaImpl = new OrderPingjiaImpl();
		pingjiaImpl.setId(id);
		pingjiaImpl.setType("0");
		showImpl = new ShowPingjiaImpl();
		showImpl.show(SHOWACTION, MyNeedPingjia.this, id, "0",MyNeedPingjia.this);
		initRat();
	}

	private void initRat() {
		rat1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				rat1_text.setText("" + Math.round(rating));
				// The stored score is inverted: 4 stars gives Math.round(4.0) = 4, so "1" is
				// stored, and 0 stars stores "5"; showSuccess applies the same 5-minus step when
				// it reads a review back.
				pingjiaImpl.setTei_cat("" + (5 - Math.round(rating)));
			}
		});
		rat2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				rat2_text.setText("" + Math.round(rating));
				pingjiaImpl.setTei_att("" + (5 - Math.round(rating)));
			}
		});
		rat3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				rat3_text.setText("" + Math.round(rating));
				pingjiaImpl.setTei_eff("" + (5 - Math.round(rating)));
			}
		});

	}

	@OnClick({ R.id.back, R.id.appraise })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.appraise:
			upData();
		}
	}

	private void upData() {
		// The three scores stay null until a bar changes or showFailed sets them, and
		// TextUtils.isEmpty treats null as empty; after showFailed each score is "0", so only the
		// text still has to be entered.
		if (TextUtils.isEmpty(pingjiaImpl.getTei_att())
				|| TextUtils.isEmpty(pingjiaImpl.getTei_cat())
				|| TextUtils.isEmpty(pingjiaImpl.getTei_eff())
				|| TextUtils.isEmpty(ShowUtil.getText(content))) {
			ShowUtil.showToash(MyNeedPingjia.this, "请填写以上完整内容");
		} else {
			// The progress dialog is closed in pingjiaSuccess or pingjiaFsiled, whichever callback
			// the submit request triggers.
			showDialog();
			pingjiaImpl.setContent(ShowUtil.getText(content));
			pingjiaImpl.upPingjia(ACTION, MyNeedPingjia.this,MyNeedPingjia.this);
		}

	}

	@Override
	public void pingjiaSuccess(String msg) {
		closeDialog();
		ShowUtil.showToash(MyNeedPingjia.this, msg);
		// The screen closes only on success, with result 1 so the detail reloads. On failure it
		// stays open so the user can submit again.
		setResult(1);
		finish();
	}

	@Override
	public void pingjiaFsiled(String msg) {
		closeDialog();
		ShowUtil.showToash(MyNeedPingjia.this, msg);
	}

	@Override
	public void showSuccess() {
		// Each displayed value is 5 minus the stored number, e.g. a stored fwxl of 1 shows 4 stars
		// and the label "4".
		rat1.setRating(5 - showImpl.getFwxl());
		rat1_text.setText("" + (5 - showImpl.getFwxl()));
		rat2.setRating(5 - showImpl.getFwtd());
		rat2_text.setText("" + (5 - showImpl.getFwtd()));
		rat3.setRating(5 - showImpl.getFwzl());
		rat3_text.setText("" + (5 - showImpl.getFwzl()));
		content.setText(showImpl.getTei_ms());
		// Disabling the bars and the text field makes an existing review read-only, and hiding
		// appraise stops it being submitted again.
		rat1.setEnabled(false);
		rat2.setEnabled(false);
		rat3.setEnabled(false);
		content.setEnabled(false);
		appraise.setVisibility(View.GONE);
		back.setVisibility(View.VISIBLE);
		onDone();
	}

	@Override
	public void showFailed(String msg) {
		// By the inversion in initRat, "0" is the stored value for 5 stars, so a bar the user
		// never touches is submitted as full marks.
		pingjiaImpl.setTei_att("0");
		pingjiaImpl.setTei_cat("0");
		pingjiaImpl.setTei_eff("0");
		appraise.setVisibility(View.VISIBLE);
		back.setVisibility(View.GONE);
		onDone();
	}

	@Override
	public void error() {
		onError();
		// Retry repeats only the show request; the submit object set up in onCreate is kept.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showImpl.show(SHOWACTION, MyNeedPingjia.this, id, "0",MyNeedPingjia.this);
			}
		});

	}
}
