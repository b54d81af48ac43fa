/*
 * Lets the service side set the prices of an order and open it. onCreate fills the screen from the
 * parcelled bean and computes the total once. It then attaches watchers that recompute the total
 * on every change to the three price boxes. The discount "zhekou" is on a ten scale and applies
 * only to the base service fee; the urgent and other fees are added unchanged. On accept, the
 * amounts are formatted to two decimals and sent through openImpl, and success returns result 1
 * and closes.
 */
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

import java.text.DecimalFormat;

/**
 * 操作价钱
 * 
 * 添加多项功能等
 * 
 */
public class CustomerEmployChange extends BaseActivity implements StringListener
{
	public static final String ACTION = "rcAjax_detail_openorder";

	// 服务单号
	@ViewInject(R.id.card)
	private TextView card;
	// 服务单号
	@ViewInject(R.id.card_01)
	private TextView card_01;
	// 服务员姓名
	@ViewInject(R.id.nick)
	private TextView nick;
	// 服务员头像
	@ViewInject(R.id.logo)
	private ImageView logo;
	// 服务地址
	@ViewInject(R.id.address)
	private TextView address;
	// 服务内容
	@ViewInject(R.id.content)
	private TextView content;
	// 服务状态
	@ViewInject(R.id.tag_text)
	private TextView tag_text;
	// 下单时间
	@ViewInject(R.id.time)
	private TextView time;
	// 员工姓名
	@ViewInject(R.id.name)
	private TextView name;
	// 服务备注
	@ViewInject(R.id.fuwu_content)
	private EditText fuwu_content;
	// 基本服务费
	@ViewInject(R.id.fuwu_money)
	private EditText fuwu_money;
	// 加急费用
	@ViewInject(R.id.jiaji_money)
	private EditText jiaji_money;
	// 其他费用
	@ViewInject(R.id.qita_money)
	private EditText qita_money;
	// 备注
	@ViewInject(R.id.beizhu)
	private EditText beizhu;

	// 总计
	@ViewInject(R.id.show_money)
	private TextView show_money;
	@ViewInject(R.id.zhekou_show)
	private LinearLayout zhekouShow;
	@ViewInject(R.id.zhekou)
	private TextView zhekouText;
	@ViewInject(R.id.del_money)
	private TextView delMoney;
	@ViewInject(R.id.accpet)
	private LinearLayout accpet;

	/**
	 * These hold the last parsed amounts. showMoney sets one to 0 when its box is empty.
	 */
	private double fuwuMoney = 0.00;
	private double jiajiMoney = 0.00;
	private double qitaMoney = 0.00;
	private double totalMoney = 0.00;
	/**
	 * Every amount shown or sent is formatted to two decimal places.
	 */
	DecimalFormat df = new DecimalFormat("0.00");

	/**
	 * setShow replaces an empty value with "0". Every later parseDouble of zhekou depends on that
	 * step having run.
	 */
	private String zhekou;

	private CustomerEmployDetailBean bean;

	private CustomerEmployOpenImpl openImpl;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_employ_accpet);
		// The bean must be present in the intent; its zhekou, prices and labels are read with no
		// null check.
		bean = getIntent().getParcelableExtra("bean");
		zhekou = bean.getZhekou();
		ViewUtils.inject(this);
		EdittextUtil.setPricePoint(fuwu_money);
		EdittextUtil.setPricePoint(jiaji_money);
		EdittextUtil.setPricePoint(qita_money);
		openImpl = new CustomerEmployOpenImpl();
		// setShow fills the boxes before the watchers exist, so showMoney is run once to take
		// their amounts.
		setShow();
		showMoney();
		changeMoney();
	}

	@OnClick({ R.id.accpet })
	private void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.accpet:
			// This checks the displayed total, so the test applies to the discounted sum, not to
			// the raw base fee.
			if (Double.parseDouble(ShowUtil.getText(show_money)) <= 0)
			{
				ShowUtil.showToash(this, "输入的订单金额必须大于0");
			} else
			{
				// Only the service description is required. Empty price boxes count as zero, and
				// the remark may be empty.
				if (ShowUtil.noEmpty(fuwu_content))
				{
					showDialog();
					openImpl.setId(bean.getId());
					openImpl.setContent(ShowUtil.getText(fuwu_content));
					openImpl.setFuwu_money(df.format(fuwuMoney));
					openImpl.setJiaji_money(df.format(jiajiMoney));
					openImpl.setQita_money(df.format(qitaMoney));
					openImpl.setFw_des(ShowUtil.getText(beizhu));
							
					// With a fee of 200 and zhekou "8", this sends 200 / 10 * 8 = 160.00. With no
					// discount, the full fee is sent as the discounted amount.
					if (Double.parseDouble(zhekou) > 0)
					{
						openImpl.setZhekou_money(df.format(fuwuMoney / 10
								* Double.parseDouble(zhekou)));
					} else
					{
						openImpl.setZhekou_money(df.format(fuwuMoney));
					}
					openImpl.setZhekou(zhekou);
					openImpl.openOrder(ACTION, this, this);
				} else
				{
					ShowUtil.showToash(this, "请填写以上完整内容");
				}
			}

			break;

		default:
			break;
		}
	}

	/**
	 * edittext内容变化监听
	 */
	private void changeMoney()
	{
		EdittextUtil.setPricePoint(fuwu_money);
		EdittextUtil.setPricePoint(jiaji_money);
		EdittextUtil.setPricePoint(qita_money);
		fuwu_money.addTextChangedListener(new TextWatcher()
		{

			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				showMoney();
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}

			public void afterTextChanged(Editable s)
			{
			}
		});
		jiaji_money.addTextChangedListener(new TextWatcher()
		{

			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				showMoney();
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{

			}

			public void afterTextChanged(Editable s)
			{

			}
		});
		qita_money.addTextChangedListener(new TextWatcher()
		{

			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				showMoney();
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{

			}

			public void afterTextChanged(Editable s)
			{

			}
		});
	}

	/**
	 * 给予计算和显示
	 */
	private void showMoney()
	{
		// An empty box counts as 0. Non-empty text goes straight to parseDouble.
		if (ShowUtil.noEmpty(fuwu_money))
		{
			fuwuMoney = Double.parseDouble(ShowUtil.getText(fuwu_money));
		} else
		{
			fuwuMoney = 0.00;
		}

		if (ShowUtil.noEmpty(jiaji_money))
		{
			jiajiMoney = Double.parseDouble(ShowUtil.getText(jiaji_money));
		} else
		{
			jiajiMoney = 0.00;
		}

		if (ShowUtil.noEmpty(qita_money))
		{
			qitaMoney = Double.parseDouble(ShowUtil.getText(qita_money));
		} else
		{
			qitaMoney = 0.00;
		}

		// Worked example: fee 100, urgent 20, other 10 and zhekou "9" give money = 90, delMoney
		// 10.00 and show_money 120.00.
		if (Double.parseDouble(zhekou) > 0)
		{
			totalMoney = jiajiMoney + qitaMoney;
			double money = fuwuMoney / 10 * Double.parseDouble(zhekou);
			df.format(money);
			delMoney.setText(df.format((fuwuMoney - money)));
			show_money.setText(df.format((totalMoney + money)));
		} else
		{
			// With no discount, delMoney is not updated, and its panel stays hidden as set in
			// setShow.
			totalMoney = jiajiMoney + qitaMoney;
			show_money.setText(df.format((totalMoney + fuwuMoney)));
		}
	}

	/**
	 * 显示原有的数据
	 */
	private void setShow()
	{
		// This must run before any parse of zhekou, here and in showMoney.
		if (TextUtils.isEmpty(zhekou))
		{
			zhekou = "0";
		}
		if (Double.parseDouble(zhekou) > 0)
		{
			zhekouShow.setVisibility(View.VISIBLE);
			zhekouText.setText(zhekou);
			// This is the saving on the bean's original fee: a fee of 200 with zhekou "8" shows
			// 200 * 2 / 10 = 40.00. The bean's fee string is parsed directly here, unlike the box
			// values.
			delMoney.setText(df.format((Double.parseDouble(bean.getFuwu_money()) * (10 - Double
					.parseDouble(zhekou))) / 10));
		} else
		{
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
		fuwu_content.setText(bean.getService_content());
		// These texts are set before changeMoney adds the watchers, so they do not trigger a
		// recompute.
		fuwu_money.setText(bean.getFuwu_money());
		jiaji_money.setText(bean.getJiaji_money());
		qita_money.setText(bean.getQita_money());
		// The bean's total is replaced by the showMoney call that onCreate makes right after
		// setShow.
		show_money.setText(bean.getShow_money());
		// Status codes 0 to 9 map to labels. Any other code leaves tag_text as the layout set it.
		switch (bean.getTeo_sta())
		{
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

	public void onSuccess(String msg)
	{
		closeDialog();
		// Result code 1 tells the calling screen that the order was opened.
		setResult(1);
		finish();
	}

	public void onFailed(String msg)
	{
		closeDialog();
		ShowUtil.showToash(this, msg);
	}
}
