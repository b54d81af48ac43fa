/*
 * Builds an order for one shop service and hands it to the pay screen. On creation it loads the
 * shop detail, the shop coupon, the official coupon and the default address, each asynchronously.
 * The user enters the service, rush and other fees, picks in-store or home service, and sets a
 * start date plus a one-day or typed-day duration. Every fee edit or coupon toggle calls getMoney,
 * which uses setMoney to apply the coupons. Submitting checks the fields in order, packs a
 * YouhuiPayShopBean and starts the pay screen for a result.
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
import com.my.remote.bean.GuanFangBean;
import com.my.remote.bean.XiaDanShopBean;
import com.my.remote.bean.YouhuiPayShopBean;
import com.my.remote.dao.AddressDefaultListener;
import com.my.remote.dao.YiDiYouhuiListener;
import com.my.remote.impl.AddressDefaultImpl;
import com.my.remote.impl.YiDiYouhuiImpl;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.timewheel.DatePickUtil;
import com.my.remote.util.Config;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.EdittextUtil;
import com.my.remote.util.LogUtils;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TimeUtils;

import java.util.HashMap;

/**
 * 下单
 */
public class WangYueShopXiaDan extends BaseActivity implements AddressDefaultListener, DatePickUtil.setStartTimeListener,YiDiYouhuiListener {

	@ViewInject(R.id.callphone)
	private TextView callphone ; // 电话

	@ViewInject(R.id.shop_dizhi)
	private TextView shop_dizhi ; // 地址

	@ViewInject(R.id.juli)
	private TextView juli ;

	@ViewInject(R.id.name)
	private TextView name ; // 服务名称

	@ViewInject(R.id.miaoshu)
	private EditText miaoshu; // 描述

	@ViewInject(R.id.shijimoney)
	private TextView shijimoney; // 实际支付

	@ViewInject(R.id.allmoney)
	private EditText allmoney ; // 总金额

	@ViewInject(R.id.jiaji_money)
	private EditText jiajiMoney; // 加急金额

	@ViewInject(R.id.qitamoney)
	private EditText qitamoney; // 其它金额

	@ViewInject(R.id.agree)
	private CheckBox agree; // 同意服务协议

	@ViewInject(R.id.img)
	private ImageView img; // 头像

	@ViewInject(R.id.address_show)
	private LinearLayout addressShow;

	@ViewInject(R.id.dao_group)
	private RadioGroup daoGroup;

	@ViewInject(R.id.check_time1)
	private CheckBox checkTime1;

	@ViewInject(R.id.input_end_time)
	private EditText inputEndTime;

	@ViewInject(R.id.address)
	private TextView address;

	@ViewInject(R.id.city)
	private TextView city;

	@ViewInject(R.id.phone_text)
	private EditText phone_text;

	@ViewInject(R.id.jieshengmoney)
	private TextView jieshengmoney;

	@ViewInject(R.id.start_time)
	private TextView startTime;

	@ViewInject(R.id.check_time2)
	private CheckBox checkTime2;
	
	@ViewInject(R.id.youhui_1_text)
	private TextView youhuiText;
	
	@ViewInject(R.id.youhui_two)
	private CheckBox youhuiTwo;
	
	@ViewInject(R.id.youhui_show)
	private LinearLayout youhuiShow;
	
	@ViewInject(R.id.show)
	private LinearLayout show;
	
	private Context  context = this;

	/**
	 * Holds whichever of the two duration checkboxes is currently selected; selectCheckBox uses it
	 * to keep the two mutually exclusive.
	 */
	private CheckBox indexBox;
	
	private DatePickUtil pickUtil;
	
	/**
	 * lat, lng and dizhi are filled only by getSuccess from the default or chosen address and are
	 * sent as they are, empty if no address arrived; endTime is written only by setEndTime or
	 * cleared by the duration listeners.
	 */
	private String shop_id , endTime , lng = "" , lat = "" , dizhi = "" ;
	
	/**
	 * Stays null until the shop detail request succeeds; dialing and submitting both refuse to
	 * proceed without it.
	 */
	private XiaDanShopBean bean;
	
	/**
	 * "0" means in-store service (dao_1) and "1" means home service (dao_2); only "1" requires an
	 * address on submit.
	 */
	private String type = "0";
	
	/**
	 * One Intent is reused for help, agreement and pay navigation, so the extras setParam puts on
	 * it remain on later uses.
	 */
	private Intent intent;
	
	private AddressDefaultImpl defaultImpl;
	
	private YiDiYouhuiImpl yidiYouhuiImpl;
	
	/**
	 * Id of the shop coupon from youhuiSuccess, reset to empty by youhuiFailed; it is sent only
	 * while youhuiTwo is checked.
	 */
	private String mocBh;
	
	//官方优惠券
	@ViewInject(R.id.guanfang_youhui)
	LinearLayout guanFangYouhui;
	@ViewInject(R.id.guanfang_youhui_1_text)
	TextView guanfangText;
	@ViewInject(R.id.guanfang_youhui_two)
	CheckBox guanfangCheckBox;
	
	/**
	 * guanfangMoney, manGuanFangMoney and ydc_bh hold the official coupon's deduction, its minimum
	 * fee and its id as strings; they stay empty until getGuanFang succeeds.
	 */
	private String guanfangMoney = "";
	
	private String manGuanFangMoney = "";
	
	private String ydc_bh = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wangyueshop_dingdan);
		// Views must be injected before initView and the listeners touch them.
		ViewUtils.inject(this);
		initView();
		changMoney();
		radioGroupListener();
		// Runs after initView because its request reads shop_id, which initView takes from the
		// launching intent.
		getGuanFang();
	}

	/** 请求服务器，获取官方优惠券的可用情况 */
	private void getGuanFang() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("action", "yidi_Official_youhuijuan");
		params.put("mra_bh", Config.getUserID(this));
		params.put("msi_bh",shop_id);
		NetCall.getInstance(this).get(
				params,
				new UIReFlashHandle<GuanFangBean>(new MyDataListener<GuanFangBean>() {

					@Override
					public void onErrorNet(String msg) {
						// A network error hides the row; the shop detail retry requests the
						// official coupon again.
						guanFangYouhui.setVisibility(View.GONE);
					}

					@Override
					public void onFailed(String msg) { //官方优惠券不存在
						guanFangYouhui.setVisibility(View.GONE);
					}

					@Override
					public void onSuccess(GuanFangBean t) {
						guanFangYouhui.setVisibility(View.VISIBLE);
						guanfangText.setText(t.getMoenyrem());
						// Threshold and deduction are kept as strings and parsed with
						// Integer.parseInt wherever they are compared or subtracted.
						manGuanFangMoney = t.getManmoney();
						guanfangMoney = t.getMoney();
						ydc_bh = t.getYdc_bh();
					}
				}, GuanFangBean.class));
	}
	
	/** 采用第一种方式 */
	private void radioGroupListener(){
		// Option one starts as the selected duration; setEndTime only produces a value once a
		// start time has been picked.
		indexBox = checkTime1;
		setEndTime();
		daoGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.dao_1:// 方式一
					addressShow.setVisibility(View.GONE);
					type = 0 +"";
					break;
				// 方式二
				case R.id.dao_2:   
					addressShow.setVisibility(View.VISIBLE);
					type = 1 +"";
					break;

				}
			}
		});
		
		checkTime1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					selectCheckBox(checkTime1);
					// selectCheckBox has already unchecked option two, so clearing the day count
					// does not clear endTime, and setEndTime then computes start plus one day.
					inputEndTime.setText("");
					setEndTime();
				}
				
			}
		});
		checkTime2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					selectCheckBox(checkTime2);
					// Choosing option two with no day count typed clears endTime, so submitting
					// asks for an end time until a number is entered.
					if(ShowUtil.isEmpty(inputEndTime)){
						endTime = "";
					}
					setEndTime();
				}
				
			}
		});
		
		inputEndTime.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				//如果有文字输入，则选择文本框
				if (!ShowUtil.isEmpty(inputEndTime)){
					selectCheckBox(checkTime2);
					setEndTime();
				}else{ //如果没有文字输入，并且文本框又被选中，将其结束时间改为空
					if (checkTime2.isChecked()&&ShowUtil.isEmpty(inputEndTime)){
						endTime = "";
					}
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
	 * Checks the given box and unchecks the previous one, then records it as current; passing the
	 * box that is already current does nothing, e.g. choosing checkTime2 while checkTime1 is
	 * current unchecks checkTime1 and checks checkTime2.
	 */
	protected void selectCheckBox(CheckBox checkBox) {
		if (indexBox == null){
			checkBox.setChecked(true);
			indexBox = checkBox;
		}else if (indexBox != null && indexBox != checkBox){
			indexBox.setChecked(false);
			checkBox.setChecked(true);
			indexBox = checkBox;
		}
	}

	
	/** 初始化视图 */
	private void initView() {
		// The picker writes the chosen date into startTime and reports back through setStartTime.
		pickUtil = new DatePickUtil(context,startTime,this);
		phone_text.setText(Config.getPhone(context));
		intent = new Intent();
		shop_id = this.getIntent().getStringExtra("shop_id");
		EdittextUtil.setPricePoint(allmoney);
		EdittextUtil.setPricePoint(jiajiMoney);
		EdittextUtil.setPricePoint(qitamoney);
		// The loading state covers the form until getShop calls onDone, or until onError on a
		// network failure.
		onLoading(show);
		yidiYouhuiImpl = new YiDiYouhuiImpl();
		// The shop coupon result arrives later through youhuiSuccess or youhuiFailed.
		yidiYouhuiImpl.getYouhui(context, this);
		getShop();
		defaultImpl = new AddressDefaultImpl();
		defaultImpl.getDefault(context, this);
	}
	

	/** 获得服务 */
	private void getShop() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("action", "qianyue_shop_detail");
		params.put("id", shop_id);
		params.put("lat",Config.getLat(this));
		// The user's stored location is sent along with the shop id.
		params.put("lng",Config.getLng(this));
		NetCall.getInstance(this).get(
				params,
				new UIReFlashHandle<XiaDanShopBean>(
						new MyDataListener<XiaDanShopBean>() {

							@Override
							public void onErrorNet(String msg) {
								onError();
								// The retry button goes through onReflashData, which reloads both
								// the shop detail and the official coupon.
								mLayout.setErrorButtonListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										onReflashData();
									}
								});
							}

							@Override
							public void onFailed(String msg) {
								// On a server refusal the loading state is cleared but bean stays
								// null, so submitting shows the load-failure message.
								ShowUtil.show(context, msg);
								onDone();
							}

							@Override
							public void onSuccess(XiaDanShopBean t) {
								setShopView(t);
							}
						}, XiaDanShopBean.class));
	}

	protected void setShopView(XiaDanShopBean t) {
		// Storing the bean is what enables dialing and submitting; its tel is also copied into the
		// order.
		bean = t;
		PictureLoad.showImg(context, t.getImg(), img);
		name.setText(t.getTitle());
		address.setText(t.getAddress());
		juli.setText(t.getJl());
		shop_dizhi.setText(t.getDizhi());
		onDone();
	}
	
	@OnClick({R.id.back,R.id.title_right,R.id.callphone,R.id.sure,R.id.service_agreement,R.id.city,R.id.start_time})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.callphone:
			DeleteDialog dialog = new DeleteDialog(this, "是否确认拨打电话？", new DeleteDialog.onSureLinstener() {
				@Override
				public void onSure() {
					//执行拨打电话
					Intent intent = new Intent(Intent.ACTION_DIAL) ;
					// Before the shop detail has loaded, confirming the dial does nothing.
					if (bean == null) return;
					Uri data = Uri.parse("tel:" + bean.getTel());
			        intent.setData(data);
			        startActivity(intent);
				}
			});
			dialog.show();
			break;
		
		case R.id.title_right:
			intent.setClass(this, OnLineHelp.class);
			startActivity(intent);
			break;
			
		case R.id.back:
			finish();
			break;
			
		case R.id.sure:  //提交订单
			setParam();
			break;
			
		case R.id.service_agreement: //服务协议
			intent.setClass(this,Service_Agreement.class);
			startActivity(intent);
			break;
			
		case R.id.city:
			// With no address shown it opens address creation, otherwise the address list; both
			// use request 100, whose return reloads the default address.
			if(ShowUtil.isEmpty(city)){
				startActivityForResult(new Intent(this,AddAddressNew.class) , 100);
			}else{
				startActivityForResult(new Intent(this,AddressList.class) , 100);
			}
			break;
			
		case R.id.start_time:
			pickUtil.show(startTime);
			break;

		default:
			break;
		}
	}
	
	private void changMoney() {
		// Auto-checks coupons as the service fee changes: the shop coupon when its row is visible
		// and the fee is at least 2, then the official coupon when the fee left after that 2
		// reaches its threshold. Example: fee 12, threshold 10 checks both because 12-2=10; fee 11
		// leaves 9 and checks only the shop coupon. Clearing the field unchecks both. The watcher
		// never unchecks on a lower fee; setMoney does that with a message.
		allmoney.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(TextUtils.isEmpty(s)){//当服务费为null时，取消所有优惠券
					youhuiTwo.setChecked(false);
					guanfangCheckBox.setChecked(false);
				}else{
					double money = Double.parseDouble(ShowUtil.getText(allmoney));
					//选择优惠券
					if(youhuiShow.getVisibility() == View.VISIBLE)
					if(money >= 2) {						
						youhuiTwo.setChecked(true);
					}
					if (youhuiTwo.isChecked()) {
						if(guanFangYouhui.getVisibility() == View.VISIBLE)
						if((money-2)>= Integer.parseInt(manGuanFangMoney)) {
							guanfangCheckBox.setChecked(true);
						}
					}else{
						if(guanFangYouhui.getVisibility() == View.VISIBLE)
						if(money >= Integer.parseInt(manGuanFangMoney)){
							guanfangCheckBox.setChecked(true);
						}
					}		
				}	
				// Checking a box above also fires its listener, which recomputes too, so getMoney
				// may run more than once per keystroke.
				getMoney();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		// Rush and other fees only add to the payable total and play no part in coupon thresholds.
		jiajiMoney.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				getMoney();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		qitamoney.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				getMoney();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		youhuiTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				getMoney();
			}			
		});
		guanfangCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				getMoney();
			}	
		});
		
	}

	/**
	 * 获取实际支付金额
	 */
	protected void getMoney() {
		// Payable is the discounted service fee plus rush plus other, and jieshengmoney is the raw
		// fee minus the discounted fee. Example: fee 12, both coupons, official deduction 3 at
		// threshold 10: 12-2=10 meets 10, so 7; saved 5; with rush 1 and other 0 the payable is 8.
		double money = 0;
		if (!ShowUtil.isEmpty(allmoney)) {
			money = money + setMoney();
			
			jieshengmoney.setText(ShowUtil.getMoney((Double.parseDouble(ShowUtil
					.getText(allmoney)) - setMoney())));
		}else{
			jieshengmoney.setText("0");
		}
		if (!ShowUtil.isEmpty(jiajiMoney)) {
			money = money + Double.parseDouble(ShowUtil.getText(jiajiMoney));
		}
		if (!ShowUtil.isEmpty(qitamoney)) {
			money = money + Double.parseDouble(ShowUtil.getText(qitamoney));
		}
		shijimoney.setText(ShowUtil.getMoney(money));
	}

	/**
	 * 计算扣除优惠后的服务费
	 */
	private double setMoney() {
		// The shop coupon is applied first and the official threshold is tested against the
		// already reduced fee. A coupon whose condition fails is unchecked with a message, e.g.
		// fee 1 with the shop coupon checked returns 1; unchecking fires the box listener, which
		// calls getMoney again.
		double money = Double.parseDouble(ShowUtil.getText(allmoney));	
		if (youhuiTwo.isChecked()) {
			if(money >= 2){
				money = money-2;
			}else{
				youhuiTwo.setChecked(false);
				ShowUtil.show(WangYueShopXiaDan.this, "未达到满减要求");
			}
		}
		//满减之后官方优惠券在选中的情况下
		if(guanfangCheckBox.isChecked() && !TextUtils.isEmpty(manGuanFangMoney) && !TextUtils.isEmpty(guanfangMoney)){
			if(money >= Integer.parseInt(manGuanFangMoney)){
				money = money - Integer.parseInt(guanfangMoney);
			}else{
				guanfangCheckBox.setChecked(false);				
				ShowUtil.show(WangYueShopXiaDan.this, "未达到满减要求");
			}			
		}
		// A deduction larger than the remaining fee yields 0 rather than a negative amount.
		if(money <= 0) money = 0.00;
		return money;
	}
	
	/** 获取结束时间 */
	private void setEndTime(){
		// Option one ends one day after the start date; option two ends the typed number of days
		// after it. If neither branch applies, endTime keeps whatever value it had.
		if ((indexBox != null) && checkTime1.isChecked() && !ShowUtil.isEmpty(startTime)) { //第一种方式，如果选中了，获得的是起始日期第二天的日期
			endTime = TimeUtils.getEndTimeDay(ShowUtil.getText(startTime), 1);
			LogUtils.LogURL("结束时间", endTime);
		} else if ((indexBox != null) && checkTime2.isChecked() && !ShowUtil.isEmpty(inputEndTime) && !ShowUtil.isEmpty(startTime)) { //第二种方式
			endTime = TimeUtils.getEndTimeDay(ShowUtil.getText(startTime),Integer.parseInt(ShowUtil.getText(inputEndTime)));
			LogUtils.LogURL("结束时间", endTime);
		}
			

	}

	/** 下单的参数 */
	private void setParam() {
		// Checks run in order and only the first failing one is reported; nothing is submitted
		// until all pass.
		if (bean == null) {
			ShowUtil.show(this, "服务信息加载失败");
		} else if (ShowUtil.isEmpty(allmoney)) {
			ShowUtil.show(this, "请输入服务费用");
		} else if(ShowUtil.isEmpty(startTime)){
			ShowUtil.show(this, "请选择服务约定的开始时间");	
		} else if(ShowUtil.isEmpty(endTime)){
			ShowUtil.show(this, "请选择服务约定的结束时间");	
		} else if (ShowUtil.isEmpty(type)) {
			ShowUtil.show(context, "请选择到店服务还是上门服务");	
		}else if (!ShowUtil.isEmpty(type) && type.equals("1") && ShowUtil.isEmpty(city)) {
			ShowUtil.show(this, "请选择您的地址");	
		}else if(ShowUtil.isEmpty(phone_text)){
			ShowUtil.show(this, "请输入您的联系电话");	
		} else {
			YouhuiPayShopBean payShopBean = new YouhuiPayShopBean();
			payShopBean.setId(shop_id);
			payShopBean.setName(ShowUtil.getText(name));
			
			if (ShowUtil.isEmpty(allmoney)) {
				payShopBean.setFuwu_money("0");
			}else{
				// The service fee sent is the amount after coupons, not the typed amount.
				payShopBean.setFuwu_money(setMoney()+"");				
			}
			
			// Coupon ids are sent only while their box is checked, otherwise empty strings.
			if(youhuiTwo.isChecked()){//使用了优惠券
				payShopBean.setMocBh(mocBh);
			}else{
				payShopBean.setMocBh("");
			}
			
			if(guanfangCheckBox.isChecked()){//使用了官方优惠券
				payShopBean.setYdc_bh(ydc_bh);
			}else{
				payShopBean.setYdc_bh("");
			}
			
			if (ShowUtil.isEmpty(jiajiMoney)) {
				payShopBean.setJiaji_money("0");
			}else{
				payShopBean.setJiaji_money(ShowUtil.getText(jiajiMoney));	
			}
			if (ShowUtil.isEmpty(qitamoney)) {
				payShopBean.setQita_money("0");
			}else{
				payShopBean.setQita_money(ShowUtil.getText(qitamoney));					
			}
			

			// Payable plus savings rebuilds the total before coupons, e.g. 8 + 5 = 13, which
			// equals fee 12 plus rush 1.
			payShopBean.setZong(ShowUtil.getMoney((Double.parseDouble(ShowUtil.getText(shijimoney)) + Double.parseDouble(ShowUtil.getText(jieshengmoney)))));
			payShopBean.setJiesheng(ShowUtil.getText(jieshengmoney));
			payShopBean.setContent(ShowUtil.getText(miaoshu));
			payShopBean.setLat(lat);
			payShopBean.setLng(lng);
			payShopBean.setDizhi(dizhi);
			payShopBean.setTel(bean.getTel());
			payShopBean.setType(type);
			payShopBean.setStart_time(ShowUtil.getText(startTime));
			payShopBean.setEnd_time(endTime);
			Bundle bundle = new Bundle();
			bundle.putSerializable("bean", payShopBean);
			intent.setClass(this, WangYuePayShop.class);
			intent.putExtras(bundle);
			// Request 1 is answered in onActivityResult, where result 1 closes this screen as
			// well.
			startActivityForResult(intent, 1);
		}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 100 reloads the default address whatever the result. Request 200 with result 1
		// takes the returned money as the fee, and with result 0 closes the screen.
		if (requestCode == 1 && resultCode == 1) {
			finish();
		}else if(requestCode == 100){
			defaultImpl.getDefault(this, this);
		}else if(requestCode == 200 && resultCode == 1){
			allmoney.setText(data.getStringExtra("money"));
			// Setting allmoney runs the fee watcher first; shijimoney is written afterwards, so it
			// shows the returned amount rather than the computed one.
			shijimoney.setText(data.getStringExtra("money"));
		}else if(requestCode == 200 && resultCode == 0){
			finish();
		}
	}

	@Override
	public void getSuccess(AddressBean bean) {
		lat = bean.getLat();
		lng = bean.getLng();
		// The concatenated address fills city, which satisfies the home-service address check and
		// routes later city clicks to the address list.
		dizhi = bean.getDizhi() + bean.getMrc_addr();
		city.setText(dizhi);
	}

	@Override
	public void getFailedAdd(String msg) {
	}
	
	private void onReflashData() {
		// Shows the loading state again before repeating both requests.
		onLoading(show);
		getShop();
		getGuanFang();
	}

	@Override
	public void setStartTime(String time) {
		// The time argument is not read; setEndTime reads the date already written into startTime.
		setEndTime();
	}

	@Override
	public void youhuiSuccess(String mocbh, String money, String moenyrem) {
		// Making the row visible is what lets the fee watcher auto-check the shop coupon.
		youhuiShow.setVisibility(View.VISIBLE);
		youhuiText.setText(moenyrem);
		mocBh = mocbh;
	}

	@Override
	public void youhuiFailed(String msg) {
		// Hiding the row stops the fee watcher from auto-checking the shop coupon, and the id is
		// reset.
		youhuiShow.setVisibility(View.GONE);
		mocBh = "";
	}
	
}
