package com.my.remote.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.CustomerEmployDetailBean;
import com.my.remote.dao.StringListener;
import com.my.remote.impl.CustomerEmployOpenImpl;
import com.my.remote.util.EdittextUtil;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.text.DecimalFormat;

/**
 * 个人雇佣下单
 */
public class CustomerEmployAccpet extends BaseActivity implements
		StringListener {

	public static final String ACTION = "rcAjax_detail_openorder";

	@ViewInject(R.id.logo)
	private ImageView logo;

	@ViewInject(R.id.card)
	private TextView card;

	@ViewInject(R.id.card_01)
	private TextView card_01;

	@ViewInject(R.id.tag_text)
	private TextView tag_text;

	@ViewInject(R.id.nick)
	private TextView nick;

	@ViewInject(R.id.address)
	private TextView address;

	@ViewInject(R.id.content)
	private TextView content;

	@ViewInject(R.id.accpet)
	private LinearLayout accpet;

	@ViewInject(R.id.time)
	private TextView time;

	@ViewInject(R.id.name)
	private TextView name;

	@ViewInject(R.id.fuwu_content)
	private EditText fuwu_content;

	@ViewInject(R.id.fuwu_money)
	private EditText fuwu_money;

	@ViewInject(R.id.jiaji_money)
	private EditText jiaji_money;

	@ViewInject(R.id.qita_money)
	private EditText qita_money;

	@ViewInject(R.id.show_money)
	private TextView show_money;

	@ViewInject(R.id.del_money)
	private TextView delMoney;

	@ViewInject(R.id.beizhu)
	private EditText beizhu;

	@ViewInject(R.id.back)
	private LinearLayout back;

	@ViewInject(R.id.zhekou_show)
	private LinearLayout zhekouShow;

	@ViewInject(R.id.zhekou)
	private TextView zhekouText;

	private CustomerEmployDetailBean bean;

	private double fuwuMoney = 0;

	private double jiajiMoney = 0;

	private double qitaMoney = 0;

	private double totalMoney = 0;

	private CustomerEmployOpenImpl openImpl;

	private String zhekou;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_employ_accpet);
		TitleUtil.initTitle(this, "服务受理下单");
		bean = getIntent().getParcelableExtra("bean");
		zhekou = bean.getZhekou();

		ViewUtils.inject(this);
		TitleUtil.setOnfininsh(back, this);
		EdittextUtil.setPricePoint(fuwu_money);
		EdittextUtil.setPricePoint(jiaji_money);
		EdittextUtil.setPricePoint(qita_money);

		openImpl = new CustomerEmployOpenImpl();
		setShow();
		changeMoney();
	}

	@OnClick(R.id.accpet)
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.accpet:
			if (Double.parseDouble(ShowUtil.getText(show_money)) <= 0) {
				ShowUtil.showToash(this, "输入的订单金额必须大于0");
			} else {
				if (ShowUtil.noEmpty(fuwu_content)) {
					showDialog();
					openImpl.setId(bean.getId());
					openImpl.setContent(ShowUtil.getText(fuwu_content));
					openImpl.setFuwu_money(df.format(fuwuMoney));
					openImpl.setJiaji_money(df.format(jiajiMoney));
					openImpl.setQita_money(df.format(qitaMoney));
					openImpl.setFw_des(ShowUtil.getText(beizhu));
					if (Double.parseDouble(zhekou) > 0) {
						openImpl.setZhekou_money(df.format((fuwuMoney / 10)
								* Double.parseDouble(zhekou)));
					} else {
						openImpl.setZhekou_money(df.format(fuwuMoney));
					}
					openImpl.setZhekou(zhekou);
					openImpl.openOrder(ACTION, this, this);

				} else {
					ShowUtil.showToash(this, "请填写以上完整内容");
				}
			}

			break;
		}
	}

	private void changeMoney() {
		EdittextUtil.setPricePoint(fuwu_money);
		EdittextUtil.setPricePoint(jiaji_money);
		EdittextUtil.setPricePoint(qita_money);
		fuwu_money.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				showMoney();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		jiaji_money.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				showMoney();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		qita_money.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				showMoney();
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

	private void showMoney() {
		// an emptied field counts as zero
		if (ShowUtil.noEmpty(fuwu_money)) {
			fuwuMoney = Double.parseDouble(ShowUtil.getText(fuwu_money));
		} else {
			fuwuMoney = 0;
		}

		if (ShowUtil.noEmpty(jiaji_money)) {
			jiajiMoney = Double.parseDouble(ShowUtil.getText(jiaji_money));
		} else {
			jiajiMoney = 0;
		}

		if (ShowUtil.noEmpty(qita_money)) {
			qitaMoney = Double.parseDouble(ShowUtil.getText(qita_money));
		} else {
			qitaMoney = 0;
		}
		if (Double.parseDouble(zhekou) > 0) {
			totalMoney = jiajiMoney + qitaMoney;
			double money = (fuwuMoney / 10) * Double.parseDouble(zhekou);
			df.format(money);
			delMoney.setText(df.format(fuwuMoney - money));
			show_money.setText(df.format(totalMoney + money));
		} else {
			totalMoney = jiajiMoney + qitaMoney;
			show_money.setText(df.format(totalMoney + fuwuMoney));
		}

	}

	DecimalFormat df = new DecimalFormat("0.00");

	private void setShow() {
		if (TextUtils.isEmpty(zhekou)) {
			zhekou = "0";
		}
		if (Double.parseDouble(zhekou) > 0) {
			zhekouShow.setVisibility(View.VISIBLE);
			zhekouText.setText(zhekou);
		} else {
			zhekouShow.setVisibility(View.GONE);
		}
		PictureLoad.showImg(this, bean.getLogo(), logo);
		card.setText(bean.getId());
		nick.setText(bean.getName());
		address.setText(bean.getAddress());
		content.setText("我的需求:" + bean.getTeo_rem());
		time.setText(bean.getTeo_ktime());
		name.setText(bean.getService_name());
		card_01.setText(bean.getId());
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
		setResult(1);
		finish();

	}

	@Override
	public void onFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}
}
