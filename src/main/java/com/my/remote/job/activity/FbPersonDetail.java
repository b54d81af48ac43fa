/*
 * Screen for the basic section of a personal résumé, used both to create one and to edit one
 * depending on the "tag" extra. In edit mode ("1") the passed ApplyBaseDetailBean fills the form
 * and the update button replaces the create button. A date picker, a city picker, a salary list
 * loaded through GetAllTypeImpl and a job-type screen started for a result fill the form. Each
 * reports back through a callback that stores the chosen id in a field. Either button checks the
 * form, copies it into FbPersonDetailImpl or ApplyBaseUpdateImpl and hands that object to
 * FbPersonDetailNext. This screen closes when that screen returns result 1.
 */
package com.my.remote.job.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.my.remote.job.net.FbPersonDetailImpl;
import com.my.remote.job.net.GetAllTypeImpl;
import com.my.remote.job.net.GetAllTypeListener;
import com.my.remote.job.util.SelectTypeShow;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TimeUtils;
import com.my.remote.util.TitleUtil;

/**
 * 个人简历 基本信息
 */
public class FbPersonDetail extends BaseActivity implements TimeUtils.TimeListener, GetAllTypeListener, CityData.onSelectLinstener {
	@ViewInject(R.id.name)
	private EditText name;
	@ViewInject(R.id.phone)
	private EditText phone;
	@ViewInject(R.id.email)
	private EditText email;
	@ViewInject(R.id.brithday)
	private TextView brithtext;
	@ViewInject(R.id.height)
	private EditText height;
	@ViewInject(R.id.hujicity)
	private TextView hujicitytext;
	@ViewInject(R.id.xianjuzhudi)
	private TextView nowcitytext;
	@ViewInject(R.id.kaishijob)
	private TextView kaishijob;
	@ViewInject(R.id.money)
	private TextView nowmoney;
	@ViewInject(R.id.sure)
	private Button sure;
	@ViewInject(R.id.rab1)
	private RadioButton rab1;
	@ViewInject(R.id.rab2)
	private RadioButton rab2;
	@ViewInject(R.id.nowjob)
	private TextView nowjobtext;
	@ViewInject(R.id.updata_sure)
	private Button updata_sure;
	/**
	 * Create-mode holder, filled by setparams and passed whole to the next screen as the "result"
	 * extra.
	 */
	private FbPersonDetailImpl fbPersonDetailimpl;
	private Intent intent;
	/**
	 * Chosen value ids rather than display names, since the names go into the TextViews; null
	 * means nothing was chosen, which isempty checks. ab_sex is "0" for rab1 and "1" for rab2.
	 */
	private String ab_sex;
	private String ab_born_city;
	private String ab_life_city;
	private String ab_position;
	private String ab_mon_pay;
	private GetAllTypeImpl allType;
	private JobAllTypeBean typeBean;
	/**
	 * Marks which picker was opened last, so shared callbacks know which field to fill: 0
	 * birthplace city, 1 current city, 3 birthday, 4 job start year.
	 */
	private int tag;
	/**
	 * Starting values handed to the date picker for both date fields.
	 */
	private int year = 2017;
	private int month = 12;
	private int date = 29;
	private String dizhi;
	/**
	 * Created only in edit mode with a non-null bean; the update button that uses it is shown only
	 * then.
	 */
	private ApplyBaseUpdateImpl updateimpl;
	private ApplyBaseDetailBean detailBean;
	private String ab_bh;
	private String lat;
	private String lng;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fbpersondetail);
		// Concatenating "" turns a missing title extra into the text "null" instead of passing
		// null.
		TitleUtil.initTitle(this, getIntent().getStringExtra("title") + "");
		// Injection has to come before updata and initview, which both touch the injected views.
		ViewUtils.inject(this);
		updata();
		initview();
	}

	/**
	 * 区分新建和更新
	 */
	private void updata() {
		// Only the exact value "1" selects edit mode; any other tag takes the create branch.
		if (getIntent().getStringExtra("tag").equals("1")) {
			detailBean = (ApplyBaseDetailBean) getIntent().getSerializableExtra("bean");
			if (detailBean != null) {
				show(detailBean);
			} else {
				// With no bean, the buttons keep their layout visibility and updateimpl stays
				// null.
				return;
			}
			sure.setVisibility(View.GONE);
			updata_sure.setVisibility(View.VISIBLE);
			updateimpl = new ApplyBaseUpdateImpl();
		} else {
			sure.setVisibility(View.VISIBLE);
			updata_sure.setVisibility(View.GONE);
		}
	}

	/**
	 * 如果是更新,就显示数据
	 */
	private void show(ApplyBaseDetailBean detailBean) {
		name.setText(detailBean.getAb_name());
		// A sex value other than "0" or "1" leaves both radios unchecked and ab_sex null, so
		// isempty will ask for a choice.
		if (detailBean.getAb_sex().equals("0")) {
			rab1.setChecked(true);
			rab2.setChecked(false);
			ab_sex = detailBean.getAb_sex();
		} else if (detailBean.getAb_sex().equals("1")) {
			rab1.setChecked(false);
			rab2.setChecked(true);
			ab_sex = detailBean.getAb_sex();
		}
		email.setText(detailBean.getAb_email());
		brithtext.setText(detailBean.getAb_birth());
		phone.setText(detailBean.getAb_tel());
		height.setText(detailBean.getAb_height());
		hujicitytext.setText(detailBean.getAb_born_cityname());
		ab_born_city = detailBean.getAb_born_city();
		nowcitytext.setText(detailBean.getAb_life_cityname());
		ab_life_city = detailBean.getAb_life_city();
		kaishijob.setText(detailBean.getAb_join_job());
		nowmoney.setText(detailBean.getAb_mon_payname());
		ab_mon_pay = detailBean.getAb_mon_pay();
		ab_position = detailBean.getAb_position();
		nowjobtext.setText(detailBean.getAb_positionname());
		ab_bh = detailBean.getAb_bh();
	}

	private void initview() {
		fbPersonDetailimpl = new FbPersonDetailImpl();
		intent = new Intent();

		allType = new GetAllTypeImpl();
		// The load is asynchronous; the salary picker does nothing until allTypeSuccess stores
		// typeBean.
		allType.getAllType(this);
	}

	/**
	 * 非空判断
	 */
	private boolean isempty() {
		// Checks run in a fixed order and stop at the first miss, so only one toast shows, e.g. a
		// form missing both name and email asks only for the name.
		if (ab_sex == null) {
			ShowUtil.showToash(this, "请选择性别");
			return false;
		} else if (ShowUtil.isEmpty(name)) {
			ShowUtil.showToash(this, "请输入姓名");
			return false;
		} else if (ShowUtil.isEmpty(email)) {
			ShowUtil.showToash(this, "请输入电子邮件");
			return false;
		} else if (ShowUtil.isEmpty(phone)) {
			ShowUtil.showToash(this, "请输入手机号");
			return false;
		} else if (ShowUtil.isEmpty(height)) {
			ShowUtil.showToash(this, "请输入您的身高");
			return false;
		} else if (ShowUtil.getText(brithtext).equals("请选择您的出生年月日")) {
			ShowUtil.showToash(this, "请选择出生日期");
			return false;
		} else if (ShowUtil.getText(kaishijob).equals("请选择您开始工作的年份")) {
			ShowUtil.showToash(this, "请选择开始工作");
			return false;
		} else if (ab_born_city == null) {
			ShowUtil.showToash(this, "请选择户籍城市");
			return false;
		} else if (ab_life_city == null) {
			ShowUtil.showToash(this, "请选择现居住地");
			return false;
		} else if (ab_position == null) {
			ShowUtil.showToash(this, "请选择当前岗位");
			return false;
		} else if (ab_mon_pay == null) {
			ShowUtil.showToash(this, "请选择当前薪资");
			return false;
		}
		return true;
	}

	@OnClick({
			R.id.sure, R.id.brithday, R.id.kaishijob, R.id.hujicity, R.id.xianjuzhudi,
			R.id.money, R.id.nowjob, R.id.updata_sure
	})
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.brithday:
			tag = 3;
			// Both date fields share one picker; tag set just before tells getTime where the
			// result goes.
			TimeUtils.getBirthTime(this, year, month, date, this);
			break;

		case R.id.kaishijob:
			tag = 4;
			TimeUtils.getBirthTime(this, year, month, date, this);
			break;

		case R.id.hujicity:
			tag = 0;
			CityData.showProvince(this, this);
			break;

		case R.id.xianjuzhudi:
			tag = 1;
			CityData.showProvince(this, this);
			break;

		case R.id.nowjob:
			// Reuses the shared intent; the result comes back under request code 200.
			intent.setClass(FbPersonDetail.this, PostSelectType.class);
			startActivityForResult(intent, 200);
			break;

		case R.id.money:
			// typeBean is set by allTypeSuccess, so this needs the type load to have finished.
			if (typeBean == null) {
				break;
			}
			SelectTypeShow.showType(this, "请选择薪资区间", typeBean.getListxinzi(), new SelectTypeShow.OnSelectType() {
				@Override
				public void onSelect(String id, String name) {
					nowmoney.setText(name);
					ab_mon_pay = id;
				}
			});
			break;

		case R.id.sure:
			if (isempty()) {
				setparams();
				Intent intent = new Intent(this, FbPersonDetailNext.class);
				intent.putExtra("tag", "3");
				// The next screen receives the filled holder object itself, not separate fields.
				intent.putExtra("result", fbPersonDetailimpl);
				// Request code 1 lets onActivityResult close this screen once the next step
				// reports result 1.
				startActivityForResult(intent, 1);
			}
			break;

		case R.id.updata_sure:
			if (isempty()) {
				updateparams();
				Intent intent2 = new Intent(this, FbPersonDetailNext.class);
				intent2.putExtra("tag", "4");
				intent2.putExtra("result", updateimpl);
				intent2.putExtra("detailBean", detailBean);
				startActivityForResult(intent2, 1);
			}
			break;
		}
	}

	private void updateparams() {
		// ab_bh names the record being edited; only the update path sends it.
		updateimpl.setAb_bh(ab_bh);
		updateimpl.setAb_birth(ShowUtil.getText(brithtext));
		updateimpl.setAb_born_city(ab_born_city);
		updateimpl.setAb_height(ShowUtil.getText(height));
		updateimpl.setAb_join_job(ShowUtil.getText(kaishijob));
		updateimpl.setAb_life_city(ab_life_city);

		updateimpl.setAb_mon_pay(ab_mon_pay);
		updateimpl.setAb_name(ShowUtil.getText(name));
		updateimpl.setAb_position(ab_position);
		updateimpl.setAb_sex(ab_sex);
		updateimpl.setAb_tel(ShowUtil.getText(phone));
		updateimpl.setAb_email(ShowUtil.getText(email));
	}

	public void setparams() {
		fbPersonDetailimpl.setAb_birth(ShowUtil.getText(brithtext));
		fbPersonDetailimpl.setAb_born_city(ab_born_city);
		fbPersonDetailimpl.setAb_height(ShowUtil.getText(height));
		fbPersonDetailimpl.setAb_join_job(ShowUtil.getText(kaishijob));
		fbPersonDetailimpl.setAb_life_city(ab_life_city);

		fbPersonDetailimpl.setAb_mon_pay(ab_mon_pay);
		fbPersonDetailimpl.setAb_name(ShowUtil.getText(name));
		fbPersonDetailimpl.setAb_position(ab_position);
		fbPersonDetailimpl.setAb_sex(ab_sex);
		fbPersonDetailimpl.setAb_tel(ShowUtil.getText(phone));
		fbPersonDetailimpl.setAb_email(ShowUtil.getText(email));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 200:
			// Result code 1 marks a selection made; other codes keep the previous position.
			if (resultCode == 1) {
				nowjobtext.setText(data.getStringExtra("name"));
				ab_position = data.getStringExtra("id");
			}
			break;
		case 1:
			if (resultCode == 1) {
				// Closes this screen together with the finished second step, so the user returns
				// past both.
				finish();
			}
			break;
		}
	}

	@OnRadioGroupCheckedChange(R.id.radiogroup)
	private void oncheckChangeClick(RadioGroup group, int id) {
		switch (id) {
		case R.id.rab1:
			// Checked-change also fires when a button is unchecked, so the isChecked test keeps
			// only the newly selected value.
			if (rab1.isChecked()) {
				ab_sex = "0";
			}
			break;

		case R.id.rab2:
			if (rab2.isChecked()) {
				ab_sex = "1";
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void getTime(String time) {
		if (tag == 3) {
			brithtext.setText(time);
		} else if (tag == 4) {
			// Keeps the text before the first "-", so "2015-06-01" becomes "2015"; the time text
			// must contain "-" for substring to work.
			kaishijob.setText(time.substring(0, time.indexOf("-")));
		}
	}

	@Override
	public void allTypeSuccess(JobAllTypeBean bean) {
		String nlxz = "不限";
		String wxz = "面议";
		// Drops "不限" and then "面议" from the head of the salary list, so [不限, 面议, A] becomes [A].
		// If only the first matches, it is still removed. Each get(0) needs an entry to be present.
		if (nlxz.equals(bean.getListxinzi().get(0).getName())) {
			bean.getListxinzi().remove(0);
			if (wxz.equals(bean.getListxinzi().get(0).getName())) {
				bean.getListxinzi().remove(0);
			}
		}
		// Stored only after trimming, so the salary picker never lists the removed entries.
		typeBean = bean;
	}

	@Override
	public void allTypeFailed(String msg) {
	}

	@Override
	public void error() {
	}

	@Override
	public void onSelect(String province, String city, String town, int catid) {

		if (tag == 1) {
			nowcitytext.setText(province + " " + city + " " + town);
			// The city id is kept as text, e.g. catid 320 becomes "320", while the three names are
			// shown joined by spaces.
			ab_life_city = catid + "";
		} else if (tag == 0) {
			hujicitytext.setText(province + " " + city + " " + town);
			ab_born_city = catid + "";
		}
	}
}
