/*
 * Collects the job-intention part of a résumé (position, full- or part-time, status, salary range
 * and city) and submits it. getdata picks the mode from the "tag" extra. With "3" it takes a
 * FbPersonDetailImpl to publish through the sure button. With "5" it takes an ApplyBaseUpdateImpl
 * plus the earlier ApplyBaseDetailBean, prefills the form and uses updata_sure. Each picker writes
 * one id field, isempty checks them all, and setParams or updataParams copies them into the
 * carried request object before sending it. On success the screen finishes with result 1, which
 * FbPersonDetailNext uses to close itself too.
 */
package com.my.remote.job.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnRadioGroupCheckedChange;
import com.my.remote.R;
import com.my.remote.activity.BaseActivity;
import com.my.remote.impl.CityData;
import com.my.remote.job.bean.ApplyBaseDetailBean;
import com.my.remote.job.bean.JobAllTypeBean;
import com.my.remote.job.net.ApplyBaseUpdateImpl;
import com.my.remote.job.net.ApplyBaseUpdateListener;
import com.my.remote.job.net.FbPersonDetailImpl;
import com.my.remote.job.net.FbPersonDetailListener;
import com.my.remote.job.net.GetAllTypeImpl;
import com.my.remote.job.net.GetAllTypeListener;
import com.my.remote.job.util.SelectTypeShow;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

public class FbPersonDetailIntent extends BaseActivity implements
		GetAllTypeListener, ShowUtil.getJobTypeListener, FbPersonDetailListener,
		CityData.onSelectLinstener, ApplyBaseUpdateListener {

	@ViewInject(R.id.rab1)
	private RadioButton fulltime;
	@ViewInject(R.id.rab2)
	private RadioButton parttime;

	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.jobstate)
	private TextView jobstate;

	@ViewInject(R.id.sure)
	private Button sure;
	@ViewInject(R.id.updata_sure)
	private Button updata_sure;

	@ViewInject(R.id.jobnick)
	private TextView jobnick;
	@ViewInject(R.id.findadd)
	private TextView jobaddress;

	@ViewInject(R.id.rag)
	private RadioGroup rag;

	@ViewInject(R.id.hopemoney)
	private TextView hopemoney;

	/**
	 * Id of the chosen position; from the type picker it can hold several ids joined by commas,
	 * such as "12,15".
	 */
	private String ab_position;// 期望职位id

	/**
	 * Loads the option lists; its result arrives in typeBean through allTypeSuccess.
	 */
	private GetAllTypeImpl allType;
	/**
	 * Stays null until allTypeSuccess runs, so the salary picker does nothing before the lists
	 * arrive.
	 */
	private JobAllTypeBean typeBean;

	private FbPersonDetailImpl fbPersonDetailimpl;
	private int tag = 0;

	/**
	 * Starts at 0, so a new form counts as full-time unless rab2 is checked; a prefilled form
	 * takes the parsed value from the bean instead.
	 */
	private int ai_type;// 求职性质 0 全职 1 兼职
	private String qiuzhitag;// 求职状态
	private String xinziid;// 期望薪资
	private String didianid;// 期望工作地点

	/**
	 * One reusable Intent for starting the position picker; only its target class is set.
	 */
	private Intent intent;

	private ApplyBaseUpdateImpl updateimpl;

	private ApplyBaseDetailBean detailBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fbpersondetailintent);
		TitleUtil.initTitle(this, "求职意向");
		ViewUtils.inject(this);
		initview();
		// getdata must run after inject, because it toggles buttons and fills text views that
		// injection supplies.
		getdata();
	}

	private void initview() {
		allType = new GetAllTypeImpl();
		allType.getAllType(this);
		intent = new Intent();
	}

	private void getdata() {
		Intent intent = getIntent();
		if (intent != null) {
			// Mode "3" publishes a new entry: only sure is shown, so onClick can reach setParams
			// but not updataParams.
			if (intent.getStringExtra("tag").equals("3")) {

				fbPersonDetailimpl = (FbPersonDetailImpl) intent
						.getSerializableExtra("result");
				sure.setVisibility(View.VISIBLE);
				updata_sure.setVisibility(View.GONE);
			} else if (intent.getStringExtra("tag").equals("5")) {
				updateimpl = (ApplyBaseUpdateImpl) intent
						.getSerializableExtra("result");
				detailBean = (ApplyBaseDetailBean) intent
						.getSerializableExtra("detailBean");
				sure.setVisibility(View.GONE);
				updata_sure.setVisibility(View.VISIBLE);
				// 获取上一个页面的数据
				show(detailBean);
			}
		}
	}

	private void show(ApplyBaseDetailBean detailBean) {
		// A value of "1" parses to ai_type 1 and checks rab2; a value other than "0" or "1" leaves
		// both buttons as they are, and isempty then refuses the type.
		ai_type = Integer.parseInt(detailBean.getAi_type());
		if (detailBean.getAi_type().equals("0")) {
			fulltime.setChecked(true);
			parttime.setChecked(false);
		} else if (detailBean.getAi_type().equals("1")) {
			fulltime.setChecked(false);
			parttime.setChecked(true);
		}
		jobnick.setText(detailBean.getAi_positionname());
		ab_position = detailBean.getAi_position();
		// qiuzhitag is set only for status "0", "1" or "2"; any other status leaves it null, so
		// isempty asks for the status again.
		if (detailBean.getAi_status().equals("0")) {
			jobstate.setText("正在找工作");
			qiuzhitag = detailBean.getAi_status();
		} else if (detailBean.getAi_status().equals("1")) {
			jobstate.setText("在职观望机会");
			qiuzhitag = detailBean.getAi_status();
		} else if (detailBean.getAi_status().equals("2")) {
			jobstate.setText("在职不找工作");
			qiuzhitag = detailBean.getAi_status();
		}
		xinziid = detailBean.getAi_mon_pay();
		hopemoney.setText(detailBean.getAi_mon_payname());

		jobaddress.setText(detailBean.getAi_cityname());
		didianid = detailBean.getAi_city();
	}

	@OnClick({ R.id.sure, R.id.jobstate, R.id.jobnick,
			R.id.hopemoney, R.id.updata_sure, R.id.findadd })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.sure:
			if (isempty()) {
				setParams();
			}
			break;
		case R.id.updata_sure:
			if (isempty()) {
				updataParams();
			}
			break;
		case R.id.jobstate:

			ShowUtil.showJobType(this, this);
			break;
		case R.id.jobnick:
			// Request code 200 ties the answer to onActivityResult, which accepts it only together
			// with result code 1.
			intent.setClass(FbPersonDetailIntent.this,
					FbPersonDetailIntentSelectType.class);
			startActivityForResult(intent, 200);
			break;
		case R.id.hopemoney:
			// A tap that comes before allTypeSuccess has supplied typeBean is ignored rather than
			// opening an empty list.
			if (typeBean == null) {
				break;
			}
			SelectTypeShow.showType(this, "请选择薪资区间", typeBean.getListxinzi(),
					new SelectTypeShow.OnSelectType() {

						@Override
						public void onSelect(String id, String name) {
							hopemoney.setText(name);
							xinziid = id;
						}
					});
			break;
		case R.id.findadd:
			CityData.showProvince(FbPersonDetailIntent.this, this);
			break;
		}
	}

	private void updataParams() {
		updateimpl.setAi_type(ai_type + "");
		updateimpl.setAi_mon_pay(xinziid);
		updateimpl.setAi_city(didianid);
		updateimpl.setAi_status(qiuzhitag);
		updateimpl.setAi_position(ab_position);
		updateimpl.updatedata(FbPersonDetailIntent.this,
				FbPersonDetailIntent.this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 1 from the picker carries comma-joined ids and names; backing out of the picker
		// leaves the earlier choice in place.
		if (requestCode == 200 && resultCode == 1) {
			jobnick.setText(data.getStringExtra("name"));
			ab_position = data.getStringExtra("id");
		}
	}

	@OnRadioGroupCheckedChange(R.id.rag)
	private void oncheckchangeClick(RadioGroup radiogroup, int checkedid) {
		switch (checkedid) {
		case R.id.rab1:

			// The isChecked test keeps tag and ai_type unchanged if the event reports a button
			// that is not checked.
			if (fulltime.isChecked()) {
				tag = 0;
				ai_type = 0;
			}

			break;
		case R.id.rab2:
			if (parttime.isChecked()) {
				tag = 1;
				ai_type = 1;
			}
			break;
		}
	}

	/**
	 * Checks in a fixed order and toasts only the first gap; returns true only when every choice
	 * is made and ai_type is 0 or 1, so a value of 2 is refused.
	 */
	private boolean isempty() {
		if (ab_position == null) {
			ShowUtil.showToash(this, "请选择您的求职岗位");
		} else if (xinziid == null) {
			ShowUtil.showToash(this, "请选择您的期望薪资");
		} else if (didianid == null) {
			ShowUtil.showToash(this, "请选择您的工作地点");
		} else if (qiuzhitag == null) {
			ShowUtil.showToash(this, "请选择您的求职状态");
		} else if (ai_type != 0 && ai_type != 1) {
			ShowUtil.showToash(this, "请选择您的求职性质");
		} else {
			return true;
		}
		return false;
	}

	private void setParams() {
		fbPersonDetailimpl.setAi_position(ab_position);
		// ai_type goes out as a string, so 1 becomes "1".
		fbPersonDetailimpl.setAi_type(ai_type + "");
		fbPersonDetailimpl.setAi_mon_pay(xinziid);
		fbPersonDetailimpl.setAi_city(didianid);
		fbPersonDetailimpl.setAi_status(qiuzhitag);
		fbPersonDetailimpl.fbPerson(this, this);
	}

	@Override
	public void allTypeSuccess(JobAllTypeBean bean) {
		// onDone runs first in each network callback, before the result is stored or a toast is
		// shown.
		onDone();
		typeBean = bean;

	}

	@Override
	public void allTypeFailed(String msg) {
		onDone();
		ShowUtil.showToash(this, msg);

	}

	@Override
	public void error() {

	}

	@Override
	public void getjobtype(String id, String name) {
		qiuzhitag = id;
		jobstate.setText(name);
	}

	@Override
	public void onSuccess(String msg) {
		onDone();
		ShowUtil.showToash(this, msg);
		// Result 1 tells FbPersonDetailNext, which started this screen with request code 2, to
		// finish as well.
		setResult(1);
		finish();
	}

	@Override
	public void onFail(String msg) {
		onDone();
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void onerror() {

	}

	@Override
	public void onSelect(String provice, String city, String district, int id) {
		jobaddress.setText(provice + " " + city + " " + district);
		// The numeric area id is stored as a string, so 42 becomes "42"; the label shows province,
		// city and district separated by spaces.
		didianid = id + "";
	}

	@Override
	public void Success(String msg) {
		onDone();
		ShowUtil.showToash(this, msg);
		// Ends the screen the same way as onSuccess, with result 1 for FbPersonDetailNext.
		setResult(1);
		finish();
	}

	@Override
	public void Fail(String msg) {
		onDone();
		ShowUtil.showToash(this, msg);
	}

}
