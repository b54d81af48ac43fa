/*
 * Lets the user buy a top placement for a listing, priced as a daily rate times a number of days,
 * and pay for it in one of three ways. The two daily rates load from the server when the screen
 * opens; taps on the area and day views, and typing in the custom-day field, update `sarea`, `tag`
 * and `day`, and reprice the `money` view. Submitting with pay_type "0" runs a chain:
 * `TempPayImpl.getSign`, then `getSuccess`, then `PayMoney.pay`, then `success`, and finally
 * `setParms`. Type "1" hands a parameter map to the WeChat helper, and type "2" calls `setParms`
 * at once using the typed password.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.my.remote.R;
import com.my.remote.bean.ZufangZhiDingMoneyBean;
import com.my.remote.dao.FbZufangListener;
import com.my.remote.dao.TempPayListener;
import com.my.remote.impl.FbZufangImpl;
import com.my.remote.impl.TempPayImpl;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Base64Util;
import com.my.remote.util.Config;
import com.my.remote.util.PayMoney;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.my.remote.wxapi.WXPayUtils;

import java.util.HashMap;

public class ZuFangZhiDing extends BaseActivityWhite implements TextWatcher,
		FbZufangListener, TempPayListener, PayMoney.successLinter {
	/**
	 * Comes from the intent; it is shown as the screen title and passed as the subject to the sign
	 * and payment calls.
	 */
	private String title;
	private String type;
	private String tuiguang_id;
	@ViewInject(R.id.rab1)
	private TextView money1;
	/**
	 * Nationwide daily rate from the server. It stays null until `addMoney` succeeds, and until
	 * then every price shows 0.00.
	 */
	private String text1;
	@ViewInject(R.id.rab2)
	private TextView money2;
	private String text2;
	@ViewInject(R.id.et_money)
	private TextView money;
	@ViewInject(R.id.day_text_4)
	private EditText dayother;
	@ViewInject(R.id.day_text_1)
	private TextView day1;
	@ViewInject(R.id.day_text_2)
	private TextView day3;
	@ViewInject(R.id.day_text_3)
	private TextView day5;
	@ViewInject(R.id.psw)
	private EditText psw;
	/**
	 * Set to "0", "1" or "2" by the payment radio buttons. It is null until one is checked, which
	 * `isempty` reports.
	 */
	private String pay_type;
	private FbZufangImpl FbpayImpl;
	private PayMoney payMoney;
	private TempPayImpl payImpl;
	@ViewInject(R.id.line)
	private LinearLayout line;
	/**
	 * Area view that is currently highlighted, kept so `selector` can clear it when the other area
	 * is tapped.
	 */
	private TextView moneytext;
	/**
	 * Preset day view that is currently highlighted. Null means the custom-day field is in use,
	 * and `onTextChanged` checks for that.
	 */
	private TextView daytext;
	/**
	 * Day count as text; `getMoney` parses it as a double.
	 */
	private String day;
	private String sarea;
	/**
	 * "000" for the first rate, "111" for the second, empty before any area is tapped; it picks
	 * which rate prices the days.
	 */
	private String tag = "";
	/**
	 * MD5 of the order id from the sign step, sent by `setParms`; it stays empty unless that step
	 * has run.
	 */
	private String Orderid = "";
	private String key_id = "";
	private String pay_id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.zufangzhiding);
		title = getIntent().getStringExtra("title");
		type = getIntent().getStringExtra("type");
		tuiguang_id = getIntent().getStringExtra("tuiguang_id");
		TitleUtil.initTitle(this, title);
		// Must run before `initdata`, which uses the injected `dayother` field.
		ViewUtils.inject(this);
		initdata();

	}

	private void initdata() {
		dayother.addTextChangedListener(this);
		// Asynchronous; `text1` and `text2` fill in later, in the success callback.
		addMoney("refresh_parameter");
		FbpayImpl = new FbZufangImpl();
		payMoney = new PayMoney(this, this);
		payImpl = new TempPayImpl();

	}

	/**
	 * Copies the current selection, password and payment ids into the request and sends it. The
	 * dialog opened here is closed in `onSuccess` or `onFail`.
	 */
	private void setParms() {
		showDialog();
		FbpayImpl.setAction("top_tuiguang_pay");
		FbpayImpl.setKey_id(key_id);
		FbpayImpl.setMoeny(money.getText().toString().trim());
		FbpayImpl.setOrderid(Orderid);
		FbpayImpl.setPassword(ShowUtil.getText(psw));
		FbpayImpl.setPay_id(pay_id);
		FbpayImpl.setPay_type(pay_type);
		FbpayImpl.setSarea("" + sarea);
		FbpayImpl.setSdays(day);
		FbpayImpl.setTuiguang_id(tuiguang_id);
		FbpayImpl.setType(type);

		FbpayImpl.setPay(this, this);
	}

	@OnClick({ R.id.sure, R.id.rab1, R.id.rab2, R.id.day_text_1,
			R.id.day_text_2, R.id.day_text_3, R.id.day_text_4 })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.rab1:
			sarea = "0";
			tag = "000";
			money1.setSelected(true);
			// Clears the highlight on the other area view, if there was one.
			moneytext = selector(moneytext, money1);
			// Prices only when both a day count and a rate are known. For example, rate "2.5" and
			// day "3" give 7.5, which is formatted by `ShowUtil.getMoney`.
			if (!TextUtils.isEmpty(day) && text1 != null) {
				money.setText(getMoney(text1, day));
			} else {
				money.setText("0.00");
			}

			break;
		case R.id.rab2:
			sarea = "1";
			tag = "111";
			money2.setSelected(true);
			moneytext = selector(moneytext, money2);
			if (!TextUtils.isEmpty(day) && text2 != null) {
				money.setText(getMoney(text2, day));
			} else {
				money.setText("0.00");
			}

			break;
		case R.id.day_text_1:
			day = "1";
			day1.setSelected(true);
			daytext = selectorfalse(day1, daytext);
			// Clearing the custom field fires onTextChanged, which ignores empty text while a
			// preset is selected, so the preset day set above is kept.
			dayother.setText("");
			// With no area chosen, this preset leaves the shown price as it is.
			if (tag.equals("000")) {
				if (text1 != null) {
					money.setText(getMoney(text1, day));
				} else {
					money.setText("0.00");
				}

			} else if (tag.equals("111")) {
				if (text2 != null) {
					money.setText(getMoney(text2, day));
				} else {
					money.setText("0.00");
				}
			}
			break;
		case R.id.day_text_2:
			day = "3";
			day3.setSelected(true);
			daytext = selectorfalse(day3, daytext);
			dayother.setText("");
			if (tag.equals("000")) {
				if (text1 != null) {
					money.setText(getMoney(text1, day));
				} else {
					money.setText("0.00");
				}

			} else if (tag.equals("111")) {
				if (text2 != null) {
					money.setText(getMoney(text2, day));
				} else {
					money.setText("0.00");
				}
			} else {
				money.setText("0.00");
			}
			break;
		case R.id.day_text_3:
			day = "5";
			day5.setSelected(true);
			daytext = selectorfalse(day5, daytext);
			dayother.setText("");
			if (tag.equals("000")) {
				if (text1 != null) {
					money.setText(getMoney(text1, day));
				} else {
					money.setText("0.00");
				}

			} else if (tag.equals("111")) {
				if (text2 != null) {
					money.setText(getMoney(text2, day));
				} else {
					money.setText("0.00");
				}
			} else {
				money.setText("0.00");
			}
			break;

		case R.id.day_text_4:
			// Acts only when a preset is highlighted: it clears that preset and `day`, so the
			// typed value will drive the price.
			if (daytext != null) {
				daytext.setSelected(false);
				daytext = null;
				day = "";
				dayother.setFocusable(true);
				money.setText("0.00");
			}

			break;
		case R.id.sure:
			// Goes on only when area, day count and payment type are all set.
			if (isempty()) {
				// The sign result arrives in `getSuccess`, which starts the payment; `success`
				// then submits.
				if (pay_type.equals("0")) {
					payImpl.getSign(title, "", this);
				} else if (pay_type.equals("1")) {
					HashMap<String, String> weixin = new HashMap<String, String>();
					weixin.put("action", "WxPay_top_tuiguang_pay");
					weixin.put("mra_bh", Config.getUserID(ZuFangZhiDing.this));
					// The amount sent is the displayed price text.
					weixin.put("total_fee", ShowUtil.getText(money));
					weixin.put("sarea", "" + sarea);
					weixin.put("type", type);
					weixin.put("tuiguang_id", "" + tuiguang_id);
					weixin.put("sdays", day);
					WXPayUtils.payMoney(weixin, this);
				} else if (pay_type.equals("2")) {
					// Pays with the password typed in the field inside `line`, which is visible
					// only for this type.
					setParms();
				}

			}

			break;

		default:
			break;
		}
	}

	/**
	 * Sends a GET with only the action. On success it stores both rates and writes them into the
	 * area labels; a network error or a failure just shows a toast.
	 */
	private void addMoney(String action) {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("action", action);
		NetCall.getInstance(this).get(
				data,
				new UIReFlashHandle<ZufangZhiDingMoneyBean>(
						new MyDataListener<ZufangZhiDingMoneyBean>() {

							@Override
							public void onErrorNet(String msg) {
								ShowUtil.showToash(ZuFangZhiDing.this, msg);
							}

							@Override
							public void onFailed(String msg) {
								ShowUtil.showToash(ZuFangZhiDing.this, msg);
							}

							@Override
							public void onSuccess(ZufangZhiDingMoneyBean t) {
								text1 = t.getCountry_stick();
								text2 = t.getLocal_stick();
								money1.setText("全国" + t.getCountry_stick() + "元/天");
								money2.setText("本地" + t.getLocal_stick() + "元/天");
							}
						}, ZufangZhiDingMoneyBean.class));

	}

	/**
	 * `Double.parseDouble` throws `NumberFormatException` if either text is not a number, for
	 * example a non-numeric custom day.
	 */
	private String getMoney(String text, String day) {
		Double money = Double.parseDouble(text.toString().trim())
				* Double.parseDouble(day.toString().trim());
		return ShowUtil.getMoney(money);
	}

	/**
	 * Shows a toast for the first missing item and returns true only when nothing is missing. The
	 * area check fails only when `tag` is neither code and `sarea` is null; the two are always set
	 * together.
	 */
	private boolean isempty() {
		boolean rs = false;
		if (!tag.equals("000") && !tag.equals("111") && sarea == null) {
			ShowUtil.showToash(this, "请点击区域");
		} else {
			if (TextUtils.isEmpty(day)) {
				ShowUtil.showToash(this, "请选择置顶天数");
			} else if (TextUtils.isEmpty(pay_type)) {
				ShowUtil.showToash(this, "请选择支付方式");
			} else {
				rs = true;
			}
		}
		return rs;
	}

	/**
	 * Returns the view to track as current. A different previous view loses its highlight, and
	 * tapping the same view again returns it unchanged.
	 */
	private TextView selector(TextView indxt, TextView selected) {
		if (indxt != null && selected != indxt) {
			indxt.setSelected(false);
			indxt = selected;
		} else if (indxt == null) {
			indxt = selected;
		}
		return indxt;
	}

	/**
	 * Same logic as `selector`, with the newly tapped view as the first argument.
	 */
	private TextView selectorfalse(TextView selectortext, TextView daytext2) {
		if (daytext2 != null && selectortext != daytext2) {
			daytext2.setSelected(false);
			daytext2 = selectortext;
		} else if (daytext2 == null) {
			daytext2 = selectortext;
		}
		return daytext2;
	}

	/**
	 * Only the checked event changes state; the password row shows for type "2" alone.
	 */
	@OnCompoundButtonCheckedChange({ R.id.pay1, R.id.pay2, R.id.pay3 })
	private void onCheckedChange(View v, boolean Checkid) {
		switch (v.getId()) {
		case R.id.pay1:
			if (Checkid) {
				line.setVisibility(View.GONE);
				pay_type = "0";
			}
			break;
		case R.id.pay2:
			if (Checkid) {
				pay_type = "1";
				line.setVisibility(View.GONE);
			}
			break;
		case R.id.pay3:
			if (Checkid) {
				pay_type = "2";
				line.setVisibility(View.VISIBLE);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1,
			int i2) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		// Non-blank typed text becomes the day count and reprices the current area. For example,
		// "4" at a local rate of "2" shows 8.
		if (!TextUtils.isEmpty(dayother.getText().toString().trim())) {
			day = dayother.getText().toString();
			if (tag.equals("000")) {
				if (text1 != null && day != null) {
					money.setText(getMoney(text1, day));
				} else {
					money.setText("0.00");
				}
			} else if (tag.equals("111")) {
				if (text2 != null && day != null) {
					money.setText(getMoney(text2, day));
				} else {
					money.setText("0.00");
				}
			} else {
				money.setText("0.00");
			}

		} else if (daytext == null) {
			day = "";
			money.setText("0.00");
		}
	}

	@Override
	public void afterTextChanged(Editable editable) {

	}

	@Override
	public void onSuccess(String msg) {
		ShowUtil.showToash(ZuFangZhiDing.this, "成功");
		finish();
		closeDialog();
	}

	@Override
	public void onFail(String msg) {
		ShowUtil.showToash(ZuFangZhiDing.this, "失败");
		closeDialog();
	}

	@Override
	public void getSuccess(String key_id, String orderid) {
		this.Orderid = Base64Util.getMD5Str(orderid);
		this.key_id = key_id;
		payMoney.pay(title,
				Double.parseDouble(ShowUtil.getText(ZuFangZhiDing.this.money)));
	}

	@Override
	public void error() {
		ShowUtil.showToash(ZuFangZhiDing.this, "请求超时，请检查网络后重试");
	}

	@Override
	public void success(String result, String pay_id) {
		this.pay_id = pay_id;
		if (pay_type.equals("0")) {
			setParms();
		}

	}
}
