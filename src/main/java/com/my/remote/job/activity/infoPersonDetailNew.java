/*
 * Displays a shorter form of a resume, fetched through ApplyBaseDetailImplNew by the "ab_bh"
 * intent extra. onSuccess fills the name, status, sex, work type, pay, city, position, years and
 * the job text, while onFail ends loading with a toast and eroor shows the error state. The click
 * handler opens NewFbPersonMessage with the loaded bean for editing and finishes, and it can also
 * dial or text the phone number that onSuccess stores in tel_text.
 */
package com.my.remote.job.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaseActivity;
import com.my.remote.job.bean.ApplyBaseDetailBeanNew;
import com.my.remote.job.net.ApplyBaseDetailImplNew;
import com.my.remote.job.net.ApplyBaseDetailListenerNew;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

public class infoPersonDetailNew extends BaseActivity implements
		ApplyBaseDetailListenerNew {
	@ViewInject(R.id.title_right)
	private LinearLayout right;
	@ViewInject(R.id.name)
	private TextView name;
	@ViewInject(R.id.sex)
	private TextView sex;
	@ViewInject(R.id.time)
	private TextView time;
	@ViewInject(R.id.visit)
	private TextView visit;
	@ViewInject(R.id.jobtype)
	private TextView jobtype;
	@ViewInject(R.id.jobintent)
	private TextView jobintent;
	@ViewInject(R.id.jobaddress)
	private TextView jobaddressintent;
	@ViewInject(R.id.jobmoney)
	private TextView jobmoneyintent;
	@ViewInject(R.id.show)
	private LinearLayout show;
	private String ab_bh;
	private ApplyBaseDetailImplNew applyBaseDetailImpl;
	private String tel_text;
	@ViewInject(R.id.jobtime)
	private TextView jobtime;
	@ViewInject(R.id.title)
	private TextView title;
	private ApplyBaseDetailBeanNew detailBean;
	@ViewInject(R.id.jobmessagetext)
	private TextView jobmessagetext;
	@ViewInject(R.id.showmoney)
	private TextView showmoney;
	@ViewInject(R.id.year)
	private TextView year;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_persondetailnew);
		ViewUtils.inject(this);
		TitleUtil.initTitle(this, "简历");

		initgetdata();
	}

	private void initgetdata() {
		ab_bh = getIntent().getStringExtra("ab_bh");
		onLoading(show);
		applyBaseDetailImpl = new ApplyBaseDetailImplNew();
		applyBaseDetailImpl.getdata(ab_bh, this);
	}

	// Deselects the previously selected tab and returns the newly selected one
	private TextView seleteed(TextView indext, TextView seleted) {

		if (indext != null && indext != seleted) {
			indext.setSelected(false);
			indext = seleted;
		} else if (indext == null) {
			indext = seleted;
		}
		return indext;
	}

	@OnClick({ R.id.call, R.id.back, R.id.title_right, R.id.DuanXin })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_right:
			Intent intent1 = new Intent(this, NewFbPersonMessage.class);
			intent1.putExtra("tag", "1");
			intent1.putExtra("title", "修改信息");
			intent1.putExtra("bean", detailBean);
			startActivity(intent1);
			finish();
			break;
		case R.id.call:
			// Only acts once a number is stored. ACTION_DIAL opens the dialer with the number
			// filled in and does not place the call.
			if (!ShowUtil.isEmpty(tel_text)) {
				Intent intent = new Intent(Intent.ACTION_DIAL);
				Uri data = Uri.parse("tel:" + tel_text);
				intent.setData(data);
				startActivity(intent);
			}
			break;
		case R.id.DuanXin:
			// ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the number, with
			// no body set.
			if (!ShowUtil.isEmpty(tel_text)) {
				Intent intent = new Intent(Intent.ACTION_SENDTO);
				Uri data = Uri.parse("smsto:" + tel_text);
				intent.setData(data);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onSuccess(ApplyBaseDetailBeanNew bean) {
		onDone();
		detailBean = bean;
		name.setText(bean.getAb_name());
		// Status "0", "1" and "2" map to three labels, and any other value leaves jobtype's text
		// unchanged.
		if (bean.getAi_status().equals("0")) {
			jobtype.setText("正在找工作");
		} else if (bean.getAi_status().equals("1")) {
			jobtype.setText("在职观望机会");
		} else if (bean.getAi_status().equals("2")) {
			jobtype.setText("在职不找工作");
		}
		// Here "0" shows male and any other value shows female.
		if (bean.getAb_sex().equals("0")) {
			sex.setText("  男 ");
		} else {
			sex.setText("  女 ");
		}
		time.setText(bean.getTime());
		visit.setText(bean.getAb_vist());
		// "0" shows full-time and any other value shows part-time.
		if (bean.getAi_type().equals("0")) {
			jobtime.setText("全职");
		} else {
			jobtime.setText("兼职");
		}
		tel_text = bean.getAb_tel();

		// When the pay name is exactly "面议", the showmoney view is hidden; the pay name itself is
		// shown in both branches.
		if (bean.getAi_mon_payname().equals("面议")) {
			showmoney.setVisibility(View.GONE);
			jobmoneyintent.setText(bean.getAi_mon_payname());
		} else {
			showmoney.setVisibility(View.VISIBLE);
			jobmoneyintent.setText(bean.getAi_mon_payname());
		}

		jobaddressintent.setText(bean.getAi_cityname());
		jobintent.setText(bean.getAi_positionname());

		// From here on ab_bh holds the value returned in the bean, not the intent extra.
		ab_bh = detailBean.getAb_bh();
		jobmessagetext.setText(detailBean.getAd_job());
		year.setText(detailBean.getAb_years());

	}

	@Override
	public void onFail(String msg) {
		// Ends the loading state and shows the message as a toast.
		onDone();
		ShowUtil.showToash(this, msg);

	}

	@Override
	public void eroor() {
		// Switches the layout to its error state after a request error.
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
			}
		});

	}

}
