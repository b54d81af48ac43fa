/*
 * Shows an order form for one shop service, loads that service's details and the user's coupon,
 * and works out the price to pay as the user types an amount. onCreate wires the views, then
 * initView starts two loads: the coupon query answers through youhuiSuccess or youhuiFailed and
 * sets mocBh, and getServer fills bean through setServerView. jisuanMoney picks which of the four
 * discounts apply and ticks their boxes. Each box change runs showMoney, which recomputes the
 * totals through setMoney using the boxes as they stand. The confirm button copies the amounts and
 * the chosen discount ids into a shared Intent for the payment screen, whose result can close this
 * one.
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
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.XiaDanServerBean;
import com.my.remote.dao.YiDiYouhuiListener;
import com.my.remote.impl.YiDiYouhuiImpl;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.CircularImage;
import com.my.remote.util.Config;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.DeleteDialog.onSureLinstener;
import com.my.remote.util.EdittextUtil;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShowUtil;

import java.util.HashMap;

public class FaceServerXiaDan extends BaseActivity implements YiDiYouhuiListener{
	private Context context = this;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.img)
	private  ImageView img;
	@ViewInject(R.id.name)
	private  TextView name;
	@ViewInject(R.id.address)
	private  TextView address;
	@ViewInject(R.id.juli)
	private  TextView juli;
	@ViewInject(R.id.callphone)
	private  TextView callphone;
	@ViewInject(R.id.shop_dizhi) 
	private TextView shop_dizhi;
	@ViewInject(R.id.shop_tou) 
	private CircularImage shop_tou;
	@ViewInject(R.id.shop_name) 
	private TextView shop_name;
	@ViewInject(R.id.yuanjia) 
	private TextView yuanjia;
	@ViewInject(R.id.youhui) 
	private TextView youhui;
	@ViewInject(R.id.youhui_1) 
	private LinearLayout youhui1;
	@ViewInject(R.id.youhui_2) 
	private LinearLayout youhui2;
	@ViewInject(R.id.youhui_3) 
	private LinearLayout youhui3;
	@ViewInject(R.id.youhui_4) 
	private LinearLayout youhui4;
	
	@ViewInject(R.id.youhui_1_check) 
	private CheckBox youhuiCheck1;
	@ViewInject(R.id.youhui_2_check) 
	private CheckBox youhuiCheck2;
	@ViewInject(R.id.youhui_3_check) 
	private CheckBox youhuiCheck3;
	@ViewInject(R.id.youhui_4_check) 
	private CheckBox youhuiCheck4;
	
	@ViewInject(R.id.youhui_1_text) 
	private TextView youhui_1_text;
	@ViewInject(R.id.youhui_2_text) 
	private TextView youhui_2_text;
	@ViewInject(R.id.youhui_3_text) 
	private TextView youhui_3_text;
	@ViewInject(R.id.youhui_4_text) 
	private TextView youhui_4_text;
	
	@ViewInject(R.id.allmoney) 
	private EditText allmoney;
	
	@ViewInject(R.id.shijimoney) 
	private TextView shijimoney;
	@ViewInject(R.id.jieshengmoney) 
	private TextView jieshengmoney;
	@ViewInject(R.id.agree) 
	private CheckBox agree;
	
	/**
	 * Comes from the launching Intent and keys the detail request.
	 */
	private String server_id;
	/**
	 * Null until the detail request succeeds; the price methods and setParam read its discount
	 * fields.
	 */
	private XiaDanServerBean bean;
	/**
	 * One Intent reused for every screen this activity opens, so extras put by setParam stay on it
	 * for later navigation.
	 */
	private Intent intent;
	/**
	 * Coupon number from the coupon query; youhuiFailed sets it to an empty string.
	 */
	private String mocBh;
	private YiDiYouhuiImpl yidiYouhuiImpl;
	/**
	 * Views must be injected before initView touches them, and the listeners are attached only
	 * after the views exist.
	 */
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faceserver_dingdan);
		ViewUtils.inject(this);
		initView();
		changeCheck();
		changMoney();
	};
	/**
	 * Every edit of the amount reruns the automatic discount choice. Clearing the field zeroes
	 * both totals and unticks the first three boxes, but leaves the coupon box as it is.
	 */
	private void changMoney(){
		allmoney.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(!ShowUtil.isEmpty(allmoney)){
					jisuanMoney();
				}else{
					shijimoney.setText("0");
					jieshengmoney.setText("0");
					youhuiCheck3.setChecked(false);
					youhuiCheck2.setChecked(false);
					youhuiCheck1.setChecked(false);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	/**
	 * Any tick or untick of the four boxes recomputes the totals. This also fires when code calls
	 * setChecked and the state actually changes.
	 */
	private void changeCheck(){
		youhuiCheck3.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				showMoney();
			}
		});
		youhuiCheck2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked){
				showMoney();
			}else{
				showMoney();
			}
			}
		});
		youhuiCheck1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				showMoney();
			}
		});
		youhuiCheck4.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				showMoney();
			}
		});
	}
	/**
	 * Writes the payable total and the saving, calling setMoney once for each field.
	 */
	private void showMoney(){
		if(!ShowUtil.isEmpty(allmoney)){
			shijimoney.setText(ShowUtil.getMoney(setMoney()));
			jieshengmoney.setText(ShowUtil.getMoney(Double.parseDouble(ShowUtil.getText(allmoney))-setMoney()));
		}else{
			shijimoney.setText("0");
			jieshengmoney.setText("0");
			
		}
	}
	/**
	 * Applies the ticked discounts to the typed amount in a fixed order: rate, spend-threshold
	 * reduction, coupon, then a fixed 2 off, clamping at 0. Each threshold is checked against the
	 * already reduced amount. A box whose threshold is not met is unticked with a toast, and its
	 * listener then runs showMoney again. Example: 100 at rate 8 gives 80; with Mtm_mj 50 and
	 * Mtm_jm 10 it gives 70; a coupon of 5 needing 60 gives 65; the 2 off gives 63.
	 */
	protected double setMoney() {
		double money = Double.parseDouble(ShowUtil.getText(allmoney));
		if(youhuiCheck3.isChecked()){
			money = Double.parseDouble(bean.getMtm_zk())*money/10;
		}
		if(youhuiCheck2.isChecked()){
			if(money>=Double.parseDouble(bean.getMtm_mj())){
				money = money-Double.parseDouble(bean.getMtm_jm());
			}else{
				youhuiCheck2.setChecked(false);
				ShowUtil.show(this, "未达到满减要求");
			}
		}
		if(youhuiCheck1.isChecked()){
			if(money>=Double.parseDouble(bean.getMtm_money0())){
				money = money-Double.parseDouble(bean.getMtm_dk0());
			}else{
				youhuiCheck1.setChecked(false);
				ShowUtil.show(this, "未达到使用优惠劵要求");
			}
		}
		if(youhuiCheck4.isChecked()){
			if(money>=2){
				money = money-2;
			}else{
				youhuiCheck4.setChecked(false);
				ShowUtil.show(this, "未达到56异地优惠劵使用要求");
			}
		}
		if(money <= 0){
			money = 0;
		}
		return money;
	}
	
	/**
	 * Reads the service id, applies the price input setting to the amount field and shows the
	 * loading state. It then starts the coupon query and the detail request, whose replies can
	 * arrive in either order.
	 */
	private void initView(){
		intent  = new Intent();
		server_id = getIntent().getStringExtra("server_id");
		EdittextUtil.setPricePoint(allmoney);
		onLoading(show);
		yidiYouhuiImpl = new YiDiYouhuiImpl();
		yidiYouhuiImpl.getYouhui(context, this);
		getServer();
	}
	/**
	 * Requests the service detail with the user id and current location. Success fills the page, a
	 * failure closes the activity, and a network error leaves a retry that repeats this request.
	 */
	private void getServer() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("action", "qianyue_pdt_detail");
		hashMap.put("id", server_id);
		hashMap.put("mra_bh", Config.getUserID(context));
		hashMap.put("lat", Config.getLat(this));
		hashMap.put("lng", Config.getLng(this));
		NetCall.getInstance(this).get(hashMap, new UIReFlashHandle<XiaDanServerBean>(new MyDataListener<XiaDanServerBean>() {
			@Override
			public void onErrorNet(String msg) {
				// A network error shows the error state and the message; its retry button reloads.
				onError();
				ShowUtil.show(context, msg);
				mLayout.setErrorButtonListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onReflashData();
					}
				});
			}

			// A failure reply ends loading and closes the form instead of offering a retry.
			@Override
			public void onFailed(String msg) {
				ShowUtil.show(context, msg);
				onDone();
				finish();
			}

			@Override
			public void onSuccess(XiaDanServerBean bean) {
				setServerView(bean);
			}
		}, XiaDanServerBean.class));
	}
	/**
	 * Stores the bean first, because jisuanMoney reads it. Each of the three discount rows is
	 * shown only when its id is non-empty; the rate row youhui3 pairs with cat1, not cat2.
	 */
	protected void setServerView(XiaDanServerBean bean) {
		this.bean = bean;
		PictureLoad.showImg(context, bean.getShopimg(), img);
		name.setText(bean.getShop_title());
		address.setText(bean.getAddress());
		juli.setText(bean.getJl());
		shop_dizhi.setText(bean.getDizhi());
		PictureLoad.showImg(context, bean.getImg(), shop_tou);
		shop_name.setText(bean.getTitle());
		yuanjia.setText("原价"+bean.getPri()+"元/"+bean.getDanweiname());
		youhui.setText(bean.getMtm_rem());
		
		if(TextUtils.isEmpty(bean.getMtm_cat0())){
			youhui1.setVisibility(View.GONE);
		}else{
			youhui1.setVisibility(View.VISIBLE);
			youhui_1_text.setText(bean.getMtm_rem0());
		}
		
		if(TextUtils.isEmpty(bean.getMtm_cat2())){
			youhui2.setVisibility(View.GONE);
		}else{
			youhui2.setVisibility(View.VISIBLE);
			youhui_2_text.setText(bean.getMtm_rem2());
		}
		
		if(TextUtils.isEmpty(bean.getMtm_cat1())){
			youhui3.setVisibility(View.GONE);
		}else{
			youhui3.setVisibility(View.VISIBLE);
			youhui_3_text.setText(bean.getMtm_rem1());
		}
		allmoney.setFocusable(true);
		allmoney.setFocusableInTouchMode(true);
		allmoney.requestFocus();
		// The launching Intent must carry a money extra, because its length places the cursor; a
		// non-empty amount triggers the automatic discount choice before loading ends.
		allmoney.setText(getIntent().getStringExtra("money"));
		allmoney.setSelection(getIntent().getStringExtra("money").length());
		if(!ShowUtil.isEmpty(allmoney)){
			jisuanMoney();
		}
		onDone();
	}
	/**
	 * The callphone button asks for confirmation before opening the dialer with the shop's number;
	 * the sure button hands off to setParam.
	 */
	@OnClick({R.id.back,R.id.title_right,R.id.sure,R.id.callphone,R.id.service_agreement})
	private void OnClick(View view){
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.title_right:
			intent.setClass(this, OnLineHelp.class);
			startActivity(intent);
			break;
		case R.id.callphone:
			DeleteDialog deleteDialog= new DeleteDialog(this,
					"是否确认拨打电话？",
					new onSureLinstener() {
						@Override
						public void onSure() {
							Intent intent = new Intent(Intent.ACTION_DIAL);
							Uri data = Uri.parse("tel:"+bean.getTel());
							intent.setData(data);
							startActivity(intent);
						}
					});
			deleteDialog.show();
			break;
		case R.id.sure:
			setParam();
			break;
		case R.id.service_agreement:
			intent.setClass(this, Service_Agreement.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	/**
	 * Sends the typed amount, payable total and saving as they appear on screen to the payment
	 * screen with request code 1. Each ticked discount adds its id and an unticked one adds an
	 * empty string: box 1 carries cat0, box 2 cat2, box 3 cat1, box 4 mocBh, and cat3 is always
	 * empty.
	 */
	private void setParam() {
		intent.setClass(context, FacePayServer.class);
		intent.putExtra("shop_id", bean.getShop_id());
		intent.putExtra("server_id", server_id);
		intent.putExtra("yuan_money", ShowUtil.getText(allmoney));
		intent.putExtra("fuwu_money", ShowUtil.getText(shijimoney));
		intent.putExtra("youhui", ShowUtil.getText(jieshengmoney));
		if(youhuiCheck4.isChecked()){
			intent.putExtra("mocbh", mocBh);
		}else{
			intent.putExtra("mocbh", "");
		}
		if(youhuiCheck1.isChecked()){
			intent.putExtra("cat0", bean.getMtm_cat0());
		}else{
			intent.putExtra("cat0", "");
		}
		if(youhuiCheck2.isChecked()){
			intent.putExtra("cat2", bean.getMtm_cat2());
		}else{
			intent.putExtra("cat2", "");
		}
		if(youhuiCheck3.isChecked()){
			intent.putExtra("cat1", bean.getMtm_cat1());
		}else{
			intent.putExtra("cat1", "");
		}
		intent.putExtra("cat3", "");
		intent.putExtra("name", bean.getShop_title());
		startActivityForResult(intent, 1);
	}
	/**
	 * Result 1 for request 1 closes this form. For request 200, result 1 replaces the amount with
	 * the returned money and recomputes, while result 0 closes the form.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode== 1 &&resultCode==1){
			finish();
		}else if (requestCode== 200 &&resultCode==1) {
			allmoney.setText(data.getStringExtra("money"));
			shijimoney.setText(data.getStringExtra("money"));
			jisuanMoney();
		}else if(requestCode==200&&resultCode==0){
			finish();
		}
	};
	/**
	 * Unlike setMoney, chooses discounts by whether they are offered rather than by the boxes.
	 * Each offered discount whose threshold the running amount meets is applied and ticked;
	 * otherwise its box is unticked. setChecked may fire showMoney, but the two fields are written
	 * last here, so these values stand. Example: 30 at rate 9 gives 27, a reduction needing 50 is
	 * skipped, and the 2 off gives 25, a saving of 5.
	 */
	private void jisuanMoney(){
		double money = 0;
		if(!ShowUtil.isEmpty(allmoney)){
			money = Double.parseDouble(ShowUtil.getText(allmoney));
		}
		// Mtm_zk is a rate in tenths, so 8 means 80 percent of the amount.
		if(!TextUtils.isEmpty(bean.getMtm_cat1())){
			money = Double.parseDouble(bean.getMtm_zk())*money/10;
			youhuiCheck3.setChecked(true);
		}else{
			youhuiCheck3.setChecked(false);
		}
		if(!TextUtils.isEmpty(bean.getMtm_cat2())){
			if(money>=Double.parseDouble(bean.getMtm_mj())){
				money = money-Double.parseDouble(bean.getMtm_jm());
				youhuiCheck2.setChecked(true);
			}else{
				youhuiCheck2.setChecked(false);
			}
		}
		if(!TextUtils.isEmpty(bean.getMtm_cat0())){
			if(money>=Double.parseDouble(bean.getMtm_money0())){
				money = money-Double.parseDouble(bean.getMtm_dk0());
				youhuiCheck1.setChecked(true);
			}else{
				youhuiCheck1.setChecked(false);
			}
		}
		// the off-site coupon takes a fixed 2 off
		if(!ShowUtil.isEmpty(mocBh)){
			if(money >=2){
				money = money - 2;
				youhuiCheck4.setChecked(true);
			}else{
				youhuiCheck4.setChecked(false);
			}
		}
		// Keeps the payable total from going negative when reductions exceed the amount; the
		// saving then equals the whole amount.
		if(money <= 0){
			money = 0;
		}
		jieshengmoney.setText(ShowUtil.getMoney(Double.parseDouble(ShowUtil.getText(allmoney))-money));
		shijimoney.setText(ShowUtil.getMoney(money));
	}
	/**
	 * Retry path after a network error: shows loading again and repeats the detail request.
	 */
	private void onReflashData() {
		onLoading(show);
		getServer();
	}

	@Override
	public void youhuiSuccess(String mocbh,String money,String moenyrem) {
		youhui4.setVisibility(View.VISIBLE);
		youhui_4_text.setText(moenyrem);
		mocBh = mocbh;
	}

	@Override
	public void youhuiFailed(String msg) {
		youhui4.setVisibility(View.GONE);
		mocBh = "";
	}
}
