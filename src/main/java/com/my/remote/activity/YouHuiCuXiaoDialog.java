/*
 * Dialog-style screen for claiming a coupon: it reads the coupon id and shop name from the
 * starting intent, loads the coupon detail, then lets the user pick a quantity and submit a claim.
 * getdata fills bean through setparams, and the plus and confirm buttons do nothing until bean is
 * set, so no claim is sent before the detail has loaded. The quantity starts at 1 and the buttons
 * keep it between 1 and the maximum the detail reports. A successful claim shows the server
 * message and closes the screen; a status 0 reply leaves it open.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.YHQuanDetailBean;
import com.my.remote.love.bean.StringBean;
import com.my.remote.love.net.ImageLoader;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.CircularImage;
import com.my.remote.util.Config;
import com.my.remote.util.ShowUtil;

import java.util.HashMap;

public class YouHuiCuXiaoDialog extends DialogBaseActivity {
	@ViewInject(R.id.moneynum)
	private TextView moneynum;
	@ViewInject(R.id.dikounum)
	private TextView dikounum;
	@ViewInject(R.id.timestart)
	private TextView timestart;
	@ViewInject(R.id.timeend)
	private TextView timeend;
	@ViewInject(R.id.content)
	private TextView content;
	@ViewInject(R.id.imgtou)
	private CircularImage imgtou;
	@ViewInject(R.id.shopname)
	private TextView shopname;
	@ViewInject(R.id.zuiduonum)
	private TextView zuiduonum;

	@ViewInject(R.id.add)
	private TextView add;
	@ViewInject(R.id.num)
	private TextView numtext;
	@ViewInject(R.id.jianshao)
	private TextView jianshao;
	@ViewInject(R.id.dis)
	private TextView dis;
	@ViewInject(R.id.show)
	private LinearLayout show;
	/**
	 * Quantity to claim; the buttons copy it into numtext, whose text is what tijiaoData sends.
	 */
	private int number = 1;
	/**
	 * Coupon id from the intent extra "bh", used for the detail request.
	 */
	private String sic_bh;
	/**
	 * Coupon detail from the server; null until the first load with status 1.
	 */
	private YHQuanDetailBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lijilingqu_dialog);
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		// Covers the layout with the loading state until setparams or a status 0 reply calls
		// onDone.
		onLoading(show);
		sic_bh = getIntent().getStringExtra("bh");
		shopname.setText("" + getIntent().getStringExtra("shopname"));
		getdata();
	}

	@OnClick({ R.id.add, R.id.dis, R.id.jianshao, R.id.sure })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.dis:// 取消
			finish();
			break;
		case R.id.add:// 加
			if (bean == null) {
				break;
			}
			// Upper bound is sic_mapy parsed as an int; with a maximum of 3 the count goes 1, 2, 3
			// and a fourth press shows the toast instead.
			if (number < Integer.parseInt(bean.getSic_mapy().toString())) {
				number = number+1;
				numtext.setText(""+number);
			} else {
				ShowUtil.showToash(this, "领取的数量不能大于" + bean.getSic_mapy().toString());
			}
			break;
		case R.id.jianshao:
			// Lower bound is 1, so the count never drops to zero.
			if (number > 1) {
				number = number - 1;
				numtext.setText(""+number);
			} else {
				ShowUtil.showToash(this, "领取的数量不能小于1");
			}
			break;
		case R.id.sure:// 确定
			// Ignored until the detail has loaded, since the claim reads its fields from bean.
			if (bean == null) {
				break;
			}
			showDialog();
			tijiaoData();
			break;
		}

	}

	private void getdata() {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("action", "youhui_apply_detail");
		data.put("sic_bh", "" + sic_bh);
		NetCall.getInstance(this).get(data,
				new UIReFlashHandle<YHQuanDetailBean>(
						new MyDataListener<YHQuanDetailBean>() {

							@Override
							public void onSuccess(YHQuanDetailBean t) {
								// Status 0 ends loading and shows the server message; status 1
								// fills the views; any other status leaves the loading state
								// showing.
								switch (t.getStatus()) {
								case 0: // 失败
									onDone();
									ShowUtil.showToash(YouHuiCuXiaoDialog.this,
											t.getMsg());
									break;
								case 1: // 成功
									setparams(t);
									break;

								default:
									break;
								}

							}

							@Override
							public void onFailed(String msg) {
								ShowUtil.showToash(YouHuiCuXiaoDialog.this, msg);
							}

							@Override
							public void onErrorNet(String msg) {
								onError();
								// Sets the error view's retry button to show loading and fetch the
								// detail again.
								nohavenet();

							}
						}, YHQuanDetailBean.class));
	}

	protected void setparams(YHQuanDetailBean t) {
		bean = t;

		moneynum.setText(t.getSic_val());
		dikounum.setText(t.getSic_lmu());
		timestart.setText(t.getSic_ktime());
		timeend.setText(t.getSic_etime());
		// Shows the same maximum the plus button checks against.
		zuiduonum.setText("当前最多可领取" + t.getSic_mapy() + "张");
		content.setText("已有" + t.getHuiyuancount() + "位会员，共领取"
				+ t.getHuiyuanlingcount() + "张");
		ImageLoader.loadImageNoCache(this, t.getImg(), imgtou);
		onDone();

	}

	protected void nohavenet() {
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				getdata();
			}
		});
	}

	private void tijiaoData() {
		HashMap<String, String> TJdata = new HashMap<String, String>();
		TJdata.put("action", "youhui_apply");
		TJdata.put("mra_bh", Config.getUserID(this));
        // Quantity is read from the displayed text, which the plus and minus buttons keep equal to
        // number.
        TJdata.put("sis_snb", numtext.getText().toString());// 领取数量
		TJdata.put("sis_ktime", "" + bean.getSic_ktime());// 开始时间
		TJdata.put("sis_etime", "" + bean.getSic_etime());// 结束时间
		TJdata.put("fx_msi_bh", "" + bean.getFx_msi_bh());
		TJdata.put("sic_bh", "" + bean.getSic_bh());

		NetCall.getInstance(this).get(TJdata,
				new UIReFlashHandle<StringBean>(new MyDataListener<StringBean>() {

					@Override
					public void onSuccess(StringBean t) {
						switch (t.getStatus()) {
						case 0: // 失败
							 closeDialog();
							ShowUtil.showToash(YouHuiCuXiaoDialog.this,
									t.getMsg());
							break;
						// Success closes the screen; status 0 keeps it open so the user can change
						// the quantity and submit again.
						case 1: // 成功
							 closeDialog();
							ShowUtil.showToash(YouHuiCuXiaoDialog.this,
									t.getMsg());
							finish();
							break;
						default:
							break;
						}

					}

					@Override
					public void onFailed(String msg) {
						ShowUtil.show(YouHuiCuXiaoDialog.this, msg);
						closeDialog();

					}

					@Override
					public void onErrorNet(String msg) {
						ShowUtil.show(YouHuiCuXiaoDialog.this, msg);
						closeDialog();

					}
				}, StringBean.class));
	}

	protected void notijiaohavenet() {
		// Sets the error view's retry button to resend the claim.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tijiaoData();
			}
		});
	}
}
