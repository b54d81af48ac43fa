/*
 * Runs the same two-step care application flow for a FindPersonMapBeanDuiDuiPengBean, with its own
 * layout and server actions. onCreate takes the bean from the intent, binds the header and starts
 * tracking the chosen purpose in mudiString. The apply button checks the form, shows the progress
 * dialog and posts "dd_checkLink" keyed by the bean's ftt_bh and jmbh. A status of 1 triggers
 * upData, which posts "dd_link_cantact" with the purpose, location and text, and finishes the
 * activity once the server accepts. The dialog opened before the first request stays up until a
 * callback of either request closes it.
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
import com.my.remote.love.bean.FindPersonMapBeanDuiDuiPengBean;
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

public class LoveApplyActivityDuiDuiPeng extends BaseActivityWhite {
	/**
	 * Self reference used from the nested listeners, where this names the listener instead of the
	 * activity.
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

	private FindPersonMapBeanDuiDuiPengBean bean;
	/**
	 * The sentinel "000" blocks submission until a purpose button sets a one-hot code such as
	 * "100".
	 */
	private String mudiString = "000";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_apply_ddp);
		TitleUtil.initTitle(this, "关爱申请", R.drawable.back_gray);

		// Needs the layout from setContentView to find the injected views, and must finish before
		// setView touches them.
		ViewUtils.inject(this);
		// Expects a Bundle extra "bean" whose "info" entry is this bean type; a null bundle fails
		// here, and a different type fails the cast.
		bean = (FindPersonMapBeanDuiDuiPengBean) getIntent().getBundleExtra(
				"bean").getSerializable("info");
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
		// The checks run in order and stop at the first failure, so the text prompt appears only
		// once a purpose is set.
		if (mudiString.equals("000")) {
			ShowUtil.show(context, "请选择申请目的");
		} else if (ShowUtil.isEmpty(content)) {
			ShowUtil.show(context, "请选择申请说明");
		} else {
			showDialog();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("action", "dd_checkLink");
			map.put("mra_bh", Config.getUserID(this));
			map.put("ftt_bh", bean.getFtt_bh());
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
									// On status 1 the dialog is left open because upData continues
									// the same submission.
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

	/**
	 * Reached only from a status-1 reply to the check request.
	 */
	private void upData() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("action", "dd_link_cantact");
		map.put("mra_bh", Config.getUserID(this));
		map.put("jmbh", bean.getJmbh());
		// Carries the one-hot purpose code, for example "001" for the third button.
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
								case 1:
									closeDialog();
									ShowUtil.show(context, result.getMsg());
									// The screen closes only on an accepted submission; a status-0
									// reply keeps the form open for another try.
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

						default:
							break;
						}
					}
				});
	}

	private void setView() {
		ImageLoader.loadImageNoCache(this, bean.getMra_img(), img);
		name.setText(bean.getMra_nc());
		// Switching on a null String throws NullPointerException, so the bean must supply a value;
		// anything other than "0" or "1" keeps the layout's default visibility.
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
		// The last two views take the bean's ftt_cs and ftt_sit values.
		liulan.setText(bean.getFtt_cs());
		jieshao.setText(bean.getFtt_sit());
	}
}
