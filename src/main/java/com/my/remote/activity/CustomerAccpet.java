/*
 * Lets a provider accept a customer's order. It shows the order passed as the "bean" extra,
 * collects a service description, three fee amounts and an optional note, and sends them with
 * ACTION through CustomerOpenImpl. The three fee fields are limited by EdittextUtil.setPricePoint,
 * and their sum is redrawn in show_money whenever any of them gains or loses focus. A successful
 * submit returns result 1 to the caller and closes.
 */
package com.my.remote.activity;

import java.math.BigDecimal;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.CustomerDetailBean;
import com.my.remote.dao.StringListener;
import com.my.remote.impl.CustomerOpenImpl;
import com.my.remote.util.EdittextUtil;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

/**
 * 顾客接单
 * 
 * 
 */
public class CustomerAccpet extends BaseActivity implements StringListener {
	@ViewInject(R.id.back)
	private LinearLayout back;
	@ViewInject(R.id.show_money)
	private TextView show_money;
	@ViewInject(R.id.fuwu_money)
	private EditText fuwu_money;
	@ViewInject(R.id.jiaji_money)
	private EditText jiaji_money;
	@ViewInject(R.id.qita_money)
	private EditText qita_money;
	@ViewInject(R.id.fuwu_content)
	private EditText fuwu_content;
	@ViewInject(R.id.beizhu)
	private EditText beizhu;
	@ViewInject(R.id.accpet)
	private LinearLayout accpet;
	/**
	 * Unrounded sum of the three fees from the last setTotalMoney; the shown text is rounded
	 * separately.
	 */
	private double totalMoney = 0;
	private CustomerDetailBean bean;
	@ViewInject(R.id.logo)
	private ImageView logo;
	@ViewInject(R.id.card)
	private TextView card;
	@ViewInject(R.id.nick)
	private TextView nick;
	@ViewInject(R.id.address)
	private TextView address;
	@ViewInject(R.id.content)
	private TextView content;
	@ViewInject(R.id.time)
	private TextView time;
	@ViewInject(R.id.tag_text)
	private TextView tag_text;
	private CustomerOpenImpl openImpl;
	@ViewInject(R.id.name)
	private TextView name;
	@ViewInject(R.id.card_01)
	private TextView card_01;
	public static final String ACTION = "spAjax_detail_openorder";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_accpet);
		bean = getIntent().getParcelableExtra("bean");
		// Injection must precede setShow and changeMoney, which use the injected views.
		ViewUtils.inject(this);
		TitleUtil.setOnfininsh(back, this);
		EdittextUtil.setPricePoint(fuwu_money);
		EdittextUtil.setPricePoint(jiaji_money);
		EdittextUtil.setPricePoint(qita_money);
		openImpl = new CustomerOpenImpl();
		setShow();
		changeMoney();
	}

	@OnClick({ R.id.accpet })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.accpet:
			// Content and all three fees are required; beizhu is optional and may be sent empty.
			if (ShowUtil.noEmpty(fuwu_content) && ShowUtil.noEmpty(fuwu_money)
					&& ShowUtil.noEmpty(jiaji_money)
					&& ShowUtil.noEmpty(qita_money)) {
				showDialog();
				openImpl.setId(bean.getId());
				openImpl.setContent(ShowUtil.getText(fuwu_content));
				openImpl.setFuwu_money(ShowUtil.getText(fuwu_money));
				openImpl.setJiaji_money(ShowUtil.getText(jiaji_money));
				openImpl.setQita_money(ShowUtil.getText(qita_money));
				openImpl.setFw_des(ShowUtil.getText(beizhu));
				openImpl.openOrder(ACTION, this, this);

			} else {
				ShowUtil.showToash(this, "请填写以上完整内容");
			}
			break;
		}
	}

	/**
	 * Each listener fires on both focus gain and loss, so the total is recomputed whenever the
	 * user moves between fee fields.
	 */
	private void changeMoney() {
		fuwu_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				setTotalMoney();

			}
		});
		jiaji_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				setTotalMoney();

			}
		});
		qita_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				setTotalMoney();

			}
		});
	}

	private void setTotalMoney() {
		totalMoney = 0.0;
		// Empty fee fields are written back as "0" so that parseDouble below always gets a number.
		if (!ShowUtil.noEmpty(fuwu_money)) {
			fuwu_money.setText("0");
		}
		if (!ShowUtil.noEmpty(jiaji_money)) {
			jiaji_money.setText("0");
		}
		if (!ShowUtil.noEmpty(qita_money)) {
			qita_money.setText("0");
		}
		// BigDecimal.valueOf keeps the decimal sum exact, e.g. 12.5 + 3 + 0.125 = 15.625, shown as
		// "15.63" after half-up rounding to two places.
		BigDecimal sum = BigDecimal.valueOf(Double.parseDouble(ShowUtil.getText(fuwu_money)))
				.add(BigDecimal.valueOf(Double.parseDouble(ShowUtil.getText(jiaji_money))))
				.add(BigDecimal.valueOf(Double.parseDouble(ShowUtil.getText(qita_money))));
		totalMoney = sum.doubleValue();
		show_money.setText(sum.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
	}

	private void setShow() {
		PictureLoad.showImg(this, bean.getLogo(), logo);
		card.setText(bean.getId());
		nick.setText(bean.getName());
		address.setText(bean.getAddress());
		content.setText("我的需求:" + bean.getTeo_rem());
		time.setText(bean.getTeo_ktime());
		name.setText(bean.getService_name());
		card_01.setText(bean.getId());
		// Status codes 0 through 9 each map to a fixed label; any other code leaves tag_text as
		// the layout set it.
		switch (bean.getTeo_sta()) {
		case 0:
			tag_text.setText("待受理");
			break;
		case 1:
			tag_text.setText("待支付");
			break;
		case 2:
			tag_text.setText("已支付");
			break;
		case 3:
			tag_text.setText("待收款");
			break;
		case 4:
			tag_text.setText("已收款");
			break;
		case 5:
			tag_text.setText("已退单");
			break;
		case 6:
			tag_text.setText("已撤销");
			break;
		case 7:
			tag_text.setText("待退款");
			break;
		case 8:
			tag_text.setText("TA已投诉");
			break;
		case 9:
			tag_text.setText("已退款");
			break;
		}
	}

	@Override
	public void onSuccess(String msg) {
		closeDialog();
		// Result code 1 tells the caller that the order was accepted.
		setResult(1);
		finish();

	}

	@Override
	public void onFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);

	}
}
