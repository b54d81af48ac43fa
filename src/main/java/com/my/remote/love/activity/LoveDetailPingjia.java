/*
 * Shows the rating exchange for one record, identified by the "id" extra. A get_pingjia request
 * loads both sides' ratings. The other party's rating is shown if present, and the user's own
 * rating is prefilled and locked if already given. While the user has not rated, the submit button
 * posts a new star count and text with an evaluate request; otherwise it just closes. After a
 * successful post the activity returns result 1 to its caller.
 */
package com.my.remote.love.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.DialogBaseActivity;
import com.my.remote.love.bean.GetPingjiaBean;
import com.my.remote.love.bean.StringBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.ShowUtil;

import java.util.HashMap;

public class LoveDetailPingjia extends DialogBaseActivity {
	private Context context = this;

	@ViewInject(R.id.my_pingjia)
	private EditText myContent;

	@ViewInject(R.id.ta_pingjia)
	private TextView duifangContent;

	@ViewInject(R.id.rat1)
	private RatingBar duifangRat;

	@ViewInject(R.id.rat2)
	private RatingBar myRat;

	/**
	 * Null until the user moves the bar, which is how upPingjia detects that no star was chosen.
	 */
	private String rat;

	@ViewInject(R.id.no_pingjia)
	private LinearLayout noPingjia;

	@ViewInject(R.id.have_pingjia)
	private LinearLayout havePingjia;
	private String id;
	/**
	 * Copied from the server's my_type; it stays 0 until the load returns, so a tap before then
	 * takes the submit path.
	 */
	private int myHavePingjia;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_detail_pingjia);
		ViewUtils.inject(this);
		this.id = getIntent().getStringExtra("id");
		getPingjia();
		myRat.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// Rounds to a whole star and stores it as text; for example 3.5 becomes "4".
				rat = Math.round(rating) + "";
			}
		});
	}

	@OnClick({ R.id.updata })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.updata:
			// 0 means the user has not rated yet, so the form is sent; any other value just closes
			// the screen.
			if (myHavePingjia == 0) {
				upPingjia();
			} else {
				finish();
			}
			break;
		}
	}

	private void upPingjia() {
		if (rat == null) {
			ShowUtil.show(context, "请选择星级");
		} else if (ShowUtil.isEmpty(myContent)) {
			ShowUtil.show(context, "请输入评价内容");
		} else {
			// The progress dialog opened here is closed in each of the three callbacks.
			showDialog();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("action", "evaluate");
			map.put("fls_bh", id);
			map.put("mra_bh", Config.getUserID(context));
			map.put("content", ShowUtil.getText(myContent));
			map.put("star", rat + "");
			NetCall.getInstance(context).post(map, new UIReFlashHandle<StringBean>(new MyDataListener<StringBean>() {

				@Override
				public void onSuccess(StringBean t) {
					closeDialog();
					// Status 0 shows the server message and keeps the form open for another try.
					// Status 1 reports result 1 to the caller and closes. Other statuses only
					// close the dialog.
					switch (t.getStatus()) {
					case 0:
						ShowUtil.show(context, t.getMsg());
						break;

					case 1:
						ShowUtil.show(context, t.getMsg());
						setResult(1);
						finish();
						break;
					}
				}

				@Override
				public void onFailed(String msg) {
					closeDialog();
					ShowUtil.show(context, msg);
				}

				@Override
				public void onErrorNet(String msg) {
					closeDialog();
					ShowUtil.show(context, msg);
				}
			}, StringBean.class));
		}
	}

	/**
	 * No progress dialog is shown for this load, so its callbacks have none to close.
	 */
	private void getPingjia() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("action", "get_pingjia");
		map.put("fls_bh", id);
		map.put("mra_bh", Config.getUserID(context));
		NetCall.getInstance(context).get(map, new UIReFlashHandle<GetPingjiaBean>(new MyDataListener<GetPingjiaBean>() {

			@Override
			public void onSuccess(GetPingjiaBean t) {
				showView(t);
			}

			// Load failures show the message; the server refuses a repeat rating.
			@Override
			public void onFailed(String msg) {
				ShowUtil.show(context, msg);
			}

			@Override
			public void onErrorNet(String msg) {
				ShowUtil.show(context, msg);
			}
		}, GetPingjiaBean.class));
	}

	protected void showView(GetPingjiaBean t) {
		// Type 0 shows the no-rating panel, and type 1 shows the other party's stars and text
		// read-only. Any other value leaves both panels as the layout set them.
		switch (t.getDuifang_type()) {
		case 0:
			noPingjia.setVisibility(View.VISIBLE);
			havePingjia.setVisibility(View.GONE);
			break;

		case 1:
			noPingjia.setVisibility(View.GONE);
			havePingjia.setVisibility(View.VISIBLE);
			duifangRat.setRating(t.getDuifang_start());
			duifangRat.setEnabled(false);
			duifangContent.setText(t.getDuifang_content());
			break;
		}
		myHavePingjia = t.getMy_type();
		// Only my_type 1 fills and disables the user's own bar and text field, so a saved rating
		// cannot be edited.
		switch (t.getMy_type()) {
		case 1:
			myRat.setRating(t.getMy_start());
			myRat.setEnabled(false);
			myContent.setText(t.getMy_content());
			myContent.setEnabled(false);
			break;
		}
	}
}
