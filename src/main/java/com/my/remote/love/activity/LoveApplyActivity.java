/*
 * Shows a care application screen for one person passed in by the caller and submits the request
 * in two chained server calls. onCreate reads the person bean from the intent, fills the header
 * views and installs the purpose listener, which keeps mudiString up to date. Pressing apply
 * validates the form, opens the progress dialog and posts "checkLink". Only a status of 1 leads to
 * upData, which posts "link_cantact" with the purpose code, the person's location and the typed
 * text, and closes the screen on success. The one dialog spans both requests and is closed by
 * whichever callback ends the chain.
 */
package com.my.remote.love.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.love.bean.FindPersonMapBean;
import com.my.remote.love.bean.StringBean;
import com.my.remote.love.net.ImageLoader;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.CircularImage;
import com.my.remote.util.Config;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.HashMap;

/**
 * 
 * 内容：关爱 申请
 */

public class LoveApplyActivity extends BaseActivityWhite {
	/**
	 * Holds the activity itself so the anonymous listeners below can pass it where a Context is
	 * needed; inside them, this would be the listener.
	 */
	private Context context = this;
	@ViewInject(R.id.img)
	private CircularImage img;
	@ViewInject(R.id.name)
	private TextView name;
	@ViewInject(R.id.shiming)
	private ImageView shiming;
	@ViewInject(R.id.city)
	private TextView city;
	@ViewInject(R.id.day)
	private TextView day;
	@ViewInject(R.id.liulan)
	private TextView liulan;
	@ViewInject(R.id.jieshao)
	private TextView jieshao;
	@ViewInject(R.id.mudi_group)
	private RadioGroup mudiGroup;
	@ViewInject(R.id.content)
	private EditText content;

	private FindPersonMapBean bean;
	/**
	 * "000" means no purpose has been chosen yet; groupCheck swaps in a code with a single 1, and
	 * the value is sent as "obj".
	 */
	private String mudiString = "000";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_apply);
		TitleUtil.initTitle(this, "关爱申请", R.drawable.back_gray);

		// Must run after setContentView so the annotated views can be found in the layout, and
		// before setView, which uses them.
		ViewUtils.inject(this);
		// The starting intent must carry a Bundle under "bean" holding a FindPersonMapBean under
		// "info"; a missing bundle throws here, before any view is filled.
		bean = (FindPersonMapBean) getIntent().getBundleExtra("bean")
				.getSerializable("info");
		setView();
		groupCheck();
	}

	@OnClick(R.id.apply)
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.apply:
			upDataCheck();
			break;

		default:
			break;
		}
	}

	private void upDataCheck() {
		// The purpose is checked before the text, so when both are missing only the purpose prompt
		// shows.
		if (mudiString.equals("000")) {
			ShowUtil.show(context, "请选择申请目的");
		} else if (ShowUtil.isEmpty(content)) {
			ShowUtil.show(context, "请选择申请说明");
		} else {
			showDialog();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("action", "checkLink");
			map.put("mra_bh", Config.getUserID(this));
			map.put("flt_bh", bean.getFlt_bh());
			map.put("jmbh", bean.getJmbh());
			NetCall.getInstance(context).post(
					map,
					new UIReFlashHandle<StringBean>(
							new MyDataListener<StringBean>() {

								@Override
								public void onErrorNet(String msg) {
									closeDialog();
									ShowUtil.show(context, msg);
								}

								@Override
								public void onFailed(String msg) {
									closeDialog();
									ShowUtil.show(context, msg);
								}

								@Override
								public void onSuccess(StringBean result) {
									// Status 0 ends the attempt and shows the server's message;
									// status 1 leaves the dialog open and goes on to the second
									// request.
									switch (result.getStatus()) {
									case 0:
										closeDialog();
										ShowUtil.show(context, result.getMsg());
										break;
									case 1:
										upData();
										break;

									default:
										break;
									}
								}
							}, StringBean.class));
		}
	}

	private void upData() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("action", "link_cantact");
		map.put("mra_bh", Config.getUserID(this));
		map.put("jmbh", bean.getJmbh());
		// For example, choosing the second purpose button sends "010".
		map.put("obj", mudiString);
		map.put("lat", bean.getLat());
		map.put("lng", bean.getLng());
		map.put("dizhi", bean.getDizhi());
		map.put("content", ShowUtil.getText(content));

		NetCall.getInstance(this).post(
				map,
				new UIReFlashHandle<StringBean>(
						new MyDataListener<StringBean>() {

							@Override
							public void onErrorNet(String msg) {
								closeDialog();
								ShowUtil.show(context, msg);
							}

							@Override
							public void onFailed(String msg) {
								closeDialog();
								ShowUtil.show(context, msg);
							}

							@Override
							public void onSuccess(StringBean result) {
								switch (result.getStatus()) {
								case 0:
									closeDialog();
									ShowUtil.show(context, result.getMsg());
									break;
								// The screen is closed only here, after the server's message is
								// shown.
								case 1:
									closeDialog();
									ShowUtil.show(context, result.getMsg());
									finish();
									break;

								default:
									break;
								}
							}
						}, StringBean.class));
	}

	private void groupCheck() {
		mudiGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
						case R.id.mudi_button1:
							mudiString = "100";
							break;
						case R.id.mudi_button2:
							mudiString = "010";
							break;
						case R.id.mudi_button3:
							mudiString = "001";
							break;

						// Any other id leaves the previous code in place.
						default:
							break;
						}
					}
				});
	}

	private void setView() {
		ImageLoader.loadImageNoCache(this, bean.getMra_img(), img);
		name.setText(bean.getMra_nc());
		// A switch on a String throws NullPointerException for null, so getShiming must not return
		// null; values other than "0" and "1" leave the badge as the layout set it.
		switch (bean.getShiming()) {
		case "0":
			shiming.setVisibility(android.view.View.GONE);
			break;
		case "1":
			shiming.setVisibility(android.view.View.VISIBLE);
			break;

		default:
			break;
		}
		city.setText(bean.getCity());
		day.setText(bean.getDays());
		liulan.setText(bean.getFlt_cs());
		jieshao.setText(bean.getFts_rem());
	}
}
