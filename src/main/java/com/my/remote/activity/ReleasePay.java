/*
 * Final step of publishing a request: shows the ReleaseBean passed as the parcelable extra bean,
 * prices optional extras and submits through PayReleaseImpl. The user may pick one top tag (2, 5
 * or 10 for 1, 3 or 7 days) and a 50 deposit, unless the server reports a deposit already paid.
 * The money view holds the running total, while getTopMoney and the deposit toggle keep
 * payReleaseImpl and the day, daymoeny and chengyijin fields in step. Submitting needs a pay
 * method and the agreement box; a zero total uploads at once, otherwise the chosen method pays
 * first.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.my.remote.R;
import com.my.remote.adapter.PhotoShowAdapter;
import com.my.remote.bean.ReleaseBean;
import com.my.remote.dao.Is_chengyijinListener;
import com.my.remote.dao.PayReleaseListener;
import com.my.remote.dao.TempPayListener;
import com.my.remote.impl.Is_chengyijinImpl;
import com.my.remote.impl.PayReleaseImpl;
import com.my.remote.impl.TempPayImpl;
import com.my.remote.util.Base64Util;
import com.my.remote.util.Config;
import com.my.remote.util.GridViewHeight;
import com.my.remote.util.PayMoney;
import com.my.remote.util.PictureUtil;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.my.remote.wxapi.WXPayUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ReleasePay extends BaseActivity implements PayReleaseListener,PayMoney.successLinter,Is_chengyijinListener,TempPayListener{

	@ViewInject(R.id.title1)
	private TextView title1;
	@ViewInject(R.id.content)
	private TextView content;
	@ViewInject(R.id.photo_grid)
	private GridViewHeight photo_grid;// 显示图片的控件
	@ViewInject(R.id.money)
	private TextView money;// 显示价格的控件
	@ViewInject(R.id.catogey)
	private TextView catogey;
	@ViewInject(R.id.check)
	private CheckBox checkBox;
	@ViewInject(R.id.city)
	private TextView city;
	@ViewInject(R.id.type)
	private TextView type;
	@ViewInject(R.id.show_psw)
	private LinearLayout show_psw;
	@ViewInject(R.id.password)
	private EditText password;
	
	private PhotoShowAdapter adapter;
	private ArrayList<Bitmap> arrayList;
	private Bitmap bitmap;
	
	
	@ViewInject(R.id.top_1)
	private TextView top1;// 标签1
	@ViewInject(R.id.top_2)
	private TextView top2;// 标签2
	@ViewInject(R.id.top_3)
	private TextView top3;// 标签3

	@ViewInject(R.id.chengxin)
	private CheckBox chengxin;// 诚意金
	
	/**
	 * Currently selected top tag, or null for none; getTopMoney derives the price and days from
	 * which view it is.
	 */
	private TextView currout = null;// 当前选择的标签
	/**
	 * Set by the Is_chengyijin callbacks; while true, the deposit is never added to the total.
	 */
	private boolean haveChengyijin = false;// 是否交过诚意金
	/**
	 * 0 means no method chosen yet and blocks submission; 1, 2 and 3 follow the pay_01 to pay_03
	 * buttons.
	 */
	private int pay_select = 0;// 支付方式
	
	
	private Is_chengyijinImpl chengyijinImpl;// 查询是否交过诚意金
	private PayReleaseImpl payReleaseImpl;
	private ReleaseBean bean;
	/**
	 * signId and key_id stay empty until getSuccess fills them, so uploads that skip that step
	 * send empty strings.
	 */
	private String signId="";
	private PayMoney payMoney;// 调取支付接口
	private String key_id="";
	private String chengyijin="0",day="0",daymoeny="0";
	private TempPayImpl payImpl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.release_pay);
		TitleUtil.initTitle(this, "下一步");
		ViewUtils.inject(this);
		// The caller must pass the ReleaseBean under the key bean; everything in initSet reads
		// from it.
		bean=getIntent().getExtras().getParcelable("bean");
		initSet();
	}

	private void initSet() {
		payImpl=new TempPayImpl();
		payMoney = new PayMoney(this, this);
		chengyijinImpl=new Is_chengyijinImpl();
		// The answer arrives through haveChengyijin, noChengyijin or Is_chengyijinfail, and may
		// change the total already shown.
		chengyijinImpl.is_chengyijin(this, this);
		payReleaseImpl=new PayReleaseImpl();
		payReleaseImpl.setId(bean.getId());
		// Zero defaults, so an upload with no deposit and no tag still carries every field.
		payReleaseImpl.setMoney("0");
		payReleaseImpl.setDay("0");
		payReleaseImpl.setDaymoney("0");
		title1.setText(bean.getTitle());
		content.setText(bean.getContent());
		catogey.setText(bean.getCategory());
		city.setText(bean.getCity());
		type.setText(bean.getType());
		
		arrayList = new ArrayList<Bitmap>();
		for(int i=0;i<bean.getArrayList().size();i++){
			bitmap=PictureUtil.getSmallBitmap(bean.getArrayList().get(i).getPath());
			arrayList.add(bitmap);
		}
		 adapter = new PhotoShowAdapter(this, arrayList, R.layout.photo_item);
		photo_grid.setAdapter(adapter);
	}


	@OnCompoundButtonCheckedChange({ R.id.chengxin, R.id.pay_01, R.id.pay_02, R.id.pay_03 })
	private void onCheckedChange(CompoundButton v, boolean boo) {
		switch (v.getId()) {
		case R.id.chengxin:
			// Once a deposit is on record the box is locked and ignored here, so the total stays
			// tag-only.
			if (!haveChengyijin) {
				// The + is evaluated left to right, so with the 3-day tag the int sum 5+50 is
				// formed first and shown as 55; getTopMoney also refreshes the day fields.
				if (boo) {
					//如果选择了诚意金
					money.setText(getTopMoney()+50+"");
					payReleaseImpl.setMoney("50");
					chengyijin="50";
				} else {
					money.setText(getTopMoney()+"");
					//否则
					payReleaseImpl.setMoney("0");
					chengyijin="0";
				}
			}

			break;
		case R.id.pay_01:
			// Only the newly checked button acts; unchecking a pay button leaves pay_select as it
			// was.
			if (boo) {
				pay_select = 1;
				show_psw.setVisibility(View.GONE);
			}
			break;
		case R.id.pay_02:
			if (boo) {
				pay_select = 2;
				show_psw.setVisibility(View.GONE);
			}
			break;
		case R.id.pay_03:
			if (boo) {
				pay_select = 3;
				// Only pay_03 shows the password row, which submission case 3 reads.
				show_psw.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	@OnClick({ R.id.top_1, R.id.top_2, R.id.top_3, R.id.updata,R.id.forget_pay})
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_1:
			getSelect(top1);
			break;
		case R.id.top_2:
			getSelect(top2);
			break;
		case R.id.top_3:
			getSelect(top3);
			break;
		case R.id.updata:
			if (pay_select==0) {
				ShowUtil.showToash(this, "请选择支付方式");
				return;
			}
			if(!checkBox.isChecked()){
				ShowUtil.showToash(this, "请同意《56异地服务协议》");
				return;
			}
			switch (pay_select) {
			// With a positive total, method 1 runs getSign, then getSuccess, then payMoney.pay,
			// then success, which sets key id and order id again before uploading; the values set
			// here matter only for a zero total.
			case 1:
				payReleaseImpl.setPassword("");
				payReleaseImpl.setPay_id("");
				payReleaseImpl.setPay_type("0");
				payReleaseImpl.setKey_id(key_id);
				payReleaseImpl.setOrderid(signId);
				if(Double.parseDouble(money.getText().toString())<=0){
					payReleaseImpl.upData(this, this);	
				}else{
					payImpl.getSign("发布需求", "", this);			
				} 
				break;
			case 2:
				payReleaseImpl.setPassword("");
				payReleaseImpl.setPay_id("");
				payReleaseImpl.setOrderid(signId);
				payReleaseImpl.setKey_id(key_id);
				payReleaseImpl.setPay_type("1");
				if(Double.parseDouble(money.getText().toString())<=0){
					showDialog();
					payReleaseImpl.upData(this, this);	
				}else{
					// With a positive total, method 2 hands the amounts to WXPayUtils and closes
					// this screen straight away, so no upload result is shown here.
					HashMap<String, String>map=new HashMap<String, String>();
					map.put("action", "WxPay_paysuccess");
					map.put("moeny", chengyijin);
					map.put("id",bean.getId());
					map.put("mra_bh", Config.getUserID(this));
					map.put("day", day);
					map.put("daymoeny", daymoeny);
					WXPayUtils.payMoney(map,this);
					finish();
				}
				break;
			case 3:
				// Method 3 uploads directly with the typed password and pay type 2, whatever the
				// total.
				if (ShowUtil.getText(password).equals("")) {
					ShowUtil.showToash(this, "请输入支付密码");
					break;
				}
				else{
					showDialog();
					payReleaseImpl.setKey_id(key_id);
					payReleaseImpl.setOrderid(signId);
					payReleaseImpl.setPay_type("2");
					payReleaseImpl.setPassword(ShowUtil.getText(password));
					payReleaseImpl.setPay_id("");
					payReleaseImpl.upData(this, this);
					
				}
			}
			break;
		case R.id.forget_pay:
			startActivity(new Intent(this, PayForgetPassword.class));
			break;
		default:
			break;
		}
	}

	/**
	 * 设置置顶标签
	 * */
	private void getSelect(TextView v) {
		// Tapping the selected tag clears it, and tapping another tag moves the selection; the
		// total is then recomputed, adding the deposit only when its box is checked and no deposit
		// has been paid.
		if (currout == null) {
			currout = v;
			currout.setSelected(true);
		} else if (currout != null && !currout.equals(v)) {
			v.setSelected(true);
			currout.setSelected(false);
			currout = v;
		} else if (currout != null && currout.equals(v)) {
			v.setSelected(false);
			currout = null;
		}

		if (chengxin.isChecked() && !haveChengyijin) {
			money.setText(getTopMoney() + 50 + "");

		} else {
			money.setText(getTopMoney() + "");
		}
	}

	/**
	 * 获取打钩的置顶标签的价格
	 * */
	private int getTopMoney() {
		// Besides returning the price, each branch writes the matching day count and amount into
		// payReleaseImpl and the day fields, so every call also commits the tag choice; for
		// example, top3 gives 10, day 7 and daymoney 10.
		int topMoney = 0;
		if (currout == null) {
			topMoney = 0;
			payReleaseImpl.setDay("0");
			payReleaseImpl.setDaymoney("0");
			day="0";
			daymoeny="0";
		}else if (currout.equals(top1)) {
			topMoney = 2;
			payReleaseImpl.setDay("1");
			payReleaseImpl.setDaymoney("2");
			day="1";
			daymoeny="2";
		} else if (currout.equals(top2)) {
			topMoney = 5;
			payReleaseImpl.setDay("3");
			payReleaseImpl.setDaymoney("5");
			day="3";
			daymoeny="5";
		} else if (currout.equals(top3)) {
			topMoney = 10;
			payReleaseImpl.setDay("7");
			payReleaseImpl.setDaymoney("10");
			day="7";
			daymoeny="10";
		}
		
		return topMoney;
	}

	@Override
	public void paySuccess(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
		finish();
	}

	@Override
	public void payFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void noChengyijin() {
		haveChengyijin = false;
	}

	@Override
	public void haveChengyijin() {
		// Set before setChecked, because checking the box fires onCheckedChange, which must see
		// the flag and skip adding 50.
		haveChengyijin = true;
		chengxin.setChecked(true);
		chengxin.setEnabled(false);
		money.setText(getTopMoney() + "");
		// A deposit already paid is not charged again, so the money sent is reset to 0.
		payReleaseImpl.setMoney("0");
		chengyijin="0";
	}

	@Override
	public void Is_chengyijinfail(String msg) {
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void getSuccess(String key_id, String orderid) {
		// The order id is hashed with Base64Util.getMD5Str and kept for the later upload; the pay
		// call then charges the total currently shown.
		signId = Base64Util.getMD5Str(orderid);
		this.key_id = key_id;
		closeDialog();
		payMoney.pay("56异地-发布需求", Double.parseDouble(money.getText().toString()));
	}

	@Override
	public void success(String result, String pay_id) {
		// Reached after payMoney reports success; the upload carries the returned pay id with the
		// stored key and order ids.
		payReleaseImpl.setPay_id(pay_id);
		payReleaseImpl.setKey_id(key_id);
		payReleaseImpl.setOrderid(signId);
		showDialog();
		payReleaseImpl.upData(this, this);
	}

	@Override
	public void error() {
		closeDialog();
		ShowUtil.showToash(this, "请求超时，请检查网络后重试");
	}
}
