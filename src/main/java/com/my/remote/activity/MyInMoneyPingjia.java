/*
 * The shop rates the payer of a face-to-face payment. onCreate sets all three bars to five stars,
 * loads any existing rating, then installs listeners that keep three string fields in the server's
 * inverted form. If a rating exists, setViewPingjia fills the form, locks it and hides the
 * appraise button. Otherwise the form stays open, and appraise sends
 * gyAjax_shop_pdt_detail_pingjia with the three fields and the comment. A successful send closes
 * the screen; a failure or network error keeps it open and shows the message.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.FacePingjiaBean;
import com.my.remote.bean.StringBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.HashMap;

/**
 * 我的评价 of a face-to-face payment my shop received: the shop rates the payer. An existing
 * rating is loaded first and shown read-only; otherwise the form is sent. Extras id, msi_bh,
 * mtp_bh and type ("1").
 */
public class MyInMoneyPingjia extends DialogBaseActivity {
	private String id, msi_bh, mtp_bh, type;
	@ViewInject(R.id.show)
	private ScrollView show;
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
	@ViewInject(R.id.appraise)
	private LinearLayout appraise;
	/**
	 * "0" is the stored value of five stars, what an untouched bar shows.
	 */
	private String taidu = "0";
	private String zhiliang = "0";
	private String xiaolv = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_in_money_pingjia);
		TitleUtil.initTitle(this, "我的评价");
		id = getIntent().getStringExtra("id");
		msi_bh = getIntent().getStringExtra("msi_bh");
		mtp_bh = getIntent().getStringExtra("mtp_bh");
		type = getIntent().getStringExtra("type");
		ViewUtils.inject(this);
		// Five stars here match the "0" defaults of taidu, zhiliang and xiaolv, so an untouched
		// form sends five stars for each score.
		rat1.setRating(5);
		rat1_text.setText("5");
		rat2.setRating(5);
		rat2_text.setText("5");
		rat3.setRating(5);
		rat3_text.setText("5");
		getPingjia();
		// Listeners are installed after the default setRating calls. If a loaded rating arrives
		// later, its setRating calls also reach these listeners, but by then the appraise button
		// is hidden.
		initRat();
	}

	private void getPingjia() {
		onLoading(show);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("action", "gyAjax_shop_pdt_pingjia_detail");
		// The current user's id from Config; the lookup uses the same keys as the send in upData.
		map.put("mra_bh", Config.getUserID(this));
		map.put("id", id);
		map.put("msi_bh", msi_bh);
		map.put("mtp_bh", mtp_bh);
		map.put("type", type);
		NetCall.getInstance(this).post(map, new UIReFlashHandle<FacePingjiaBean>(new MyDataListener<FacePingjiaBean>() {
			@Override
			public void onSuccess(FacePingjiaBean t) {
				setViewPingjia(t);
			}

			@Override
			public void onFailed(String msg) {
				// Not rated yet: the form stays open.
				onDone();
			}

			@Override
			public void onErrorNet(String msg) {
				onError();
				NoNetReflash();
			}
		}, FacePingjiaBean.class));
	}

	protected void NoNetReflash() {
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getPingjia();
			}
		});
	}

	protected void setViewPingjia(FacePingjiaBean t) {
		rat1.setRating(5 - t.getFwtd());
		rat1_text.setText("" + (5 - t.getFwtd()));
		rat2.setRating(5 - t.getFwzl());
		rat2_text.setText("" + (5 - t.getFwzl()));
		rat3.setRating(5 - t.getFwxl());
		rat3_text.setText("" + (5 - t.getFwxl()));
		// A loaded rating at 0 shows 5 stars, e.g. fwzl 2 shows 3 stars and the text "3".
		content.setText(t.getTei_ms());
		// An existing rating cannot be sent again.
		rat1.setEnabled(false);
		rat2.setEnabled(false);
		rat3.setEnabled(false);
		// The comment box is locked too, so nothing on the screen can be edited once a rating
		// exists.
		content.setEnabled(false);
		// Hiding appraise is what stops a second send; only that button calls upData.
		appraise.setVisibility(View.GONE);
		onDone();
	}

	@OnClick(R.id.appraise)
	private void onClick(View view) {
		upData();
	}

	private void upData() {
		// Only the comment is checked, because every bar always has a value: the five-star default
		// or what the user picked.
		if (ShowUtil.isEmpty(content)) {
			ShowUtil.show(this, "请输入您对顾客的评价");
			return;
		}
		// The progress dialog is closed on each of the three reply paths.
		showDialog();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("action", "gyAjax_shop_pdt_detail_pingjia");
		map.put("mra_bh", Config.getUserID(this));
		map.put("id", id);
		map.put("msi_bh", msi_bh);
		map.put("mtp_bh", mtp_bh);
		map.put("type", type);
		// Keys and bars: tei_att takes rat1's value, tei_cat takes rat3's and tei_eff takes
		// rat2's.
		map.put("tei_att", taidu);
		map.put("tei_cat", xiaolv);
		map.put("tei_eff", zhiliang);
		map.put("content", ShowUtil.getText(content));
		NetCall.getInstance(this).post(map, new UIReFlashHandle<StringBean>(new MyDataListener<StringBean>() {
			@Override
			public void onSuccess(StringBean t) {
				ShowUtil.show(MyInMoneyPingjia.this, t.getMsg());
				closeDialog();
				// No result is set before finishing, so the caller receives the default result.
				finish();
			}

			@Override
			public void onFailed(String msg) {
				ShowUtil.show(MyInMoneyPingjia.this, msg);
				closeDialog();
			}

			@Override
			public void onErrorNet(String msg) {
				ShowUtil.show(MyInMoneyPingjia.this, msg);
				closeDialog();
			}
		}, StringBean.class));
	}

	// the server stores scores inverted: 5 minus the stars shown
	private void initRat() {
		rat1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// Partial stars are rounded, e.g. 3.5 rounds to 4 shown and "1" stored; 5 stars
				// stores "0".
				rat1_text.setText("" + Math.round(rating));
				taidu = "" + (5 - Math.round(rating));
			}
		});
		rat2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				rat2_text.setText("" + Math.round(rating));
				zhiliang = "" + (5 - Math.round(rating));
			}
		});
		rat3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				rat3_text.setText("" + Math.round(rating));
				xiaolv = "" + (5 - Math.round(rating));
			}
		});
	}
}
