/*
 * Loads and shows the detail of one item identified by the "flh_bh" intent extra. onCreate puts
 * the show layout into its loading state, then getDetail posts "love_detail". A reply with status
 * 1 ends the loading state, and setdata copies the image, title, time and text fields into the
 * views. A status of 0 or a failed call only shows a message.
 */
package com.my.remote.love.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.adapter.PhotoAdapter;
import com.my.remote.love.bean.BBDetailBean;
import com.my.remote.love.net.ImageLoader;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.CircularImage;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class LoveBBDetail extends BaseActivityWhite {
	@ViewInject(R.id.titletext)
	private TextView title;
	@ViewInject(R.id.img)
	private CircularImage img;
	@ViewInject(R.id.sary)
	private TextView sary;
	@ViewInject(R.id.vist)
	private TextView vist;
	@ViewInject(R.id.content)
	private TextView content;
	@ViewInject(R.id.time)
	private TextView time;
	@ViewInject(R.id.img_grid)
	private GridView imgGridView;
	@ViewInject(R.id.show)
	private LinearLayout show;

	private String flh_bh;
	private PhotoAdapter adapter;
	private ArrayList<String> imgsStrings;
	private ArrayList<Bitmap> arrayList;
	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bb_detail);
		TitleUtil.initTitle(this, "爱心帮帮详情", R.drawable.back_gray);
		ViewUtils.inject(this);
		// Loading begins before the request, so the layout shows it until onDone runs on a
		// status-1 reply.
		onLoading(show);

		flh_bh = getIntent().getStringExtra("flh_bh");
		imgsStrings = new ArrayList<String>();
		arrayList = new ArrayList<Bitmap>();

		getDetail();
		init();
	}

	private void init() {
	}

	private void getDetail() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("action", "love_detail");
		// Concatenating with "" sends the text "null" when the extra is missing, instead of
		// putting a null value in the map.
		map.put("flh_bh", "" + flh_bh);
		NetCall.getInstance(this).post(
				map,
				new UIReFlashHandle<BBDetailBean>(
						new MyDataListener<BBDetailBean>() {

							@Override
							public void onErrorNet(String msg) {
								ShowUtil.show(LoveBBDetail.this, msg);
								closeDialog();
							}

							@Override
							public void onFailed(String msg) {
								ShowUtil.show(LoveBBDetail.this, msg);
								closeDialog();
							}

							@Override
							public void onSuccess(BBDetailBean result) {
								switch (result.getStatus()) {
								case 0:
									ShowUtil.show(LoveBBDetail.this,
											result.getMsg());
									break;
								case 1:
									// onDone runs before setdata, so the loading state ends and
									// the filled views appear together.
									onDone();
									setdata(result);
									break;

								default:
									break;
								}
							}
						}, BBDetailBean.class));
	}

	/**
	 * Values are set exactly as the bean returns them, with no formatting or defaults.
	 */
	protected void setdata(BBDetailBean detail) {
		ImageLoader.loadImageNoCache(this, detail.getImg(), img);
		title.setText(detail.getTitle());
		time.setText(detail.getTime());
		sary.setText(detail.getSary());
		vist.setText(detail.getVist());
		content.setText(detail.getContent());
	}
}
