/*
 * Displays one resume, fetched by the "ab_bh" intent extra, with six tabs (text1 to text6) that
 * switch the body text7 among six section fields of the loaded bean. onCreate injects the views
 * and calls ApplyBaseDetailImpl.getdata. onSuccess fills the fields, adds one chip per label into
 * the flow layout and selects the first tab, while onFail ends loading with a toast. The click
 * handler covers closing the screen, editing (it opens FbPersonDetail with the bean), dialing the
 * stored phone number and switching tabs. detailBean stays null until onSuccess, and tab taps are
 * ignored until then.
 */
package com.my.remote.job.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaseActivity;
import com.my.remote.job.bean.ApplyBaseDetailBean;
import com.my.remote.job.net.ApplyBaseDetailImpl;
import com.my.remote.job.net.ApplyBaseDetailListener;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.my.remote.util.XCFlowLayout;

public class infoPersonDetail extends BaseActivity implements
		ApplyBaseDetailListener {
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
	@ViewInject(R.id.height)
	private TextView height;
	@ViewInject(R.id.address)
	private TextView address;
	@ViewInject(R.id.email)
	private TextView email;
	@ViewInject(R.id.jobtype)
	private TextView jobtype;
	@ViewInject(R.id.jobname)
	private TextView jobname;
	@ViewInject(R.id.money)
	private TextView money;
	@ViewInject(R.id.jobintent)
	private TextView jobintent;
	@ViewInject(R.id.jobaddress)
	private TextView jobaddressintent;
	@ViewInject(R.id.jobmoney)
	private TextView jobmoneyintent;
	@ViewInject(R.id.jobyear)
	private TextView jobyear;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.flow)
	private XCFlowLayout flow;
	private String ab_bh;
	private ApplyBaseDetailImpl applyBaseDetailImpl;
	private String tel_text;
	@ViewInject(R.id.text1)
	private TextView text1;
	@ViewInject(R.id.text2)
	private TextView text2;
	@ViewInject(R.id.text3)
	private TextView text3;
	@ViewInject(R.id.text4)
	private TextView text4;
	@ViewInject(R.id.text5)
	private TextView text5;
	@ViewInject(R.id.text6)
	private TextView text6;
	@ViewInject(R.id.text7)
	private TextView text7;
	@ViewInject(R.id.jobtime)
	private TextView jobtime;
	@ViewInject(R.id.year)
	private TextView year;
	@ViewInject(R.id.title)
	private TextView title;
	private TextView seletetext;
	private ApplyBaseDetailBean detailBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_persondetail);
		ViewUtils.inject(this);
		TitleUtil.initTitle(this, "简历");

		initgetdata();
	}

	private void initgetdata() {
		ab_bh = getIntent().getStringExtra("ab_bh");
		onLoading(show);
		applyBaseDetailImpl = new ApplyBaseDetailImpl();
		applyBaseDetailImpl.getdata(ab_bh,this);
	}

	// Deselects the previously selected tab and returns the newly selected one
	private TextView seleteed(TextView indext,TextView seleted){
		
		// The caller has already set the new tab selected, so only the old one is cleared here;
		// tapping the current tab again changes nothing and it stays selected.
		if(indext!=null&&indext!=seleted){
			indext.setSelected(false);
			indext = seleted;
		}  else if(indext==null){
			// First selection: there is no previous tab to clear.
			indext = seleted;
		}
		return indext; 
	}
	@OnClick({ R.id.call, R.id.text1, R.id.text2, R.id.text3, R.id.text4,
			R.id.text5, R.id.text6, R.id.back,R.id.title_right, 2131231771, 2131231808 })
	private void onClick(View v) {
		// Every tab case reads detailBean, so returning here before onSuccess avoids dereferencing
		// null.
		if (detailBean == null && (v == text1 || v == text2 || v == text3
				|| v == text4 || v == text5 || v == text6)) {
			return;
		}
		// The two numeric ids in the annotation have no case below and fall through to default.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.title_right:
			Intent intent1 = new Intent(this,FbPersonDetail.class);
			// The tag "1", the title and the loaded bean open the editor on this resume; finish()
			// keeps this screen off the back stack behind it.
			intent1.putExtra("tag", "1");
			intent1.putExtra("title","修改信息");
			intent1.putExtra("bean", detailBean);
			startActivity(intent1);
			finish();
			break;
		case R.id.call:
			// Only acts once onSuccess has stored a number. ACTION_DIAL opens the dialer with the
			// number filled in and does not place the call.
			if (!ShowUtil.isEmpty(tel_text)) {
				Intent intent = new Intent(Intent.ACTION_DIAL);
				Uri data = Uri.parse("tel:" + tel_text);
				intent.setData(data);
				startActivity(intent);
			}
			break;
		case R.id.text1:
			text1.setSelected(true);
			seletetext = seleteed(seletetext, text1);
			text7.setText(detailBean.getAd_edu());
			break;
		case R.id.text2:
			text2.setSelected(true);
			seletetext = seleteed(seletetext, text2);
			text7.setText(detailBean.getAd_job());
			break;
		case R.id.text3:
			text3.setSelected(true);
			seletetext = seleteed(seletetext, text3);
			text7.setText(detailBean.getAd_project());
			break;
		case R.id.text4:
			text4.setSelected(true);
			seletetext = seleteed(seletetext, text4);
			text7.setText(detailBean.getAd_skill());
			break;
		case R.id.text5:
			text5.setSelected(true);
			seletetext = seleteed(seletetext, text5);
			text7.setText(detailBean.getAd_award());
			break;
		case R.id.text6:
			text6.setSelected(true);
			seletetext = seleteed(seletetext, text6);
			text7.setText(detailBean.getAd_eva());
			break;
		default:
			break;
		}
	}
	@Override
	public void onSuccess(ApplyBaseDetailBean bean) {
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
		// "0" shows female, any other value shows male.
		if (bean.getAb_sex().equals("0")) {
			sex.setText("  女 ");
		} else {
			sex.setText(" 男 ");
		}
		email.setText(bean.getAb_email());
		time.setText(bean.getTime());
		visit.setText(bean.getAb_vist());
		// "1" shows full-time, any other value shows part-time.
		if (bean.getAi_type().equals("1")) {
			jobtime.setText("全职");
		} else {
			jobtime.setText("兼职");
		}
		height.setText(bean.getAb_height() + " cm");
		address.setText(bean.getAb_life_cityname());
		jobname.setText(bean.getAb_positionname());
		money.setText(bean.getAb_mon_payname());
		tel_text = bean.getAb_tel();
		email.setText(bean.getAb_email());

		jobmoneyintent.setText(bean.getAi_mon_payname());
		jobaddressintent.setText(bean.getAi_cityname());
		jobintent.setText(bean.getAi_positionname());
		// Labels are split on whitespace runs after trimming, so " a  b " gives ["a", "b"]; a
		// blank string gives one empty element, which the check below skips.
		String[] fuli = bean.getAb_lable().toString().trim().split("\\s+");

		if (fuli.length > 0) {
			for (int i = 0; i < fuli.length; i++) {
				 // One chip view is inflated for each label, with no parent, and it is added to
				 // flow only when its text is non-empty.
				 View view =
						 LayoutInflater.from(this).inflate(
						 R.layout.item_jianliqiuzhi, null);
				 TextView text =
						 (TextView) view.findViewById(R.id.text);
				 
				 if (!fuli[i].equals("")) {
					 text.setText(fuli[i]);
					 flow.addView(view);
				 }
			}
		}
		flow.setHorizontalSpacing(ShowUtil.dip2px(this, 5));
		flow.setVerticalSpacing(ShowUtil.dip2px(this, 5));
		// Selecting the first tab matches text7's initial content, and routing it through seleteed
		// records text1 so a later tab tap clears it.
		text1.setSelected(true);
		seletetext = seleteed(seletetext, text1);
		text7.setText(bean.getAd_edu());
		// From here on ab_bh holds the value returned in the bean, not the intent extra.
		ab_bh = detailBean.getAb_bh();

	}

	@Override
	public void onFail(String msg) {
		// Ends the loading state and shows the message as a toast.
		onDone();
		ShowUtil.showToash(this, msg);
	}

}
