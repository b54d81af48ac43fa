/*
 * Shows the customer's rating for an order if one exists, or lets the customer submit one.
 * onCreate starts a lookup through showImpl with type "1". If a rating is found, showSuccess fills
 * it in read-only and hides the submit button. If none is found, showFailed leaves the form open
 * with a default score. The rating bar listener stores an inverted score in pingjiaImpl, and the
 * submit click checks that score and the typed text before sending both.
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
 * 评论
 * 
 */
public class CustomerEmployAssess extends DialogBaseActivity implements
		ShowPingjiaListener, OrderPingjiaListener {

	public static final String action = "rcAjax_detail_pingjia";
	public static final String showAction = "rcAjax_pingjia_detail";

	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.updata)
	private LinearLayout updata;

	@ViewInject(R.id.back)
	private LinearLayout back;

	@ViewInject(R.id.content)
	private EditText content;

	@ViewInject(R.id.rat1)
	private RatingBar rat1;

	@ViewInject(R.id.rat1_text)
	private TextView rat1_text;

	private CustomerPingjiaImpl pingjiaImpl;
	private CustomerShowPingjiaImpl showImpl;

	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_assess);
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		onLoading(show);
		showImpl = new CustomerShowPingjiaImpl();
		// The final argument receives showSuccess, showFailed or error, which update the screen
		// and end the loading state that onLoading began.
		showImpl.show(showAction, this, id, "1", this);
		pingjiaImpl = new CustomerPingjiaImpl();
		pingjiaImpl.setId(id);
		pingjiaImpl.setType("1");
		rat1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				rat1_text.setText(Math.round(rating) + "");
				// The stored score is 5 minus the rounded stars, so 4 stars stores "1".
				// showSuccess reverses this with 5 - getFwtd().
				pingjiaImpl.setTei_att((5 - Math.round(rating)) + "");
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
			// The score is set only by the rating listener or by showFailed. A rating typed with
			// no score, or a score with no text, is refused with a toast.
			if (TextUtils.isEmpty(pingjiaImpl.getTei_att())
					|| TextUtils.isEmpty(ShowUtil.getText(content))) {
				ShowUtil.showToash(this, "请填写以上完整内容");
			} else {
				showDialog();
				// Only one rating bar exists here, so the other two score fields are sent empty.
				pingjiaImpl.setTei_cat("");
				pingjiaImpl.setTei_eff("");
				pingjiaImpl.setContent(ShowUtil.getText(content));
				pingjiaImpl.upPingjia(action, this, this);
			}
			break;
		default:
			break;
		}
	}

	public void showSuccess() {
		// The stored value uses the inverted scale, so a stored 1 shows as 4 stars.
		rat1.setRating((float) (5 - showImpl.getFwtd()));
		rat1_text.setText((5 - showImpl.getFwtd()) + "");
		rat1.setEnabled(false);
		content.setText(showImpl.getTei_ms());
		content.setEnabled(false);
		updata.setVisibility(View.GONE);
		back.setVisibility(View.VISIBLE);
		onDone();
	}

	public void showFailed(String msg) {
		// Under the inverted scale, "0" means five stars. Submitting without touching the bar
		// therefore sends the top score (5 - 0 = 5).
		pingjiaImpl.setTei_att("0");
		updata.setVisibility(View.VISIBLE);
		back.setVisibility(View.GONE);
		onDone();
	}

	public void error() {
		onError();
		// The retry button repeats the same lookup with the same id and type.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			public void onClick(View v) {
				showImpl.show(showAction, CustomerEmployAssess.this, id, "1",
						CustomerEmployAssess.this);
			}
		});
	}

	public void pingjiaSuccess(String msg) {
		closeDialog();
		// The screen closes only on success. On failure it stays open so the user can resubmit.
		finish();
	}

	public void pingjiaFsiled(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

}
