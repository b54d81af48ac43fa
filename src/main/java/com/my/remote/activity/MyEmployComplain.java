/*
 * Lets the user file a complaint about the order in the "id" extra, or shows one already filed.
 * onCreate prepares OrderTouSuImpl with ACTION, the id and the fixed tdh_cat "1" and pdm_cat "0".
 * It then asks TouSuDetailImpl for an existing complaint with SHOWACTION. showSuccess shows that
 * complaint's text read-only and hides the submit button, while showFailed leaves the form
 * editable. Submitting adds the typed text to the prepared OrderTouSuImpl, sends it and closes the
 * screen on success.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.OrderTouSuListener;
import com.my.remote.dao.ShowPingjiaListener;
import com.my.remote.impl.OrderTouSuImpl;
import com.my.remote.impl.TouSuDetailImpl;
import com.my.remote.util.ShowUtil;

public class MyEmployComplain extends DialogBaseActivity implements
		OrderTouSuListener, ShowPingjiaListener {

	@ViewInject(R.id.complaint)
	private LinearLayout complaint;
	@ViewInject(R.id.content)
	private EditText content;
	@ViewInject(R.id.show)
	private LinearLayout show;
	private String id;
	private OrderTouSuImpl suImpl;
	private TouSuDetailImpl detailImpl;
	public static final String SHOWACTION = "gyAjax_tousu_detail";
	public static final String ACTION = "gyAjax_detail_tousu";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complanit_complain_activity);
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		onLoading(show);
		suImpl = new OrderTouSuImpl();
		// Every value except the content is set once here, so each submit only has to add the
		// text.
		suImpl.setAction(ACTION);
		suImpl.setId(id);
		suImpl.setTdh_cat("1");
		suImpl.setPdm_cat("0");
		detailImpl = new TouSuDetailImpl();
		detailImpl.setAction(SHOWACTION);
		detailImpl.show(id, "1", "1", this);
	}

	@OnClick({ R.id.complaint, R.id.text_return })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.complaint:
			// An empty complaint is rejected with a toast before any dialog opens, so there is no
			// dialog to close on this path.
			if (TextUtils.isEmpty(ShowUtil.getText(content))) {
				ShowUtil.showToash(this, "请填写以上完整内容");
			} else {
				showDialog();
				// The content is read again at submit time, so the text sent is what is in the
				// field when the button is pressed.
				suImpl.setContent(ShowUtil.getText(content));
				suImpl.tousu(this, this);
			}
			break;
		case R.id.text_return:
			finish();
			break;
		}
	}

	@Override
	public void tousuSuccess(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
		finish();
	}

	@Override
	public void tousuFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void showSuccess() {
		content.setText(detailImpl.getContent());
		content.setEnabled(false);
		complaint.setVisibility(View.GONE);
		onDone();
	}

	@Override
	public void showFailed(String msg) {
		onDone();
	}

	@Override
	public void error() {
		onError();
		// Retry repeats only the lookup of an existing complaint, with the same arguments as
		// onCreate.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				detailImpl.show(id, "1", "1", MyEmployComplain.this);
			}
		});
	}
}
