/*
 * Loads an existing job post into the publish form, lets the user edit it, and sends the changes
 * back. The data path is a chain of callbacks. initView requests the shared option lists.
 * allTypeSuccess stores them and then requests the post by the "id" extra. detailSuccess fills
 * every field and its matching ID, then draws the welfare checkboxes from those lists. Picker
 * dialogs and the two child activities overwrite a shown name together with its ID. setParam
 * checks the fields in a fixed order and submits through ChangePostImpl. On success the screen
 * returns result 100 and closes.
 */
package com.my.remote.job.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.my.remote.job.bean.PostDetailBean;
import com.my.remote.job.net.ChangePostImpl;
import com.my.remote.job.net.ChangePostListener;
import com.my.remote.job.net.GetAllTypeImpl;
import com.my.remote.job.net.GetAllTypeListener;
import com.my.remote.job.net.PostDetailImpl;
import com.my.remote.job.net.PostDetailListener;
import com.my.remote.job.util.SelectTypeShow;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.my.remote.util.XCFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Acts as the listener for all three network calls, so its callbacks run in sequence: option
 * lists, then post detail, and later the change result.
 */
public class PostDetailChange extends BaseActivity implements PostDetailListener, GetAllTypeListener, ChangePostListener {
	private PostDetailImpl detail;
	@ViewInject(value = R.id.name)
	private EditText name;// 企业名称
	@ViewInject(value = R.id.address)
	private TextView address;// 工作地点
	/**
	 * These four are set together, either from the loaded post or from the map picker result; quId
	 * is never typed by the user.
	 */
	private String lng, lat, dizhi, quId;// 经度，纬度，地址，区ID
	@ViewInject(value = R.id.titles)
	private EditText titles;// 招聘标题
	@ViewInject(value = R.id.money)
	private TextView money;// 薪资
	/**
	 * Each picker TextView shows a name while its paired ID field holds the value that is sent;
	 * both are always updated together.
	 */
	private String xinziID;
	@ViewInject(value = R.id.zhiwei)
	private TextView zhiwei;// 职位
	private String zhiweiID;
	@ViewInject(value = R.id.miaoshu)
	private EditText miaoshu;// 职位描述
	@ViewInject(value = R.id.zige)
	private EditText zige;// 任职资格
	@ViewInject(value = R.id.flow)
	private XCFlowLayout flowLayout;// 福利
	@ViewInject(value = R.id.xueli)
	private TextView xueli;// 学历
	private String xueliID;
	@ViewInject(value = R.id.nianxian)
	private TextView nianxian;// 年限
	private String nianxianID;
	@ViewInject(value = R.id.number)
	private EditText number;// 人数
	@ViewInject(value = R.id.lianxiren)
	private EditText lianxiren;// 联系人
	@ViewInject(value = R.id.phone)
	private EditText phone;// 电话
	@ViewInject(value = R.id.email)
	private EditText email;// 邮箱
	/**
	 * Null until allTypeSuccess runs; the picker dialogs and the welfare list read their options
	 * from it.
	 */
	private JobAllTypeBean typeBean;// 公用数据
	private GetAllTypeImpl allType;
	@ViewInject(value = R.id.show)
	private LinearLayout show;
	@ViewInject(value = R.id.xingzhi)
	private RadioGroup xingzhi;
	/**
	 * Set to "1" for part-time and "0" for full-time, by both the radio listener and
	 * detailSuccess.
	 */
	private String xingzhiID;
	@ViewInject(value = R.id.jianzhi)
	private RadioButton jianzhi;
	@ViewInject(value = R.id.quanzhi)
	private RadioButton quanzhi;
	/**
	 * One Intent is shared by both child activities; setClass retargets it before each launch.
	 */
	private Intent intent;
	private ChangePostImpl changePost;
	/**
	 * Post ID from the launching intent; it is used both to fetch the post and to submit the
	 * change.
	 */
	private String id;
	/**
	 * Holds the checked welfare IDs as keys; setParam reads only the keys, so the values have no
	 * effect on what is sent.
	 */
	private HashMap<String, String> fuliMap;
	private String fuliID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.post_fabu);
		initView();
	}

	// 初始化界面
	private void initView() {
		intent = new Intent();
		id = getIntent().getStringExtra("id");
		TitleUtil.initTitle(this, "修改招聘");
		// Injection must run before onLoading(show) and before the radio listener is set, because
		// show and xingzhi are injected fields.
		ViewUtils.inject(this);
		onLoading(show);
		allType = new GetAllTypeImpl();
		// The first network step; the post detail is requested only after this call succeeds.
		allType.getAllType(this);
		changePost = new ChangePostImpl();
		setOnCheckedChangeListener();
	}

	private void setOnCheckedChangeListener() {
		xingzhi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Only these two buttons change xingzhiID; any other checked ID leaves the
				// previous value.
				switch (checkedId) {
				case R.id.jianzhi:
					xingzhiID = "1";
					break;
				case R.id.quanzhi:
					xingzhiID = "0";
					break;
				}
			}
		});
	}

	/**
	 * xUtils routes clicks on all six views to this single method by view ID.
	 */
	@OnClick(value = { R.id.fabu, R.id.address, R.id.xueli, R.id.nianxian, R.id.money, R.id.zhiwei })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.fabu:// 发布招聘
			setParam();
			break;
		case R.id.address:// 选择工作地点
			intent.setClass(this, BaiduMapGetAddress.class);
			// Request code 100 is matched in onActivityResult to read the picked location.
			startActivityForResult(intent, 100);
			break;
		case R.id.xueli:// 学历要求
			// Uses typeBean, which is filled once loading finishes; the callback stores both the
			// shown name and the ID.
			SelectTypeShow.showType(this, "请选择学历要求", typeBean.getListxuli(), new SelectTypeShow.OnSelectType() {
				@Override
				public void onSelect(String id, String name) {
					xueli.setText(name);
					xueliID = id;
				}
			});
			break;
		case R.id.nianxian:// 工作年限
			SelectTypeShow.showType(this, "请选择工作年限", typeBean.getListnianxian(), new SelectTypeShow.OnSelectType() {

				@Override
				public void onSelect(String id, String name) {
					nianxian.setText(name);
					nianxianID = id;
				}
			});
			break;
		case R.id.money:// 工资
			SelectTypeShow.showType(this, "请选择薪资区间", typeBean.getListxinzi(), new SelectTypeShow.OnSelectType() {

				@Override
				public void onSelect(String id, String name) {
					money.setText(name);
					xinziID = id;
				}
			});
			break;
		case R.id.zhiwei:// 职位
			intent.setClass(this, PostSelectType.class);
			// Request code 200 returns the chosen position name and ID.
			startActivityForResult(intent, 200);
			break;
		default:
			break;
		}
	}

	// 发布招聘参数
	private void setParam() {
		// Rebuilt on every submit from the current checkbox state.
		fuliID = "";
		if (fuliMap != null) {
			for (Iterator i = fuliMap.entrySet().iterator(); i.hasNext();) {
				Map.Entry entry = (Map.Entry) i.next();
				fuliID += entry.getKey() + ",";
			}
			// Trims the trailing comma; for example, keys 3 and 7 give "3,7," and then "3,7". The
			// order follows HashMap iteration, and an empty map leaves the string empty.
			if (fuliID.length() > 0) {
				fuliID = fuliID.substring(0, fuliID.length() - 1);
			}
		}
		// The checks stop at the first missing field and show its prompt, so nothing is sent;
		// quId, xingzhiID and the welfare choices are not checked.
		if (ShowUtil.isEmpty(name)) {
			ShowUtil.show(this, "请输入企业名称");
		} else if (ShowUtil.isEmpty(lat) || ShowUtil.isEmpty(lng) || ShowUtil.isEmpty(dizhi)) {
			ShowUtil.show(this, "请选择企业地址");
		} else if (ShowUtil.isEmpty(titles)) {
			ShowUtil.show(this, "请输入招聘标题");
		} else if (ShowUtil.isEmpty(xinziID)) {
			ShowUtil.show(this, "请选择薪资区间");
		} else if (ShowUtil.isEmpty(zhiweiID)) {
			ShowUtil.show(this, "请选择职位类别");
		} else if (ShowUtil.isEmpty(miaoshu)) {
			ShowUtil.show(this, "请输入职位描述");
		} else if (ShowUtil.isEmpty(zige)) {
			ShowUtil.show(this, "请输入任职资格");
		} else if (ShowUtil.isEmpty(xueliID)) {
			ShowUtil.show(this, "请选择学历要求");
		} else if (ShowUtil.isEmpty(nianxianID)) {
			ShowUtil.show(this, "请选择工作年限");
		} else if (ShowUtil.isEmpty(number)) {
			ShowUtil.show(this, "请输入招聘的人数");
		} else if (ShowUtil.isEmpty(lianxiren)) {
			ShowUtil.show(this, "请输入联系人");
		} else if (ShowUtil.isEmpty(phone)) {
			ShowUtil.show(this, "请输入联系电话");
		} else if (ShowUtil.isEmpty(email)) {
			ShowUtil.show(this, "请输入投递邮箱");
		} else {
			// The dialog is closed in changeSuccess or changeFailed.
			showDialog();
			changePost.setLng(lng);
			changePost.setLat(lat);
			changePost.setDizhi(dizhi);
			changePost.setRb_company(ShowUtil.getText(name));
			changePost.setRb_area(quId);
			changePost.setRb_title(ShowUtil.getText(titles));
			changePost.setRb_year(nianxianID);
			changePost.setRb_edu(xueliID);
			changePost.setRb_mon_pay(xinziID);
			changePost.setRb_position(zhiweiID);
			changePost.setRb_num(ShowUtil.getText(number));
			changePost.setRb_welfare(fuliID);
			changePost.setRb_work(miaoshu.getText().toString());
			changePost.setRb_type(xingzhiID);
			changePost.setRb_hold(ShowUtil.getText(zige));
			changePost.setRb_contact(ShowUtil.getText(lianxiren));
			changePost.setRb_tel(ShowUtil.getText(phone));
			changePost.setRb_email(ShowUtil.getText(email));
			// The activity is passed both as the context and as the ChangePostListener.
			changePost.changePost(id, this, this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 100:
			// Only result code 1 counts as a pick; with any other code the earlier location is
			// kept.
			if (resultCode == 1) {
				lng = data.getStringExtra("lng");
				lat = data.getStringExtra("lat");
				dizhi = data.getStringExtra("dizhi");
				address.setText(data.getStringExtra("dizhi"));
				// Maps the returned city names to a district ID through CityData.
				quId = CityData.getCity(data.getStringExtra("chengshi"), data.getStringExtra("city"), this);
			}
			break;

		case 200:
			if (resultCode == 1) {
				zhiwei.setText(data.getStringExtra("name"));
				zhiweiID = data.getStringExtra("id");
			}
			break;
		}
	}

	@Override
	public void detailSuccess(PostDetailBean bean) {
		// 企业名称
		name.setText(bean.getRb_company());
		// 详细地址
		address.setText(bean.getDizhi());
		// Loading the hidden values as well lets an unchanged post pass validation without picking
		// anything again.
		lat = bean.getLat();
		lng = bean.getLng();
		dizhi = bean.getDizhi();
		quId = bean.getQu_id();
		// 招聘标题
		titles.setText(bean.getTitle());
		money.setText(bean.getRb_mon_payname());
		xinziID = bean.getRb_mon_pay();
		// 招聘类别
		zhiwei.setText(bean.getRb_positionname());
		zhiweiID = bean.getRb_position();
		// 职位描述
		miaoshu.setText(bean.getRb_work());
		// 任职资格
		zige.setText(bean.getRb_hold());
		// 学历
		xueli.setText(bean.getRb_eduname());
		xueliID = bean.getRb_edu();
		// 年限
		nianxian.setText(bean.getRb_yearname());
		nianxianID = bean.getRb_year();
		// 人数
		number.setText(bean.getRb_num());
		// 联系人
		lianxiren.setText(bean.getRb_contact());
		// 联系电话
		phone.setText(bean.getRb_tel());
		// 接收简历邮箱
		email.setText(bean.getRb_email());
		// 兼职，全职
		switch (bean.getRb_type()) {
		case "0":// 全职
			quanzhi.setChecked(true);
			break;
		case "1":// 兼职
			jianzhi.setChecked(true);
			break;
		}
		xingzhiID = bean.getRb_type();
		// 福利ID
		String[] fuliIds = bean.getRb_welfare().split(",");
		// IDs and names are paired by position; for example, "2,5" and "A,B" give 2→A and 5→B.
		String[] fuliNames = bean.getRb_welfarename().split(",");
		fuliMap = new HashMap<>();
		if (fuliIds != null && fuliNames != null) {
			for (int i = 0; i < fuliIds.length; i++) {
				fuliMap.put(fuliIds[i], fuliNames[i]);
			}
		}
		// 福利
		showFuLi(typeBean.getListfuli());
		// Ends the loading view once the form is filled.
		onDone();
	}

	// 福利
	private void showFuLi(final ArrayList<IdNameBean> listfuli) {
		// A 5dp gap is converted to pixels for both spacing directions.
		flowLayout.setHorizontalSpacing(ShowUtil.dip2px(this, 5));
		flowLayout.setVerticalSpacing(ShowUtil.dip2px(this, 5));
		for (int i = 0; i < listfuli.size(); i++) {
			// A final copy of the loop index is needed so the listener can reach this item's ID.
			final int index = i;
			View view = LayoutInflater.from(this).inflate(R.layout.job_xcflow_item, null);
			final CheckBox name = (CheckBox) view.findViewById(R.id.name);
			name.setText(listfuli.get(i).getName());
			// The initial state is set before the listener is attached, so this setChecked does
			// not change fuliMap.
			if (fuliMap.containsKey(listfuli.get(index).getId())) {
				name.setChecked(true);
			} else {
				name.setChecked(false);
			}
			name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						// Checking adds the welfare ID and unchecking removes it, which keeps
						// fuliMap in step with what setParam will send.
						fuliMap.put(listfuli.get(index).getId(), listfuli.get(index).getId());
					} else {
						fuliMap.remove(listfuli.get(index).getId());
					}
				}
			});
			flowLayout.addView(view);
		}
	}

	@Override
	public void detailFailed(String msg) {
		ShowUtil.show(PostDetailChange.this, msg);
		// On failure the message is shown and loading ends, but no retry button is set here.
		onDone();
	}

	@Override
	public void allTypeSuccess(JobAllTypeBean bean) {
		// Stored before the detail request, so detailSuccess can build the welfare list from it.
		typeBean = bean;
		detail = new PostDetailImpl();
		detail.getDetail(id, this);
	}

	@Override
	public void allTypeFailed(String msg) {
		ShowUtil.show(this, msg);
		error();
	}

	@Override
	public void error() {
		// The retry button restarts the whole chain from the option-list request.
		super.onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onLoading(show);
				allType.getAllType(PostDetailChange.this);
			}
		});
	}

	@Override
	public void changeSuccess(String msg) {
		ShowUtil.show(this, msg);
		closeDialog();
		// Result code 100 tells the calling screen that the post was changed.
		setResult(100);
		finish();
	}

	@Override
	public void changeFailed(String msg) {
		ShowUtil.show(this, msg);
		// The form stays open with its input, so the user can submit again.
		closeDialog();
	}
}
