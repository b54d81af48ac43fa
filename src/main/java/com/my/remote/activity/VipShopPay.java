/*
 * Confirms and pays for the shop tier chosen in VipShop. The tier, current tier and yearly price
 * arrive as intent extras, and the total is the chosen month count times that price. "sure" either
 * confirms at once when there is no current tier, or first asks ShopDiffImpl what to charge.
 * onSure then routes by pay_type: balance submits directly; type 0 gets a sign from TempPayImpl,
 * pays through PayMoney, then submits in success(); type 1 hands off to WXPayUtils. Renewals go
 * through ShopToVipImpl and upgrades through ShopPayImpl. The fields totalmoeny, chamoeny, pay_id,
 * signId and key_id carry values between these callbacks.
 */
package com.my.remote.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.Item;
import com.my.remote.dao.PersonDiffListener;
import com.my.remote.dao.PersonPayListener;
import com.my.remote.dao.TempPayListener;
import com.my.remote.impl.ShopDiffImpl;
import com.my.remote.impl.ShopPayImpl;
import com.my.remote.impl.ShopToVipImpl;
import com.my.remote.impl.TempPayImpl;
import com.my.remote.util.Base64Util;
import com.my.remote.util.Config;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.PayMoney;
import com.my.remote.util.PopWindowData;
import com.my.remote.util.PopWindowUtils;
import com.my.remote.util.ShowMoneyType;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.my.remote.wxapi.WXPayUtils;

import java.util.HashMap;

public class VipShopPay extends BaseActivity implements PopWindowUtils.selectMonth,PersonDiffListener,DeleteDialog.onSureLinstener, PersonPayListener,PayMoney.successLinter,TempPayListener,ShowMoneyType.onSeleceMoneyType{

	@ViewInject(R.id.vip)private TextView vip;
	@ViewInject(R.id.vip_money)private TextView vip_money;
	@ViewInject(R.id.month)private TextView month_text;
	@ViewInject(R.id.total)private TextView total;
	
	@ViewInject(R.id.pay_img)private ImageView payImg;
	@ViewInject(R.id.password)private EditText password;
	@ViewInject(R.id.pass_show)private LinearLayout passShow;
	
	/**
	 * tag is the target tier (1 to 4), money_num is its yearly price and old_type is the current
	 * tier. Each defaults to 0 when the extra is missing.
	 */
	private int tag,money_num,old_type;
	/**
	 * totalmoeny is the month count times money_num, as a string. chamoeny is the amount actually
	 * charged: the full total for a renewal or first purchase, or the server's figure from
	 * diffSuccess for an upgrade.
	 */
	private String totalmoeny,chamoeny;
	/**
	 * pay_type starts as "0", so the type 0 branch applies until onSelect changes it. month "1"
	 * matches the initial totalmoeny set in onCreate.
	 */
	private String pay_id = "",month = "1",pay_type = "0";
	
	/**
	 * Filled by getSuccess only on the type 0 path. On other paths they stay empty when the submit
	 * parameters are built.
	 */
	private String signId = "",key_id = "";
	private TempPayImpl tempPayImpl;
	private ShopDiffImpl diffImpl;
	private ShopPayImpl payImpl;
	private ShopToVipImpl vipImpl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_pay);
		TitleUtil.initTitle(this, "等级提升");
		tag = getIntent().getIntExtra("tag", 0);
		old_type = getIntent().getIntExtra("old_type", 0);
		money_num = getIntent().getIntExtra("money", 0);
		totalmoeny = money_num+"";
		// Injection must precede showView, which writes to the injected TextViews.
		ViewUtils.inject(this);
		showView();
		diffImpl = new ShopDiffImpl();
		vipImpl = new ShopToVipImpl();
		payImpl = new ShopPayImpl();
		tempPayImpl = new TempPayImpl();
	}
	
	/**
	 * A tag outside 1 to 4 leaves the layout's default texts in place.
	 */
	private void showView(){
		switch (tag) {
		case 1:
			vip.setText("升级铜牌");
			vip_money.setText("10元/年");
			total.setText("10元");
			break;
		case 2:
			vip.setText("升级银牌");
			vip_money.setText("20元/年");
			total.setText("20元");
			break;
		case 3:
			vip.setText("升级金牌");
			vip_money.setText("50元/年");
			total.setText("50元");
			break;
		case 4:
			vip.setText("升级钻石");
			vip_money.setText("100元/年");
			total.setText("100元");
			break;
		default:
			break;
		}
	}
	
	@OnClick({R.id.month,R.id.sure,R.id.show_type,R.id.service_agreement,R.id.wangji_mima})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.wangji_mima:
			startActivity(new Intent(this, PayForgetPassword.class));
			break;
		case R.id.show_type:
			ShowMoneyType.showMoney(this, ShowMoneyType.getThreeMoneyType(), this);
			break;
		case R.id.month:
			PopWindowUtils.showPop(this, month_text, PopWindowData.getMonths(this), this);
			break;
		case R.id.service_agreement:
			startActivity(new Intent(this, Service_Agreement.class));
			break;
		case R.id.sure:
			//升级加钱权限，续费维持原来的
			showDialog();
			// With no current tier there is nothing to offset, so the full total is charged
			// without a server lookup. Otherwise the password travels with the request only when
			// paying from the balance. A pay_type other than "0", "1" or "2" sends no request at
			// all.
			if (old_type == 0) {
				DeleteDialog dialog = new DeleteDialog(this, vip.getText().toString()+"  "+month_text.getText().toString()+"  需要支付"+totalmoeny+"元", this);
				dialog.show();
				chamoeny = totalmoeny;
			}else {
				if (pay_type.equals("2")) {//余额
					diffImpl.getDiffMoney(this, totalmoeny, tag+"",ShowUtil.getText(password),this);
				}else if(pay_type.equals("0") || pay_type.equals("1")){
					diffImpl.getDiffMoney(this, totalmoeny, tag+"","",this);
				}
			}
			
			break;
		default:
			break;
		}
	}
	
	VipPayDialog dialog;
	
	/**
	 * The key listener returns true for every key, including back, so the user cannot dismiss the
	 * dialog. Four messages with what 0 to 3 are queued, each delayed 1000 ms, and only what 3 is
	 * handled.
	 */
	private void showVip(){
		dialog = new VipPayDialog(this, vip.getText().toString());
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return true;
			}
		});
		dialog.show();
        for(int i=0;i<=3;i++){
        	handler.sendEmptyMessageDelayed(i, 1000);
        }
	}
	
	private Handler handler=new Handler(){
        public void handleMessage(Message msg){
              // Handling what 3 dismisses the dialog and returns result code 1, which makes
              // VipShop reload the tier.
              switch(msg.what){
                 case 3:
                	dialog.dismiss();
                	setResult(1);
                	finish();
                	 break;
                    
              }
        }
  };
	
	@Override
	public void select(Item item) {
		month_text.setText(item.getName());
		month = item.getId();
		totalmoeny = Integer.parseInt(item.getId())*money_num+"";
		total.setText(Integer.parseInt(item.getId())*money_num+"元");
	}

	@Override
	public void diffSuccess(String chamoney,String msg) {
		closeDialog();
		// When the target equals the current tier it is a renewal, so the full total is charged.
		// For an upgrade, the server's amount and message fill the confirmation dialog.
		if (old_type == tag) {
			DeleteDialog dialog = new DeleteDialog(this, vip.getText().toString()+"  "+month_text.getText().toString()+"  需要支付"+totalmoeny+"元", this);
			dialog.show();
			chamoeny = totalmoeny;
		}else {
			chamoeny = chamoney;
			DeleteDialog dialog = new DeleteDialog(this, msg, this);
			dialog.show();
		}
	}

	@Override
	public void diffFailed(String msg) {
		ShowUtil.showToash(this, msg);
	}
	
	@Override
	public void onSure() {
		showDialog();
		//余额
		if (pay_type.equals("2")) {
			if ((old_type == tag) || (old_type == 0)) {//续费
				setXuFeiParam();
				vipImpl.upMoney(this, this);
			}else {//升级
				setShengjiParam();
				payImpl.upMoney(this, this);
			}
		} else if(pay_type.equals("0")){ //支付宝
			if (Double.parseDouble(chamoeny) > 0) {
				tempPayImpl.getSign("店铺升级", "", this);
			}else {
				setShengjiParam();
				payImpl.upMoney(this, this);
			}
		}else if(pay_type.equals("1")){ //微信
			HashMap<String, String> lossMap = new HashMap<String, String>();
			if ((old_type == tag) || (old_type == 0)) {//续费
				showDialog();
				lossMap.put("action", "WxPay_shop_tovip");
				lossMap.put("totalmoeny", totalmoeny);
				lossMap.put("type",tag+"");
				lossMap.put("mra_bh", Config.getUserID(this));
				WXPayUtils.payMoney(lossMap, VipShopPay.this);
				closeDialog();
			}else {//升级
				if (Double.parseDouble(chamoeny) > 0) {
					showDialog();
					lossMap.put("action", "WxPay_shop_pay");
					lossMap.put("totalmoeny", totalmoeny);
					lossMap.put("type", tag+"");
					lossMap.put("chamoeny",chamoeny);
					lossMap.put("mra_bh", Config.getUserID(this));
					WXPayUtils.payMoney(lossMap, VipShopPay.this);
					closeDialog();
				}else {//不用花钱
					setShengjiParam();
					payImpl.upMoney(this, this);
				}
			}
		}
	}
	
	/**
	 * pay_type "1" leaves the password as it was. orderid is the MD5 of signId, which is empty
	 * unless getSuccess ran first.
	 */
	private void setXuFeiParam(){
		vipImpl.setMonth(month);
		vipImpl.setPay_id(pay_id);
		vipImpl.setPay_type(pay_type);
		vipImpl.setTotalmoeny(totalmoeny);
		vipImpl.setType(tag + "");
		vipImpl.setOrderid(Base64Util.getMD5Str(signId));
		vipImpl.setKey_id(key_id);
		if (pay_type.equals("2")) {
			vipImpl.setPassword(ShowUtil.getText(password));
		}else if (pay_type.equals("0")) {
			vipImpl.setPassword("");
		}
	}
	
	/**
	 * Sends chamoeny next to totalmoeny, so the server receives both the full price and the
	 * charged difference.
	 */
	private void setShengjiParam(){
		payImpl.setMonth(month);
		payImpl.setPay_id(pay_id);
		payImpl.setPay_type(pay_type);
		payImpl.setTotalmoeny(totalmoeny);
		payImpl.setChamoeny(chamoeny);
		payImpl.setType(tag + "");
		payImpl.setOrderid(Base64Util.getMD5Str(signId));
		payImpl.setKey_id(key_id);
		if (pay_type.equals("2")) {
			payImpl.setPassword(ShowUtil.getText(password));
		}else if (pay_type.equals("0") || pay_type.equals("1")) {
			payImpl.setPassword("");
		}
	}
	@Override
	public void paySuccess(String msg) {
		closeDialog();
		showVip();
		Intent intent = new Intent();
		intent.setAction("VipShop");
		sendBroadcast(intent);
	}

	@Override
	public void payFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}
	
	@Override
	public void success(String result,String pay_id) {
		this.pay_id = pay_id;
		if ((old_type == tag) || (old_type == 0)) {//续费
			setXuFeiParam();
			vipImpl.upMoney(this, this);
		}else {//升级
			setShengjiParam();
			payImpl.upMoney(this, this);
		}
	}

	@Override
	public void getSuccess(String key_id, String orderid) {
		//签名
		this.signId = orderid;
		this.key_id = key_id;
		closeDialog();
		PayMoney payMoney = new PayMoney(this,this);
		String price = chamoeny;
		payMoney.pay("56异地-店铺升级支付", Double.parseDouble(price));
	}
	
	@Override
	public void error() {
		closeDialog();
		ShowUtil.showToash(VipShopPay.this, "请求超时，请检查网络后重试");
	}
	
	@Override
	public void onSelect(Item item) {
		pay_type = item.getId();
		if (pay_type.equals("0")) {
			payImg.setImageResource(R.drawable.pay_01);
			passShow.setVisibility(View.GONE);
		}else if (pay_type.equals("2")){
			payImg.setImageResource(R.drawable.zhanghuyue);
			passShow.setVisibility(View.VISIBLE);
		}else if (pay_type.equals("1")){
			payImg.setImageResource(R.drawable.pay_03);
			passShow.setVisibility(View.GONE);
		}
	}
}
