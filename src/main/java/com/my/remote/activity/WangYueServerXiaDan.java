/*
 * Loads one service's details by the id passed in the launching Intent and shows them. It lets the
 * user enter a fee, extra charges, a start time, a duration, a service mode and an address. As the
 * fee, the extras or any of four discount checkboxes change, it recomputes the payable total and
 * the amount saved. The field bean is filled by setServerView and is read by the price methods and
 * setParam, so price calculation depends on the detail request having succeeded. On confirm,
 * setParam validates the inputs and sends a YouhuiPayServerBean to WangYuePayServer, and a result
 * of 1 closes this screen.
 */
package com.my.remote.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.AddressBean;
import com.my.remote.bean.XiaDanServerBean;
import com.my.remote.bean.YouhuiPayServerBean;
import com.my.remote.dao.AddressDefaultListener;
import com.my.remote.dao.YiDiYouhuiListener;
import com.my.remote.impl.AddressDefaultImpl;
import com.my.remote.impl.YiDiYouhuiImpl;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.timewheel.DatePickUtil;
import com.my.remote.util.CircularImage;
import com.my.remote.util.Config;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.EdittextUtil;
import com.my.remote.util.LogUtils;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TimeUtils;

import java.util.HashMap;

/**
 * Acts as its own listener for three callbacks: the default address (getSuccess), a picked start
 * time (setStartTime) and the remote coupon lookup (youhuiSuccess/youhuiFailed).
 */
public class WangYueServerXiaDan extends BaseActivity implements
		AddressDefaultListener, DatePickUtil.setStartTimeListener, YiDiYouhuiListener {

	@ViewInject(R.id.shop_tou)
	private CircularImage shop_tou;

	@ViewInject(R.id.img)
	private ImageView img;

	@ViewInject(R.id.name)
	private TextView name;

	@ViewInject(R.id.address)
	private TextView address;

	@ViewInject(R.id.juli)
	private TextView juli;
	@ViewInject(R.id.shop_name)
	private TextView shop_name;

	@ViewInject(R.id.shop_dizhi)
	private TextView shop_dizhi;
	@ViewInject(R.id.yuanjia)
	private TextView yuanjia;

	@ViewInject(R.id.youhui)
	private TextView youhui;

	@ViewInject(R.id.allmoney)
	private EditText allmoney;

	@ViewInject(R.id.jiaji_money)
	private EditText jiajiMoney;
	@ViewInject(R.id.qitamoney)
	private EditText qitamoney;
	@ViewInject(R.id.agree)
	private CheckBox agree;
	@ViewInject(R.id.miaoshu)
	private EditText miaoshu;
	@ViewInject(R.id.show)
	private LinearLayout show;

	@ViewInject(R.id.shijimoney)
	private TextView shijimoney;
	@ViewInject(R.id.start_time)
	private TextView startTime;

	@ViewInject(R.id.city)
	private TextView city;

	@ViewInject(R.id.check_time1)
	private CheckBox checkTime1;
	@ViewInject(R.id.check_time2)
	private CheckBox checkTime2;
	/**
	 * The currently selected one of the two duration checkboxes; selectCheckBox uses it to make
	 * checkTime1 and checkTime2 behave as an exclusive pair.
	 */
	private CheckBox indexBox;
	@ViewInject(R.id.input_end_time)
	private EditText inputEndTime;
	// 优惠券
	@ViewInject(R.id.youhui_1)
	private LinearLayout youhui1;
	@ViewInject(R.id.youhui_2)
	private LinearLayout youhui2;
	@ViewInject(R.id.youhui_3)
	private LinearLayout youhui3;
	@ViewInject(R.id.youhui_1_check)
	private CheckBox youhuiCheck1;
	@ViewInject(R.id.youhui_2_check)
	private CheckBox youhuiCheck2;
	@ViewInject(R.id.youhui_3_check)
	private CheckBox youhuiCheck3;
	@ViewInject(R.id.youhui_1_text)
	private TextView youhui_1_text;
	@ViewInject(R.id.youhui_2_text)
	private TextView youhui_2_text;
	@ViewInject(R.id.youhui_3_text)
	private TextView youhui_3_text;
	@ViewInject(R.id.callphone)
	private TextView callphone;
	@ViewInject(R.id.youhui_4)
	private LinearLayout youhui4;
	@ViewInject(R.id.youhui_4_text)
	private TextView youhui_4_text;
	@ViewInject(R.id.youhui_4_check)
	private CheckBox youhuiCheck4;

	/**
	 * Read from the "server_id" Intent extra in initView; sent as the id in getServer and copied
	 * into the outgoing bean in setParam.
	 */
	private String server_id;
	private DatePickUtil pickUtil;

	@ViewInject(R.id.phone_text)
	private EditText phone_text;
	/**
	 * One Intent reused for the help, agreement and payment screens; the extras setParam adds stay
	 * on it for any later navigation.
	 */
	private Intent intent;
	/**
	 * Null until getServer succeeds; jisuanMoney, setMoney, setParam and the call dialog all
	 * dereference it.
	 */
	private XiaDanServerBean bean;
	/**
	 * Computed by setEndTime from the start time plus a day count; reset to "" when the custom
	 * duration is chosen with no days typed, which makes setParam refuse to submit.
	 */
	private String endTime;
	private Context context = this;
	private AddressDefaultImpl defaultImpl;
	@ViewInject(R.id.dao_group)
	private RadioGroup daoGroup;
	@ViewInject(R.id.address_show)
	private LinearLayout addressShow;
	/**
	 * lat, lng and dizhi are filled only by getSuccess, and setParam copies them into the order
	 * whatever the service type is.
	 */
	private String lng = "";
	private String lat = "";
	private String dizhi = "";
	/**
	 * "0" goes with the dao_1 radio button and hides the address row; "1" goes with dao_2, shows
	 * it, and makes an address mandatory in setParam.
	 */
	private String type = "0";
	/**
	 * Set by youhuiSuccess and cleared by youhuiFailed; when non-empty, jisuanMoney may auto-apply
	 * the fourth discount.
	 */
	private String mocBh;
	private YiDiYouhuiImpl yidiYouhuiImpl;
	/**
	 * Shows fee minus discounted fee; setParam parses it back to derive the discounted price it
	 * sends.
	 */
	@ViewInject(R.id.jieshengmoney)
	private TextView jieshengmoney;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wangyueservice_dingdan);
		// Views must be injected before initView and the listener setup below use them.
		ViewUtils.inject(this);

		// The listeners are attached synchronously here, before the detail request can return, so
		// the fee text that setServerView later sets triggers the price watchers.
		initView();
		changeCheck();
		changMoney();

		radioGroupListener();

	}

	private void radioGroupListener() {
		// Presets checkTime1 as the current duration choice; setEndTime computes nothing while
		// indexBox is null.
		indexBox = checkTime1;
		setEndTime();
		daoGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Switching service mode only toggles the address row and type; the address
				// already chosen is kept.
				switch (checkedId) {
				case R.id.dao_1:
					addressShow.setVisibility(View.GONE);
					type = "0";
					break;
				case R.id.dao_2:
					addressShow.setVisibility(View.VISIBLE);
					type = "1";
					break;

				default:
					break;
				}
			}
		});

		checkTime1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// One-day duration: selectCheckBox unchecks checkTime2 before the input is
				// cleared, so the input watcher's clearing branch does not wipe endTime, and
				// setEndTime then recomputes with 1 day.
				if (isChecked) {
					selectCheckBox(checkTime1);
					inputEndTime.setText("");
					setEndTime();
				}
			}
		});

		checkTime2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					selectCheckBox(checkTime2);
					// Choosing the custom duration with no day count clears endTime, so submission
					// stays blocked until a number is typed.
					if (ShowUtil.isEmpty(inputEndTime)) {
						endTime = "";
					}
					setEndTime();
				}
			}
		});
		inputEndTime.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Typing a day count auto-selects checkTime2 and recomputes; for example, input
				// "3" gives getEndTimeDay(start, 3). Emptying the input while checkTime2 is
				// checked clears endTime instead.
				if (!ShowUtil.isEmpty(inputEndTime)) {
					selectCheckBox(checkTime2);
					setEndTime();
				} else if (checkTime2.isChecked()
						&& ShowUtil.isEmpty(inputEndTime)) {
					endTime = "";
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Unchecks the previous box before checking the new one, so at most one stays checked; calling
	 * it with the already-current box does nothing. The uncheck fires the old box's listener with
	 * false, and that listener ignores it.
	 */
	protected void selectCheckBox(CheckBox checkBox) {
		if (indexBox == null) {
			checkBox.setChecked(true);
			indexBox = checkBox;
		} else if (indexBox != null && indexBox != checkBox) {
			indexBox.setChecked(false);
			checkBox.setChecked(true);
			indexBox = checkBox;
		}

	}

	@OnClick({ R.id.back, R.id.service_agreement, R.id.start_time, R.id.sure,
			R.id.title_right, R.id.city, R.id.callphone })
	private void onClick(View view) {
		switch (view.getId()) {
		case R.id.callphone:
			// Dials the shop number from the loaded bean, only after the user confirms in the
			// dialog.
			DeleteDialog dialog = new DeleteDialog(this, "是否确认拨打电话？",
					new DeleteDialog.onSureLinstener() {

						@Override
						public void onSure() {
							Intent intent = new Intent(Intent.ACTION_DIAL);
							Uri data = Uri.parse("tel:" + bean.getTel());
							intent.setData(data);
							startActivity(intent);
						}
					});
			dialog.show();
			break;
		case R.id.city:
			// An empty city means no default address was found, so the add-address screen opens;
			// otherwise the address list opens. Both use request code 100, which makes
			// onActivityResult fetch the default address again.
			if (ShowUtil.isEmpty(city)) {
				startActivityForResult(
						new Intent(this, AddAddressNew.class), 100);
			} else {
				startActivityForResult(new Intent(this, AddressList.class), 100);
			}
			break;
		case R.id.back:
			finish();
			break;
		case R.id.title_right:
			intent.setClass(this, OnLineHelp.class);
			startActivity(intent);
			break;
		case R.id.service_agreement:
			intent.setClass(this, Service_Agreement.class);
			startActivity(intent);
			break;

		case R.id.start_time:
			// The picker writes into startTime and reports back through setStartTime, which
			// recomputes endTime.
			pickUtil.show(startTime);
			break;
		case R.id.sure:
			setParam();
			break;

		}
	}

	/**
	 * 设置服务结束时间
	 */
	private void setEndTime() {

		// checkTime1 means one day from the start; checkTime2 means the typed number of days. If
		// neither branch matches, endTime keeps its previous value.
		if (indexBox != null && checkTime1.isChecked()
				&& !ShowUtil.isEmpty(startTime)) {
			endTime = TimeUtils.getEndTimeDay(ShowUtil.getText(startTime), 1);
			LogUtils.LogURL("结束时间", endTime);
		} else if (indexBox != null && checkTime2.isChecked()
				&& !ShowUtil.isEmpty(inputEndTime)
				&& !ShowUtil.isEmpty(startTime)) {
			endTime = TimeUtils.getEndTimeDay(ShowUtil.getText(startTime),
					Integer.parseInt(ShowUtil.getText(inputEndTime)));
			LogUtils.LogURL("结束时间", endTime);
		}
	}

	private void setParam() {
		// Checks run in this order, and the first one that fails shows its message and stops the
		// submission.
		if (ShowUtil.isEmpty(allmoney)) {
			ShowUtil.show(this, "请输入服务费用");
		} else if (ShowUtil.isEmpty(startTime)) {
			ShowUtil.show(this, "请选择服务约定的开始时间");
		} else if (ShowUtil.isEmpty(endTime)) {
			ShowUtil.show(this, "请选择服务约定的结束时间");
		} else if (ShowUtil.isEmpty(type)) {
			ShowUtil.show(context, "请选择到店服务还是上门服务");
		} else if (!ShowUtil.isEmpty(type) && type.equals("1")
				&& ShowUtil.isEmpty(city)) {
			ShowUtil.show(this, "请选择您的地址");
		} else if (ShowUtil.isEmpty(phone_text)) {
			ShowUtil.show(this, "请输入您的联系电话");
		} else {
			// This local bean shadows the field; this.bean still refers to the loaded service
			// detail.
			YouhuiPayServerBean bean = new YouhuiPayServerBean();

			bean.setShop_id(this.bean.getShop_id());
			bean.setId(server_id);
			bean.setName(ShowUtil.getText(name));
			bean.setFuwu_money(ShowUtil.getText(allmoney));
			// The coupon code is sent only when the fourth discount box is checked.
			if (youhuiCheck4.isChecked()) {
				bean.setMocBh(mocBh);
			} else {
				bean.setMocBh("");
			}

			// An empty extra charge is sent as "0" rather than as an empty string.
			if (ShowUtil.isEmpty(jiajiMoney)) {
				bean.setJiaji_money("0");
			} else {
				bean.setJiaji_money(ShowUtil.getText(jiajiMoney));
			}

			if (ShowUtil.isEmpty(qitamoney)) {
				bean.setQita_money("0");
			} else {
				bean.setQita_money(ShowUtil.getText(qitamoney));
			}

			bean.setContent(ShowUtil.getText(miaoshu));
			bean.setLat(lat);
			bean.setLng(lng);
			bean.setDizhi(dizhi);
			bean.setTel(this.bean.getTel());
			// Sends fee minus saved amount, i.e. the discounted price before extras: a fee of 100
			// with 32 saved sends 68.
			bean.setZhekou_money(ShowUtil.getMoney(Double.parseDouble(ShowUtil
					.getText(allmoney))
					- Double.parseDouble(ShowUtil.getText(jieshengmoney))));

			// Checkbox 1 maps to cat0, checkbox 2 to cat2 and checkbox 3 to cat1, the same pairing
			// used for the rows in setServerView; cat3 is sent empty here.
			if (youhuiCheck1.isChecked()) {
				bean.setMtm_cat0(this.bean.getMtm_cat0());
			} else {
				bean.setMtm_cat0("");
			}

			if (youhuiCheck2.isChecked()) {
				bean.setMtm_cat2(this.bean.getMtm_cat2());
			} else {
				bean.setMtm_cat2("");
			}
			if (youhuiCheck3.isChecked()) {
				bean.setMtm_cat1(this.bean.getMtm_cat1());
			} else {
				bean.setMtm_cat1("");
			}
			bean.setMtm_cat3("");
			bean.setType(type);
			bean.setStart_time(ShowUtil.getText(startTime));
			bean.setEnd_time(endTime);
			Bundle bundle = new Bundle();
			bundle.putSerializable("bean", bean);
			intent.setClass(this, WangYuePayServer.class);
			intent.putExtras(bundle);
			// Request code 1; onActivityResult closes this screen when the payment screen returns
			// result 1.
			startActivityForResult(intent, 1);

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 100 reloads the default address. Code 200 with result 1 replaces the fee with the
		// returned "money" and reapplies the discounts, and code 200 with result 0 closes the
		// screen.
		if (requestCode == 1 && resultCode == 1) {
			finish();
		} else if (requestCode == 100) {
			defaultImpl.getDefault(this, this);
		} else if (requestCode == 200 && resultCode == 1) {
			allmoney.setText(data.getStringExtra("money"));
			shijimoney.setText(data.getStringExtra("money"));
			jisuanMoney();
		} else if (requestCode == 200 && resultCode == 0) {
			finish();
		}
	}

	/**
	 * 按可用优惠计算实付金额并勾选对应优惠
	 */
	private void jisuanMoney() {

		// Auto-checks every discount the fee qualifies for, applying them in a fixed order:
		// percentage, threshold cut, coupon, then a fixed 2. Each threshold is tested against the
		// already-reduced amount. Example: fee 100 and mtm_zk 8 give 80; mtm_mj 80 with mtm_jm 10
		// gives 70; mtm_money0 100 is no longer met, so box 1 is unchecked; a coupon code is
		// present, so 70 becomes 68. Each setChecked also fires showMoney through changeCheck.
		double money = 0;
		if (!ShowUtil.isEmpty(allmoney)) {
			money = Double.parseDouble(ShowUtil.getText(allmoney));
		}
		if (!TextUtils.isEmpty(bean.getMtm_cat1())) {
			// mtm_zk is applied in tenths, so a value of 8 multiplies the fee by 0.8.
			money = Double.parseDouble(bean.getMtm_zk()) * money / 10.0;
			youhuiCheck3.setChecked(true);
		} else {
			youhuiCheck3.setChecked(false);
		}

		if (!TextUtils.isEmpty(bean.getMtm_cat2())) {
			if (money >= Double.parseDouble(bean.getMtm_mj())) {
				money = money - Double.parseDouble(bean.getMtm_jm());
				youhuiCheck2.setChecked(true);
			} else {

				youhuiCheck2.setChecked(false);

			}
		}
		if (!TextUtils.isEmpty(bean.getMtm_cat0())) {
			if (money >= Double.parseDouble(bean.getMtm_money0())) {
				money = money - Double.parseDouble(bean.getMtm_dk0());
				youhuiCheck1.setChecked(true);
			} else {

				youhuiCheck1.setChecked(false);

			}
		}

		if (!ShowUtil.isEmpty(mocBh)) {
			if (money >= 2) {
				money = money - 2;
				youhuiCheck4.setChecked(true);
			} else {

				youhuiCheck4.setChecked(false);

			}
		}
		// The total is clamped at 0 so the saved amount never exceeds the fee.
		if (money <= 0) {
			money = 0;
		}
		// Saved amount = entered fee − discounted amount, e.g. 100 − 68 = 32; getMoney then adds
		// the extras to the shown total.
		jieshengmoney.setText(ShowUtil.getMoney(Double
				.parseDouble(ShowUtil.getText(allmoney)) - money));
		getMoney();

	}

	/**
	 * 监听费用输入的变化
	 */
	private void changMoney() {
		allmoney.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// An emptied fee zeroes both totals and unchecks the first three discount boxes;
				// the fourth box is left as it is.
				if (!ShowUtil.isEmpty(allmoney)) {
					jisuanMoney();

				} else {
					shijimoney.setText("0");
					jieshengmoney.setText("0");
					youhuiCheck3.setChecked(false);

					youhuiCheck2.setChecked(false);

					youhuiCheck1.setChecked(false);

				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		jiajiMoney.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Extra charges change only the payable total, not the discounts or the saved
				// amount.
				getMoney();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		qitamoney.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				getMoney();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	protected void getMoney() {

		// 获取实际金额
		double money = 0;
		// Total = discounted fee from setMoney plus the two extras, e.g. 68 + 5 + 2 = 75. setMoney
		// may uncheck boxes and show messages along the way.
		money = setMoney();
		if (!ShowUtil.isEmpty(jiajiMoney)) {
			money += Double.parseDouble(ShowUtil.getText(jiajiMoney));
		}
		if (!ShowUtil.isEmpty(qitamoney)) {
			money += Double.parseDouble(ShowUtil.getText(qitamoney));
		}

		shijimoney.setText(ShowUtil.getMoney(money));
	}

	private void changeCheck() {
		// Every discount box, whether toggled by the user or by code, recomputes the totals
		// through showMoney.
		youhuiCheck3
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						showMoney();

					}
				});
		youhuiCheck2
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Both branches do the same thing, so any toggle recomputes the totals.
						if (isChecked) {
							showMoney();
						} else {
							showMoney();
						}

					}
				});

		youhuiCheck1
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						showMoney();

					}
				});

		youhuiCheck4
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						showMoney();

					}
				});
	}

	private void showMoney() {
		// setMoney runs twice here, once inside getMoney and once directly, and it can uncheck a
		// box, which re-enters showMoney through that box's listener.
		if (!ShowUtil.isEmpty(allmoney)) {
			getMoney();
			jieshengmoney.setText(ShowUtil.getMoney(Double
					.parseDouble(ShowUtil.getText(allmoney)) - setMoney()));
		} else {
			shijimoney.setText("0");
			jieshengmoney.setText("0");
		}
	}

	/**
	 * 按勾选的优惠计算优惠后的金额
	 */
	protected double setMoney() {
		// Uses the same order as jisuanMoney but follows the boxes' current state instead of what
		// the bean offers. A checked discount whose threshold is not met is unchecked and
		// reported, and the amount is passed on unchanged.
		double money = 0;
		if (!ShowUtil.isEmpty(allmoney)) {
			money = Double.parseDouble(ShowUtil.getText(allmoney));
		}
		if (youhuiCheck3.isChecked()) {
			// Percentage discount in tenths; for example, mtm_zk 9 turns 50 into 45.
			money = Double.parseDouble(bean.getMtm_zk()) * money / 10.0;
		}

		if (youhuiCheck2.isChecked()) {

			if (money >= Double.parseDouble(bean.getMtm_mj())) {
				money = money - Double.parseDouble(bean.getMtm_jm());
			} else {
				youhuiCheck2.setChecked(false);
				ShowUtil.show(this, "未达到满减要求");
			}

		}

		if (youhuiCheck1.isChecked()) {

			if (money >= Double.parseDouble(bean.getMtm_money0())) {
				money = money - Double.parseDouble(bean.getMtm_dk0());
			} else {
				youhuiCheck1.setChecked(false);
				ShowUtil.show(this, "未达到使用优惠劵要求");
			}
		}
		if (youhuiCheck4.isChecked()) {

			// The fourth discount is a fixed 2 and needs at least 2 left after the earlier
			// discounts.
			if (money >= 2) {
				money = money - 2;
			} else {
				youhuiCheck4.setChecked(false);
				ShowUtil.show(this, "未达到56异地优惠劵使用要求");
			}

		}
		if (money <= 0) {
			money = 0;
		}
		return money;
	}

	private void initView() {
		// The picker is bound to the startTime view and reports to this activity through
		// setStartTime.
		pickUtil = new DatePickUtil(this, startTime, this);
		EdittextUtil.setPricePoint(jiajiMoney);
		EdittextUtil.setPricePoint(qitamoney);
		EdittextUtil.setPricePoint(allmoney);
		// Prefills the contact phone with the number stored in Config.
		phone_text.setText(Config.getPhone(context));
		intent = new Intent();
		server_id = getIntent().getStringExtra("server_id");

		// Shows the loading state until getServer's callbacks call onDone. A network error shows
		// the error view, whose retry button reloads through onReflashData.
		onLoading(show);
		// Starts three requests: the coupon lookup, the service detail and the default address. If
		// the coupon result arrives after jisuanMoney has run, its row is shown but not
		// auto-checked.
		yidiYouhuiImpl=new YiDiYouhuiImpl();
		yidiYouhuiImpl.getYouhui(context, this);
		getServer();
		defaultImpl = new AddressDefaultImpl();
		defaultImpl.getDefault(context, this);
	}

	private void getServer() {
		// The detail request sends the service id, the user id from Config and the stored
		// coordinates, presumably so the server can return the distance shown in juli.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("action", "qianyue_pdt_detail");
		map.put("id", server_id);
		map.put("mra_bh", Config.getUserID(context));
		map.put("lat", Config.getLat(this));
		map.put("lng", Config.getLng(this));
		NetCall.getInstance(this).get(
				map,
				new UIReFlashHandle<XiaDanServerBean>(
						new MyDataListener<XiaDanServerBean>() {

							@Override
							public void onErrorNet(String error) {
								// A network error switches to the error view, whose button retries
								// through onReflashData.
								onError();
								mLayout.setErrorButtonListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										onReflashData();
									}
								});
							}

							@Override
							public void onFailed(String status) {
								// A server-side failure shows its status, hides the loading state
								// and closes the screen.
								ShowUtil.show(context, status);
								onDone();
								finish();

							}

							@Override
							public void onSuccess(XiaDanServerBean result) {

								setServerView(result);

							}

						}, XiaDanServerBean.class));

	}

	protected void setServerView(XiaDanServerBean result) {
		// The field is stored first because setting the fee text below fires the fee watcher,
		// which reads bean.
		bean = result;
		PictureLoad.showImg(context, result.getShopimg(), img);
		name.setText(result.getShop_title());
		address.setText(result.getAddress());
		juli.setText(result.getJl());
		shop_dizhi.setText(result.getDizhi());
		PictureLoad.showImg(context, result.getImg(), shop_tou);
		shop_name.setText(result.getTitle());
		yuanjia.setText("原价" + result.getPri() + "元/" + result.getDanweiname());
		youhui.setText(result.getMtm_rem());

		// Each discount row is shown only when its category value is non-empty, so jisuanMoney can
		// only auto-check boxes whose rows are visible.
		if (TextUtils.isEmpty(result.getMtm_cat0())) {
			youhui1.setVisibility(View.GONE);
		} else {
			youhui1.setVisibility(View.VISIBLE);
			youhui_1_text.setText(result.getMtm_rem0());
		}

		if (TextUtils.isEmpty(result.getMtm_cat2())) {
			youhui2.setVisibility(View.GONE);
		} else {
			youhui2.setVisibility(View.VISIBLE);
			youhui_2_text.setText(result.getMtm_rem2());
		}

		if (TextUtils.isEmpty(result.getMtm_cat1())) {
			youhui3.setVisibility(View.GONE);
		} else {
			youhui3.setVisibility(View.VISIBLE);
			youhui_3_text.setText(result.getMtm_rem1());
		}
		// Prefills the fee from the launching Intent's "money" extra and puts the cursor at the
		// end; this expects that extra to be present.
		allmoney.setText(getIntent().getStringExtra("money"));
		allmoney.setSelection(getIntent().getStringExtra("money").length());
		if (!ShowUtil.isEmpty(allmoney)) {

			jisuanMoney();
		}

		// Hides the loading state started in initView or onReflashData.
		onDone();
	}

	private void onReflashData() {
		// Shows loading again before re-requesting, mirroring initView.
		onLoading(show);
		getServer();
	}

	@Override
	public void getSuccess(AddressBean bean) {
		// The displayed address joins dizhi and mrc_addr with no separator; it fills city, which
		// setParam requires when type is "1".
		lat = bean.getLat();
		lng = bean.getLng();
		dizhi = bean.getDizhi() + bean.getMrc_addr();
		city.setText(dizhi);
	}

	/**
	 * A failed lookup leaves the previous address values in place.
	 */
	@Override
	public void getFailedAdd(String error) {

	}

	@Override
	public void setStartTime(String time) {
		// Reads the start time from the startTime view rather than from the argument.
		setEndTime();
	}

	@Override
	public void youhuiSuccess(String mocbh,String money, String moenyrem) {
		// Only the coupon code and its label are kept; the deduction applied elsewhere is the
		// fixed 2, whatever money is.
		youhui4.setVisibility(View.VISIBLE);
		youhui_4_text.setText(moenyrem);
		mocBh=mocbh;
	}

	@Override
	public void youhuiFailed(String error) {
		// Hiding the row and clearing mocBh makes jisuanMoney skip the fourth discount.
		youhui4.setVisibility(View.GONE);
		mocBh="";
	}

}
