/*
 * Collects the personal-introduction part of a résumé, which is seven free-text fields, and passes
 * it on to the job-intention screen. Like FbPersonDetailIntent, it has two modes chosen by the
 * "tag" extra. With "3" it carries a FbPersonDetailImpl for a new entry. With "4" it carries an
 * ApplyBaseUpdateImpl and an ApplyBaseDetailBean and prefills the fields. On confirm every field
 * must be filled; the text is copied into the request object, which is handed to
 * FbPersonDetailIntent (tag "3" or "5") to be completed and submitted. When that screen returns
 * result 1, this one finishes too.
 */
package com.my.remote.job.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaseActivity;
import com.my.remote.job.bean.ApplyBaseDetailBean;
import com.my.remote.job.net.ApplyBaseUpdateImpl;
import com.my.remote.job.net.FbPersonDetailImpl;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

public class FbPersonDetailNext extends BaseActivity {

	@ViewInject(R.id.studenttime)
	private EditText studenttime;
	@ViewInject(R.id.jobtime)
	private EditText jobtime;
	@ViewInject(R.id.projecttime)
	private EditText projecttime;
	@ViewInject(R.id.persondo)
	private EditText persondo;
	@ViewInject(R.id.lunckytime)
	private EditText lunckytime;
	@ViewInject(R.id.mythink)
	private EditText mythink;
	@ViewInject(R.id.biaoqian)
	private EditText biaoqian;

	@ViewInject(R.id.sure)
	private Button sure;
	@ViewInject(R.id.updata_sure)
	private Button updata_sure;

	/**
	 * Publish-mode request object, filled here and passed on; it is set only when tag is "3".
	 */
	private FbPersonDetailImpl fbPersonDetailimpl;

	/**
	 * Update-mode request object, set only when tag is "4".
	 */
	private ApplyBaseUpdateImpl updateimpl;

	private ApplyBaseDetailBean detailBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fbpersondetailnext);
		TitleUtil.initTitle(this, "个人介绍");
		ViewUtils.inject(this);
		getdata();

	}

	private void getdata() {
		Intent intent = getIntent();
		if (intent != null) {
			// Mode "3" shows only sure, so the publish path is the only one reachable; mode "4"
			// shows only updata_sure.
			if (intent.getStringExtra("tag").equals("3")) {
				fbPersonDetailimpl = (FbPersonDetailImpl) intent
						.getSerializableExtra("result");
				sure.setVisibility(View.VISIBLE);
				updata_sure.setVisibility(View.GONE);
			} else if (intent.getStringExtra("tag").equals("4")) {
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

		 // The fields are prefilled from the bean so that an unchanged entry still passes isempty.
		 studenttime.setText(detailBean.getAd_edu());
		 jobtime.setText(detailBean.getAd_job());
		 projecttime.setText(detailBean.getAd_project());
		 persondo.setText(detailBean.getAd_skill());
		 lunckytime.setText(detailBean.getAd_award());
		 mythink.setText(detailBean.getAd_eva());
		 biaoqian.setText(detailBean.getAb_lable());
		
		

	}

	/**
	 * Checks the fields top to bottom and toasts only the first empty one; returns true only when
	 * all seven hold text.
	 */
	private boolean isempty() {

		if (ShowUtil.isEmpty(studenttime)) {
			ShowUtil.showToash(this, "请填写教育经历");
		} else if (ShowUtil.isEmpty(jobtime)) {
			ShowUtil.showToash(this, "请填写工作经历");
		} else if (ShowUtil.isEmpty(projecttime)) {
			ShowUtil.showToash(this, "请填写项目经验");
		} else if (ShowUtil.isEmpty(persondo)) {
			ShowUtil.showToash(this, "请填写个人技能");
		} else if (ShowUtil.isEmpty(lunckytime)) {
			ShowUtil.showToash(this, "请填写获奖情况");
		} else if (ShowUtil.isEmpty(mythink)) {
			ShowUtil.showToash(this, "请填写自我评价");
		} else if (ShowUtil.isEmpty(biaoqian)) {
			ShowUtil.showToash(this, "请填写您的简历标签");
		} else {
			return true;
		}
		return false;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 2 is used for both launches below; result 1 means the intent screen
		// submitted and finished, so this step closes as well.
		if (requestCode == 2 && resultCode == 1) {
			finish();
		}
	};

	@OnClick({ R.id.sure, R.id.updata_sure })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.sure:
			if (isempty()) {
				setParams();

				Intent intent1 = new Intent(FbPersonDetailNext.this,
						FbPersonDetailIntent.class);
				// Passes on the request object, which now holds the introduction fields;
				// FbPersonDetailIntent adds its own fields before sending.
				intent1.putExtra("result", fbPersonDetailimpl);
				intent1.putExtra("tag", "3");
				startActivityForResult(intent1, 2);
				// Result 1 is set before the next screen opens, so the caller receives it whenever
				// this screen finishes.
				setResult(1);
			}
			break;
		case R.id.updata_sure:
			if (isempty()) {
				updataParams();
				Intent intent = new Intent(FbPersonDetailNext.this,
						FbPersonDetailIntent.class);
				intent.putExtra("detailBean", detailBean);
				// Tag "5" selects the update mode of FbPersonDetailIntent, which also needs
				// detailBean to prefill its fields.
				intent.putExtra("tag", "5");
				intent.putExtra("result", updateimpl);
				startActivityForResult(intent, 2);
				setResult(1);
			}

			break;
		}
	}

	private void updataParams() {
		// Copies the current text of each field into the update request, in the same field order
		// that isempty checked.
		updateimpl.setAd_edu(ShowUtil.getText(studenttime));
		updateimpl.setAd_job(ShowUtil.getText(jobtime));
		updateimpl.setAd_project(ShowUtil.getText(projecttime));
		updateimpl.setAd_skill(ShowUtil.getText(persondo));
		updateimpl.setAd_award(ShowUtil.getText(lunckytime));
		updateimpl.setAd_eva(ShowUtil.getText(mythink));
		updateimpl.setAb_lable(ShowUtil.getText(biaoqian));
	}

	private void setParams() {
		fbPersonDetailimpl.setAd_edu(ShowUtil.getText(studenttime));
		fbPersonDetailimpl.setAd_job(ShowUtil.getText(jobtime));
		fbPersonDetailimpl.setAd_project(ShowUtil.getText(projecttime));
		fbPersonDetailimpl.setAd_skill(ShowUtil.getText(persondo));
		fbPersonDetailimpl.setAd_award(ShowUtil.getText(lunckytime));
		fbPersonDetailimpl.setAd_eva(ShowUtil.getText(mythink));
		fbPersonDetailimpl.setAb_lable(ShowUtil.getText(biaoqian));
	}

}
