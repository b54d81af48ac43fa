/*
 * Lets a customer file a complaint on an order, or see the one already filed. onCreate prepares
 * suImpl with fixed category values and starts a lookup of an existing complaint. If one exists,
 * showSuccess shows its text read-only, hides the submit button and changes the title. Otherwise
 * the form stays editable. Submitting sends the typed text and closes the screen on success.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.OrderTouSuListener;
import com.my.remote.dao.ShowPingjiaListener;
import com.my.remote.impl.OrderTouSuImpl;
import com.my.remote.impl.TouSuDetailImpl;
import com.my.remote.util.ShowUtil;

/**
 * 投诉界面
 * 
 */
public class CustomerEmployComplain extends DialogBaseActivity implements
		OrderTouSuListener, ShowPingjiaListener {

	public static final String ACTION = "rcAjax_detail_tousu";
	public static final String SHOWACTION = "rcAjax_tousu_detail";

	@ViewInject(R.id.title)
	private TextView title;

	@ViewInject(R.id.show)
	private LinearLayout show;

	@ViewInject(R.id.complaint)
	private LinearLayout complaint;

	@ViewInject(R.id.content)
	private EditText content;

	private OrderTouSuImpl suImpl;

	private TouSuDetailImpl detailImpl;

	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_complaint);
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		onLoading(show);
		suImpl = new OrderTouSuImpl();
		// suImpl keeps its action, id and categories from here on, so each submit only needs to
		// add the text.
		suImpl.setAction(ACTION);
		suImpl.setId(id);
		// Both category fields are fixed at "1" for every complaint sent from this screen.
		suImpl.setTdh_cat("1");
		suImpl.setPdm_cat("1");
		detailImpl = new TouSuDetailImpl();
		detailImpl.setAction(SHOWACTION);
		// The two fixed arguments are repeated unchanged by the retry in error.
		detailImpl.show(id, "2", "1", this);
	}

	@OnClick({ R.id.complaint, R.id.text_return })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.complaint:
			// Empty text is refused before any request is made.
			if (TextUtils.isEmpty(ShowUtil.getText(content))) {
				ShowUtil.showToash(this, "请填写以上完整内容");
			} else {
				showDialog();
				suImpl.setContent(ShowUtil.getText(content));
				suImpl.tousu(this, this);
			}
			break;
		case R.id.text_return:
			finish();
			break;
		default:
			break;
		}
	}

	public void tousuSuccess(String msg) {
		closeDialog();
		// The server's message is shown before the screen closes.
		ShowUtil.showToash(this, msg);
		finish();
	}

	public void tousuFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

	public void showSuccess() {
		content.setText(detailImpl.getContent());
		content.setEnabled(false);
		complaint.setVisibility(View.GONE);
		title.setText("您已经投诉过了");
		onDone();
	}

	/**
	 * Having no earlier complaint is a normal case: loading ends and the form stays usable.
	 */
	public void showFailed(String msg) {
		onDone();
	}

	public void error() {
		onError();
		// Retry repeats only the lookup. The submit path does not use this layout.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			public void onClick(View v) {
				detailImpl.show(id, "2", "1", CustomerEmployComplain.this);
			}
		});
	}

}
