/*
 * Dialog screen for rating one published share, identified by the "id" extra. On creation it asks
 * MySharePingjiaShowImpl for an existing rating. On success that rating and its text are shown
 * read-only and the submit button is hidden; on failure the form stays editable and submit is
 * shown. Submitting sends the text and a converted star value through MySharePingjiaImpl. A
 * successful submit returns result code 1 to the caller before closing.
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
import com.my.remote.dao.MySharePingjiaShowListener;
import com.my.remote.dao.StringListener;
import com.my.remote.impl.MySharePingjiaImpl;
import com.my.remote.impl.MySharePingjiaShowImpl;
import com.my.remote.util.ShowUtil;

/**
 * 评价
 */
public class MyShareFbPingjia extends DialogBaseActivity implements StringListener,
        MySharePingjiaShowListener{
	@ViewInject(R.id.back)
	private LinearLayout back;
	@ViewInject(R.id.rat1)
	private RatingBar rat1;
	@ViewInject(R.id.rat1_text)
	private TextView rat1_text;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.content)
	private EditText content;
	@ViewInject(R.id.updata)
	private LinearLayout updata;
	@ViewInject(R.id.text)
	private TextView text;
	/**
	 * Star value sent to the server on an inverted scale (5 minus the shown stars). It stays null
	 * until the rating bar reports a change.
	 */
	private String rat_star;
	private MySharePingjiaImpl pingjiaImpl;
	private MySharePingjiaShowImpl showImpl;
	private String id;
	@OnClick({R.id.updata,R.id.back})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.updata:
			// Both a chosen rating and non-empty text are required. Otherwise a toast asks for
			// complete input and nothing is sent.
			if (TextUtils.isEmpty(rat_star)|| TextUtils.isEmpty(ShowUtil.getText(content))) {
				ShowUtil.showToash(MyShareFbPingjia.this, "请填写以上完整内容");
				return;
			}
			pingjiaImpl.upPingjia(MyShareFbPingjia.this, id,ShowUtil.getText(content),rat_star, this);
			break;
			default:
			break;
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_share_fb_pingjia);
		id=getIntent().getStringExtra("id");
		ViewUtils.inject(MyShareFbPingjia.this);
		onLoading(show);
		showImpl = new MySharePingjiaShowImpl();
		showImpl.show(MyShareFbPingjia.this, id, this);
		pingjiaImpl=new MySharePingjiaImpl();
		rat1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				rat1_text.setText(Math.round(rating)+"");
				// Rounds the bar value and inverts it. For example, 4.5 rounds to 5 and sends "0",
				// while 1 star sends "4".
				rat_star = (5 - Math.round(rating))+"";
			}
		});
	}
	@Override
	public void onSuccess(String msg) {
		ShowUtil.showToash(this,msg);
		// MyShareTrack checks for result code 1 before reloading its data and broadcasting a
		// refresh.
		setResult(1);
		finish();
	}
	@Override
	public void onFailed(String msg) {
		ShowUtil.showToash(this,msg);
	}
	@Override
	public void success() {
		// The stored level uses the same inverted scale as rat_star, so a level of 1 shows as 4
		// stars.
		rat1.setRating(5 - showImpl.getLevel());
		rat1_text.setText((5 - showImpl.getLevel())+"");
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
				onLoading(show);
				showImpl.show(MyShareFbPingjia.this, id,MyShareFbPingjia.this);
			}
		});
	}
}
