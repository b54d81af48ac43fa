/*
 * Shows the details of one item named by the "id" intent extra. onCreate shows a loading state
 * over the show layout and asks ShareDetailImpl for the data, with this activity as the listener.
 * detailSuccess fills the text views and the image slideshow. detailFailed and error end the
 * loading state, and the retry button set up in error sends the same request again. Tapping a
 * slideshow image opens an ImageUtils viewer over the same url array.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.bean.ShareDetailBean;
import com.my.remote.dao.ShareDetailListener;
import com.my.remote.impl.ShareDetailImpl;
import com.my.remote.presenter.ImageUtils;
import com.my.remote.util.ExpandTextView;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.SlideShowAdURL;
import com.my.remote.util.TitleUtil;

public class MyBuyDetail extends BaseActivity implements
		ShareDetailListener, SlideShowAdURL.OnItemListener {
	@ViewInject(R.id.text)
	private TextView text;
	@ViewInject(R.id.time)
	private TextView time;
	@ViewInject(R.id.num)
	private TextView num;
	@ViewInject(R.id.tel)
	private TextView tel;
	@ViewInject(R.id.tag_text)
	private TextView tag_text;
	@ViewInject(R.id.address)
	private TextView address;
	@ViewInject(R.id.expandable_text)
	private ExpandTextView expandable_text;
	@ViewInject(R.id.imgs)
	private SlideShowAdURL imgs;
	@ViewInject(R.id.show)
	private LinearLayout show;
	private ShareDetailImpl detailImpl;
	private String id;
	/**
	 * Image URLs built in detailSuccess and null until the first success. getIndex reads this
	 * field again, so the viewer pages through the same list the slideshow shows.
	 */
	private String[] url;
	private ImageUtils imageUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mybuydetail);
		id = getIntent().getStringExtra("id");
		TitleUtil.initTitle(this, "详情");
		// Injection fills every @ViewInject field, so show and imgs can only be used after this
		// call.
		ViewUtils.inject(this);
		onLoading(show);
		detailImpl = new ShareDetailImpl();
		detailImpl.getData(id, this);
		imgs.setListener(this);
	}

	@Override
	public void detailSuccess(ShareDetailBean bean, String msg) {
		text.setText(bean.getTitle());
		time.setText(bean.getTime());
		num.setText(bean.getSlc_fws());
		tel.setText(bean.getTel());
		address.setText(bean.getAdr());
		// The array is sized from the bean's list, so an empty list gives an empty array and the
		// slideshow gets no URLs.
		url = new String[bean.getList().size()];
		expandable_text.setText(bean.getContent());
		for (int i = 0; i < bean.getList().size(); i++) {
			// Appending an empty string turns a null image URL into the text "null" rather than a
			// null element.
			url[i] = bean.getList().get(i).getImgurl()+"";
		}
		imgs.setImageUrls(url);
		onDone();
	}

	@Override
	public void detailFailed(String msg) {
		onDone();
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void error() {
		onError();
		// The retry button restarts the loading state and repeats the request with the stored id,
		// so the result comes back through the same three callbacks.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				detailImpl.getData(id, MyBuyDetail.this);
			}
		});
	}

	@Override
	public void getIndex(int position) {
		// position is the index of the tapped slideshow image, and the viewer opens at that index
		// within url.
		imageUtils = new ImageUtils(this, url, position);
		imageUtils.setContentText("点击关闭");
		imageUtils.show();
		// Passing 0 for both animations shows the viewer with no transition animation.
		MyBuyDetail.this.overridePendingTransition(0, 0);
	}
}
