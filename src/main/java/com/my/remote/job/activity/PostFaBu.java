/*
 * Collects a job posting in a form and submits it. On creation it covers the form with a loading
 * state and requests the type lists. When they arrive it stores them and builds one welfare
 * checkbox per entry. Address and job category come back from two child screens through
 * onActivityResult. Salary, education and years come from pickers filled from the stored type
 * lists. Each choice is kept as an id field, and setParam checks the fields in form order, then
 * copies them into the AddJobRecruitImpl and sends it. A successful post sets result 1 and closes
 * the screen.
 */
package com.my.remote.job.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaiduMapGetAddress;
import com.my.remote.activity.BaseActivity;
import com.my.remote.impl.CityData;
import com.my.remote.job.bean.IdNameBean;
import com.my.remote.job.bean.JobAllTypeBean;
import com.my.remote.job.net.AddJobRecruitImpl;
import com.my.remote.job.net.AddJobRecruitListener;
import com.my.remote.job.net.GetAllTypeImpl;
import com.my.remote.job.net.GetAllTypeListener;
import com.my.remote.job.util.SelectTypeShow;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.my.remote.util.XCFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 发布职位
 * 
 */
public class PostFaBu extends BaseActivity implements GetAllTypeListener,
		AddJobRecruitListener {

	@ViewInject(R.id.address)
	// 工作地点
	private TextView address;

	@ViewInject(R.id.name)
	// 企业名称
	private EditText name;
	@ViewInject(R.id.show)
	private LinearLayout show;

	@ViewInject(R.id.titles)
	// 招聘标题
	private EditText titles;

	@ViewInject(R.id.money)
	// 薪资待遇
	private TextView money;

	@ViewInject(R.id.zhiwei)
	// 职位类别
	private TextView zhiwei;

	@ViewInject(R.id.miaoshu)
	// 职位描述
	private EditText miaoshu;

	@ViewInject(R.id.zige)
	// 任职资格
	private EditText zige;

	@ViewInject(R.id.xueli)
	// 学历要求
	private TextView xueli;

	@ViewInject(R.id.nianxian)
	// 工作年限
	private TextView nianxian;

	@ViewInject(R.id.number)
	// 招聘人数
	private EditText number;

	@ViewInject(R.id.lianxiren)
	// 联系人
	private EditText lianxiren;

	@ViewInject(R.id.phone)
	// 联系电话
	private EditText phone;

	@ViewInject(R.id.email)
	// 投递邮箱
	private EditText email;

	@ViewInject(R.id.xingzhi)
	// 职位性质（全职/兼职）
	private RadioGroup xingzhi;

	@ViewInject(R.id.flow)
	// 职位福利
	private XCFlowLayout flowLayout;

	/**
	 * Null until allTypeSuccess runs; OnClick uses it to decide whether the three picker buttons
	 * may open.
	 */
	private JobAllTypeBean typeBean;
	private GetAllTypeImpl allType;

	private AddJobRecruitImpl recruitImpl;
	/**
	 * Keys are the ids of the checked welfare boxes, and each value repeats its key. The map is
	 * created in showFuLi, so it stays null until the type lists load.
	 */
	private HashMap<String, String> fuliMap; // 福利HashMap

	private String lat, lng, dizhi; // 纬度、经度、地址
	/**
	 * Filled by the pickers and child-screen results, and read by setParam; each stays null until
	 * its value is chosen.
	 */
	private String quId, fuliID, xinziID, zhiweiID, xueliID, nianxianID;
	/**
	 * Starts at "0", which is the same value the full-time radio button sets, so a form sent
	 * without touching the group posts full-time.
	 */
	private String xingzhiID = "0";

	/**
	 * One Intent is reused for both child screens; setClass replaces the target before each
	 * launch.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.post_fabu);
		initView();
	}

	private void initView() {
		TitleUtil.initTitle(this, "发布职位");
		// Injection must come before the lines below, which use show and xingzhi.
		ViewUtils.inject(this);
		// The loading state stays until allTypeSuccess or allTypeFailed calls onDone, or error
		// calls onError.
		onLoading(show);
		allType = new GetAllTypeImpl();
		allType.getAllType(this);
		intent = new Intent();
		recruitImpl = new AddJobRecruitImpl();
		xingzhi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.quanzhi: // 全职
					xingzhiID = "0";
					break;
				case R.id.jianzhi: // 兼职
					xingzhiID = "1";
					break;
				}
			}
		});
	}

	@OnClick({ R.id.fabu, R.id.address, R.id.zhiwei, R.id.money, R.id.xueli,
			R.id.nianxian })
	private void OnClick(View v) {
		// The salary, education and years pickers read their lists from typeBean, which throws
		// NullPointerException while it is null. Until the type lists arrive, taps on these three
		// are ignored, while submit, address and category still work.
		if (typeBean == null && (v.getId() == R.id.money
				|| v.getId() == R.id.xueli || v.getId() == R.id.nianxian))
			return;
		switch (v.getId()) {
		case R.id.fabu: // 发布
			setParam();
			break;
		case R.id.address: // 工作地点
			intent.setClass(this, BaiduMapGetAddress.class);
			// Request code 100 is matched in onActivityResult to read back the coordinates and
			// address.
			startActivityForResult(intent, 100);
			break;
		case R.id.zhiwei: // 职位类别
			intent.setClass(this, PostSelectType.class);
			startActivityForResult(intent, 200);
			break;
		case R.id.money: // 薪资待遇
			SelectTypeShow.showType(PostFaBu.this, "请选择薪资区间",
					typeBean.getListxinzi(), new SelectTypeShow.OnSelectType() {
						@Override
						public void onSelect(String code, String value) {
							money.setText(value);
							xinziID = code;
						}
					});
			break;
		case R.id.xueli: // 学历要求
			SelectTypeShow.showType(PostFaBu.this, "请选择学历要求",
					typeBean.getListxuli(), new SelectTypeShow.OnSelectType() {
						@Override
						public void onSelect(String code, String value) {
							xueli.setText(value);
							xueliID = code;
						}
					});
			break;
		case R.id.nianxian: // 工作年限
			SelectTypeShow.showType(PostFaBu.this, "请选择工作年限",
					typeBean.getListnianxian(), new SelectTypeShow.OnSelectType() {
						@Override
						public void onSelect(String code, String value) {
							nianxian.setText(value);
							nianxianID = code;
						}
					});
			break;
		}
	}

	/**
	 * 检查参数是否完整并提交
	 */
	private void setParam() {
		// Reset on every submit so ids from an earlier tap don't pile up. For example, checked ids
		// 3 and 7 build "3,7," and the trailing comma is cut to give "3,7". The order follows
		// HashMap iteration, not the order the boxes were ticked.
		fuliID = "";
		if (fuliMap != null) {
			Iterator<Map.Entry<String, String>> iterator = fuliMap.entrySet()
					.iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = iterator.next();
				fuliID = fuliID + entry.getKey() + ",";
			}
			if (!TextUtils.isEmpty(fuliID))
				fuliID = fuliID.substring(0, fuliID.length() - 1);
		}
		// Checks run in form order, and only the first missing field gets a message; nothing is
		// sent until all pass. quId, fuliID and xingzhiID are not checked, so the welfare list may
		// be sent empty.
		if (ShowUtil.isEmpty(name)) {
			ShowUtil.show(PostFaBu.this, "请输入企业名称");
		} else if (ShowUtil.isEmpty(lat) || ShowUtil.isEmpty(lng)
				|| ShowUtil.isEmpty(dizhi)) {
			ShowUtil.show(PostFaBu.this, "请选择企业地址");
		} else if (ShowUtil.isEmpty(titles)) {
			ShowUtil.show(PostFaBu.this, "请输入招聘标题");
		} else if (ShowUtil.isEmpty(xinziID)) {
			ShowUtil.show(PostFaBu.this, "请选择薪资区间");
		} else if (ShowUtil.isEmpty(zhiweiID)) {
			ShowUtil.show(PostFaBu.this, "请选择职位类别");
		} else if (ShowUtil.isEmpty(miaoshu)) {
			ShowUtil.show(PostFaBu.this, "请输入职位描述");
		} else if (ShowUtil.isEmpty(zige)) {
			ShowUtil.show(PostFaBu.this, "请输入任职资格");
		} else if (ShowUtil.isEmpty(xueliID)) {
			ShowUtil.show(PostFaBu.this, "请选择学历要求");
		} else if (ShowUtil.isEmpty(nianxianID)) {
			ShowUtil.show(PostFaBu.this, "请选择工作年限");
		} else if (ShowUtil.isEmpty(number)) {
			ShowUtil.show(PostFaBu.this, "请输入招聘的人数");
		} else if (ShowUtil.isEmpty(lianxiren)) {
			ShowUtil.show(PostFaBu.this, "请输入联系人");
		} else if (ShowUtil.isEmpty(phone)) {
			ShowUtil.show(PostFaBu.this, "请输入联系电话");
		} else if (ShowUtil.isEmpty(email)) {
			ShowUtil.show(PostFaBu.this, "请输入投递邮箱");
		} else {
			// The dialog opened here is closed by addSuccess or addFailed.
			showDialog();
			recruitImpl.setLng(lng);
			recruitImpl.setLat(lat);
			recruitImpl.setDizhi(dizhi);
			recruitImpl.setRb_company(ShowUtil.getText(name));
			recruitImpl.setRb_area(quId);
			recruitImpl.setRb_title(ShowUtil.getText(titles));
			recruitImpl.setRb_year(nianxianID);
			recruitImpl.setRb_edu(xueliID);
			recruitImpl.setRb_mon_pay(xinziID);
			recruitImpl.setRb_position(zhiweiID);
			recruitImpl.setRb_num(ShowUtil.getText(number));
			recruitImpl.setRb_welfare(fuliID);
			recruitImpl.setRb_work(miaoshu.getText().toString());
			recruitImpl.setRb_type(xingzhiID);
			recruitImpl.setRb_hold(ShowUtil.getText(zige));
			recruitImpl.setRb_contact(ShowUtil.getText(lianxiren));
			recruitImpl.setRb_tel(ShowUtil.getText(phone));
			recruitImpl.setRb_email(ShowUtil.getText(email));

			// The activity is both the context and the listener, so the answer comes back through
			// addSuccess or addFailed.
			recruitImpl.addJob(this, this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 100: // 返回选择的地址
			// Both child screens report a choice with result code 1. Any other code, such as
			// leaving with back, keeps the earlier values.
			if (resultCode == 1) {
				lng = data.getStringExtra("lng");
				lat = data.getStringExtra("lat");
				dizhi = data.getStringExtra("dizhi");
				address.setText(data.getStringExtra("dizhi"));
				// The area id is looked up from the two city extras through CityData.getCity and
				// is sent without validation.
				quId = CityData.getCity(data.getStringExtra("chengshi"),
						data.getStringExtra("city"), this);
			}
			break;
		case 200: // 返回选择的类型
			if (resultCode == 1) {
				zhiwei.setText(data.getStringExtra("name"));
				zhiweiID = data.getStringExtra("id");
			}
			break;
		}
	}

	@Override
	public void allTypeSuccess(JobAllTypeBean bean) {
		// Stored before the checkboxes are built, so the picker buttons start responding at the
		// same moment the form is revealed.
		typeBean = bean;
		showFuLi(bean.getListfuli());
		onDone();
	}

	/**
	 * 展示福利
	 * 
	 * @param listfuli
	 */
	private void showFuLi(final ArrayList<IdNameBean> listfuli) {
		// A fresh map starts empty, which matches the new boxes: each one starts unchecked.
		fuliMap = new HashMap<String, String>();
		flowLayout.setHorizontalSpacing(ShowUtil.dip2px(this, 5f));
		flowLayout.setVerticalSpacing(ShowUtil.dip2px(this, 5f));
		for (int i = 0; i < listfuli.size(); i++) {
			// A final copy of the loop counter lets each listener refer to its own entry.
			final int index = i;
			View inflate = LayoutInflater.from(this).inflate(
					R.layout.job_xcflow_item, null);
			CheckBox name = (CheckBox) inflate.findViewById(R.id.name);
			name.setText(listfuli.get(i).getName());
			name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// Checking puts the id and unchecking removes it, so the map always matches
					// the ticked boxes. A repeated put replaces the same key.
					if (isChecked) {
						fuliMap.put(listfuli.get(index).getId(), listfuli.get(
								index).getId());
					} else {
						fuliMap.remove(listfuli.get(index).getId());
					}
				}
			});
			flowLayout.addView(inflate);
		}
	}

	@Override
	public void allTypeFailed(String string) {
		// The loading state is cleared so the form can still be used, but typeBean stays null and
		// the three picker buttons stay inert.
		onDone();
	}

	@Override
	public void error() {
		onError();
		// The retry button shows the loading state again and repeats the type request with this
		// activity as listener.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				allType.getAllType(PostFaBu.this);
			}
		});
	}

	@Override
	public void addSuccess(String result) {
		ShowUtil.show(this, result);
		closeDialog();
		// Result 1 tells the launching list screen to reload from the first page.
		setResult(1);
		finish();
	}

	@Override
	public void addFailed(String result) {
		ShowUtil.show(this, result);
		closeDialog();
	}
}
