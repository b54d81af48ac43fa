/*
 * Shows the user's review of a service order, or lets them write one. It first asks
 * CustomerShowPingjiaImpl for an existing review of type "1". If one is found, the rating and text
 * are shown read-only and submit is hidden; if not, submit is shown. Ratings are stored inverted,
 * as 5 minus the stars, both when sent and when read back.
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
import com.my.remote.impl.CustomerPingjiaImpl;
import com.my.remote.impl.CustomerShowPingjiaImpl;
import com.my.remote.util.ShowUtil;

/**
 * 顾客评价
 * 
 * 
 */
public class CustomerAssess extends DialogBaseActivity implements
		ShowPingjiaListener, OrderPingjiaListener {
	@ViewInject(R.id.rat1)
	private RatingBar rat1;
	@ViewInject(R.id.rat1_text)
	private TextView rat1_text;
	@ViewInject(R.id.back)
	private LinearLayout back;
	@ViewInject(R.id.updata)
	private LinearLayout updata;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.content)
	private EditText content;
	public static final String showAction = "spAjax_pingjia_detail";
	public static final String action = "spAjax_detail_pingjia";
	private String id;
	private CustomerShowPingjiaImpl showImpl;
	private CustomerPingjiaImpl pingjiaImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_assess);
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		onLoading(show);
		showImpl = new CustomerShowPingjiaImpl();
		showImpl.show(showAction, this, id, "1", this);
		pingjiaImpl = new CustomerPingjiaImpl();
		pingjiaImpl.setId(id);
		pingjiaImpl.setType("1");
		// The stars are rounded and stored as 5 minus stars, e.g. 4 stars send "1"; a stored 1
		// reads back as 4 in showSuccess.
		rat1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				rat1_text.setText("" + Math.round(rating));
				pingjiaImpl.setTei_att(5 - Math.round(rating) + "");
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
			// In this activity tei_att is set only by the rating listener, so submit needs a star
			// change plus non-empty text.
			if (!TextUtils.isEmpty(pingjiaImpl.getTei_att())
					&& !TextUtils.isEmpty(ShowUtil.getText(content))) {
				showDialog();
				// Only the attitude score is collected here; the other two scores are sent as
				// empty strings.
				pingjiaImpl.setTei_cat("");
				pingjiaImpl.setTei_eff("");
				pingjiaImpl.setContent(ShowUtil.getText(content));
				pingjiaImpl.upPingjia(action, this, this);
			} else {
				ShowUtil.showToash(this, "请填写以上完整内容");
			}
			break;
		}
	}

	@Override
	public void showSuccess() {
		rat1.setRating(5 - showImpl.getFwtd());
		rat1_text.setText("" + (5 - showImpl.getFwtd()));
		rat1.setEnabled(false);
		content.setText(showImpl.getTei_ms());
		content.setEnabled(false);
		updata.setVisibility(View.GONE);
		back.setVisibility(View.VISIBLE);
		onDone();
	}

	@Override
	public void showFailed(String msg) {
		updata.setVisibility(View.VISIBLE);
		back.setVisibility(View.GONE);
		onDone();
	}

	@Override
	public void error() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retry repeats the same type "1" lookup for this id.
				showImpl.show(showAction, CustomerAssess.this, id, "1",
						CustomerAssess.this);

			}
		});
	}

	@Override
	public void pingjiaSuccess(String msg) {
		closeDialog();
		finish();
	}

	@Override
	public void pingjiaFsiled(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);

	}
}
