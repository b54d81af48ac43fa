/*
 * Shows one news article whose id comes from the "newid" extra. onCreate shows the loading view
 * and asks News_detailImpl for the article. news_detailsuccess renders the body HTML and fills the
 * title, number and time from the impl's getters. Failure clears the loading view, and error
 * replaces it with the error layout.
 */
package com.my.remote.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.News_detailListener;
import com.my.remote.impl.News_detailImpl;
import com.my.remote.util.MyImageGet;
import com.my.remote.util.ShareUtils;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

public class NewsDetail extends BaseActivity implements News_detailListener {
	@ViewInject(R.id.img_right)
	private ImageView img_right;
	@ViewInject(R.id.content)
	private TextView cont;
	@ViewInject(R.id.title2)
	private TextView title2;
	@ViewInject(R.id.time)
	private TextView time;
	@ViewInject(R.id.number)
	private TextView number;
	private News_detailImpl news_detailImpl;
	private String newid;
	private Context context;
	@ViewInject(R.id.show)
	private LinearLayout show;
	private ShareUtils shareUtils;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_detail);
		context = this;
		ViewUtils.inject(this);
		onLoading(show);
		img_right.setImageResource(R.drawable.xw_share);
		TitleUtil.initTitle(this, "新闻");
		news_detailImpl = new News_detailImpl();
		newid = getIntent().getStringExtra("newid");
		Log.e("tag", "tagid             "+newid);
		news_detailImpl.news_detail(newid, this);
		shareUtils = new ShareUtils(NewsDetail.this);
	}
	@OnClick(R.id.title_right)
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.title_right:
			// The share panel is built in onCreate, so a tap before loading ends can still open
			// it.
			shareUtils.show();
			break;

		default:
			break;
		}
	}

	@Override
	public void news_detailsuccess(String content, String msg) {
		// Html.fromHtml uses MyImageGet as the image getter for img tags in the body, so pictures
		// are resolved through it while the text is built.
		cont.setText(Html.fromHtml(content, new MyImageGet(cont, this), null));
		title2.setText(news_detailImpl.getTitle());
		number.setText(news_detailImpl.getNumber());
		time.setText(news_detailImpl.getTime());
		onDone();
	}

	@Override
	public void news_detailfail(String msg) {
		onDone();
		ShowUtil.showToash(context, msg);
	}

	@Override
	public void error() {
		// Only shows the error layout; unlike the list screens, no retry button is set.
		onError();
	}

}
