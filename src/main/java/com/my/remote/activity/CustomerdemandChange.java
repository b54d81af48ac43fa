/*
 * Collects a service description, three fees and a note for the demand passed in the intent extra
 * "bean", and sends them through grAjax_detail_openorderImpl as the response to that demand.
 * onCreate injects the views, applies setPricePoint to the fee fields, fills the read-only header
 * from the bean and attaches focus listeners that keep show_money equal to the sum of the fees.
 * Clicking the accept button validates the input, opens a dialog and sends the request with this
 * activity as listener. The success callback returns result code 1 and closes the screen; the
 * failure callback shows the returned message.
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
import com.my.remote.bean.CustomerdemandOrderBeandetail;
import com.my.remote.dao.grAjax_detail_openorderListener;
import com.my.remote.impl.grAjax_detail_openorderImpl;
import com.my.remote.util.EdittextUtil;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

/**
 * 受理
 * 修改价格
 * */
public class CustomerdemandChange extends BaseActivity implements
		grAjax_detail_openorderListener {

	// logo
	@ViewInject(R.id.logo)
	private ImageView logo;
	// 单号
	@ViewInject(R.id.card)
	private TextView card;
	// 店铺
	@ViewInject(R.id.nick)
	private TextView nick;
	// 地址
	@ViewInject(R.id.address)
	private TextView address;
	// 标签
	@ViewInject(R.id.tag_text)
	private TextView tag_text;
	// 需求
	@ViewInject(R.id.content)
	private TextView content;
	// 发布时间
	@ViewInject(R.id.time)
	private TextView time;
	// 用户名
	@ViewInject(R.id.name)
	private TextView name;
	// 需求单号
	@ViewInject(R.id.card_01)
	private TextView card_01;
	// 返回
	@ViewInject(R.id.back)
	private LinearLayout back;
	// 服务内容
	@ViewInject(R.id.fuwu_content)
	private EditText fuwu_content;
	// 服务费用
	@ViewInject(R.id.fuwu_money)
	private EditText fuwu_money;
	// 加急部分费用
	@ViewInject(R.id.jiaji_money)
	private EditText jiaji_money;
	// 其他费用
	@ViewInject(R.id.qita_money)
	private EditText qita_money;
	// 总计
	@ViewInject(R.id.show_money)
	private TextView show_money;
	// 接单
	@ViewInject(R.id.accpet)
	private LinearLayout accpet;
	// 备注
	@ViewInject(R.id.beizhu)
	private EditText beizhu;
	// 需求参数
	private CustomerdemandOrderBeandetail bean;
	/**
	 * Last computed fee sum; overwritten from the three fields each time setTotalMoney runs.
	 */
	private double totalMoney = 0.00;
	// 回应需求 方法
	private grAjax_detail_openorderImpl openImpl;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deal_with_customer_demand);
		// Read before setShow, which fills the header from it; its id is later sent as the order
		// id.
		bean = getIntent().getParcelableExtra("bean");
		// The annotated fields are null until injection, so every view access comes after this.
		ViewUtils.inject(this);
		TitleUtil.setOnfininsh(back, this);
		EdittextUtil.setPricePoint(fuwu_money);
		EdittextUtil.setPricePoint(jiaji_money);
		EdittextUtil.setPricePoint(qita_money);
		openImpl = new grAjax_detail_openorderImpl();
		setShow();
		// show_money keeps the layout's initial text until the first focus change on a fee field.
		changeMoney();
	}

	@OnClick({ R.id.accpet })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.accpet:
			// 回应需求
			if (!ShowUtil.noEmpty(fuwu_content) || !ShowUtil.noEmpty(fuwu_money)
					|| !ShowUtil.noEmpty(jiaji_money)
					|| !ShowUtil.noEmpty(qita_money)) {
				ShowUtil.showToash(CustomerdemandChange.this, "请填写以上完整内容");
			} else {
				// Every value is read from the fields at click time and copied into openImpl,
				// which is reused across clicks.
				showDialog();
				openImpl.setId(bean.getId());
				openImpl.setContent(ShowUtil.getText(fuwu_content));
				openImpl.setFuwu_money(ShowUtil.getText(fuwu_money));
				openImpl.setJiaji_money(ShowUtil.getText(jiaji_money));
				openImpl.setQita_money(ShowUtil.getText(qita_money));
				// beizhu is sent even when empty, as it is not part of the check above.
				openImpl.setFw_des(ShowUtil.getText(beizhu));
				openImpl.grAjax_detail_openorder(CustomerdemandChange.this,
						CustomerdemandChange.this);
			}
			break;
		}
	}

	// 金额改变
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

	// 计算总金额
	private void setTotalMoney() {
		totalMoney = 0.00;
		// 未填写的金额补0
		if (!ShowUtil.noEmpty(fuwu_money)) {
			// A fee that fails the noEmpty check is replaced with "0" in the field itself, visible
			// to the user, before the sum below parses it.
			fuwu_money.setText("0");
		}
		if (!ShowUtil.noEmpty(jiaji_money)) {
			jiaji_money.setText("0");
		}
		if (!ShowUtil.noEmpty(qita_money)) {
			qita_money.setText("0");
		}
		// The decimal sum is exact and converted to double only at the end, e.g. "0.1" + "0.2" +
		// "0" gives 0.3 rather than 0.30000000000000004; the display uses Java's default double
		// text, so a sum of 20 shows as "20.0".
		totalMoney = new BigDecimal(ShowUtil.getText(fuwu_money))
				.add(new BigDecimal(ShowUtil.getText(jiaji_money)))
				.add(new BigDecimal(ShowUtil.getText(qita_money))).doubleValue();
		show_money.setText("" + totalMoney);
	}

	/**
	 * 设置页面值
	 */
	private void setShow() {
		// 加载logo
		PictureLoad.showImg(this, bean.getLogo(), logo);
		// id
		card.setText(bean.getId());
		// 店铺名
		nick.setText(bean.getName());
		// 地址
		address.setText(bean.getTwn_city());
		// 内容
		content.setText("客户需求:" + bean.getTwm_des());
		// 发布时间
		time.setText(bean.getTwm_fbtime());
		// 用户名
		name.setText(bean.getService_acct());
		// 需求单号
		card_01.setText(bean.getId());
		// 根据需求的状态显示标签
		switch (bean.getTwm_zt()) {
		// Status codes 0 to 9 each map to a label; any other value leaves the label unchanged.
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
	public void grAjax_detail_openordersuccess(String msg) {
		// 关闭对话框
		closeDialog();
		// Result code 1 is set only here, on success.
		setResult(1);
		finish();
	}

	@Override
	public void grAjax_detail_openorderfail(String msg) {
		// 关闭对话框 显示原因
		closeDialog();
		// The form keeps its values after a failure, so the request can be sent again.
		ShowUtil.showToash(CustomerdemandChange.this, msg);
	}

}
