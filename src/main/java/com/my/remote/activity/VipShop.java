/*
 * Shows the shop's current membership tier and lets the user start a purchase or renewal of one of
 * four tiers. onCreate injects the views and asks PersonLevImpl for "shop_lev" data. That request
 * answers through levSuccess, levFailed or error on this activity. levSuccess stores the returned
 * tier in old_type and switches each tier's panels and badge image. A tap on a tier opens
 * VipShopPay with the tier number, its yearly price and old_type. When VipShopPay finishes with
 * result code 1, the same request runs again, so the page reflects the new tier.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.PersonLevListener;
import com.my.remote.impl.PersonLevImpl;
import com.my.remote.util.CircularImage;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

public class VipShop extends BaseActivity implements PersonLevListener{

	@ViewInject(R.id.tou)private CircularImage tou;
	@ViewInject(R.id.vip1_yikaitong) private LinearLayout vip1_yikaitong;
	@ViewInject(R.id.vip1_xufei) private LinearLayout vip1_xufei;
	@ViewInject(R.id.vip1_kaitong) private LinearLayout vip1_kaitong;
	@ViewInject(R.id.vip2_yikaitong) private LinearLayout vip2_yikaitong;
	@ViewInject(R.id.vip2_xufei) private LinearLayout vip2_xufei;
	@ViewInject(R.id.vip2_kaitong) private LinearLayout vip2_kaitong;
	@ViewInject(R.id.vip3_yikaitong) private LinearLayout vip3_yikaitong;
	@ViewInject(R.id.vip3_xufei) private LinearLayout vip3_xufei;
	@ViewInject(R.id.vip3_kaitong) private LinearLayout vip3_kaitong;
	@ViewInject(R.id.vip4_yikaitong) private LinearLayout vip4_yikaitong;
	@ViewInject(R.id.vip4_xufei) private LinearLayout vip4_xufei;
	@ViewInject(R.id.vip4_kaitong) private LinearLayout vip4_kaitong;
	@ViewInject(R.id.vip_11)private TextView vip_11;
	@ViewInject(R.id.vip_12)private TextView vip_12;
	@ViewInject(R.id.vip_21)private TextView vip_21;
	@ViewInject(R.id.vip_22)private TextView vip_22;
	@ViewInject(R.id.vip_31)private TextView vip_31;
	@ViewInject(R.id.vip_32)private TextView vip_32;
	@ViewInject(R.id.vip_41)private TextView vip_41;
	@ViewInject(R.id.vip_42)private TextView vip_42;
	@ViewInject(R.id.shop_vip_name)private TextView shop_vip_name;
	@ViewInject(R.id.shop_vip_pic)private ImageView shop_vip_pic;
	@ViewInject(R.id.time)private TextView time;
	
	private Intent intent;
	/**
	 * Tier number from the last levSuccess call. It stays 0 until the first success, and that 0 is
	 * what VipShopPay receives if the user taps before data arrives.
	 */
	private int old_type;
	private PersonLevImpl levImpl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_shop);
		TitleUtil.initTitle(this, "等级");
		// Must run after setContentView so the annotated fields resolve against the inflated
		// layout. The setTextRed calls below read those fields and would get null if they ran
		// earlier.
		ViewUtils.inject(this);
		ShowUtil.setTextRed(vip_11, 5);
		ShowUtil.setTextRed(vip_12, 5);
		ShowUtil.setTextRed(vip_21, 5);
		ShowUtil.setTextRed(vip_22, 5);
		ShowUtil.setTextRed(vip_31, 5);
		ShowUtil.setTextRed(vip_32, 5);
		ShowUtil.setTextRed(vip_41, 6);
		ShowUtil.setTextRed(vip_42, 5);
		levImpl = new PersonLevImpl();
		// This activity is passed as both the context and the listener, so the answer comes back
		// to levSuccess, levFailed or error below.
		levImpl.getData("shop_lev", this, this);
	}
	
	/**
	 * Both buttons of a tier share one case, so opening and renewing send identical extras. Tier 1
	 * to 4 map to a money extra of 10, 20, 50 and 100, which VipShopPay multiplies by the chosen
	 * month count. All four cases use request code 1.
	 */
	@OnClick({R.id.vip1_kaitong,R.id.vip1_xufei,R.id.vip2_kaitong,R.id.vip2_xufei,R.id.vip3_kaitong,R.id.vip3_xufei,R.id.vip4_kaitong,R.id.vip4_xufei})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.vip1_kaitong:
		case R.id.vip1_xufei:
			intent = new Intent(this, VipShopPay.class);
			intent.putExtra("old_type", old_type);
			intent.putExtra("tag", 1);
			intent.putExtra("money", 10);
			startActivityForResult(intent, 1);
			break;
		case R.id.vip2_kaitong:
		case R.id.vip2_xufei:
			intent = new Intent(this, VipShopPay.class);
			intent.putExtra("old_type", old_type);
			intent.putExtra("tag", 2);
			intent.putExtra("money", 20);
			startActivityForResult(intent, 1);
			break;
		case R.id.vip3_kaitong:
		case R.id.vip3_xufei:
			intent = new Intent(this, VipShopPay.class);
			intent.putExtra("old_type", old_type);
			intent.putExtra("tag", 3);
			intent.putExtra("money", 50);
			startActivityForResult(intent, 1);
			break;
		case R.id.vip4_kaitong:
		case R.id.vip4_xufei:
			intent = new Intent(this, VipShopPay.class);
			intent.putExtra("old_type", old_type);
			intent.putExtra("tag", 4);
			intent.putExtra("money", 100);
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// VipShopPay calls setResult(1) only after its success dialog times out. Leaving that
		// screen any other way does not trigger a reload here.
		if (requestCode == 1 && resultCode == 1) {
			levImpl.getData("shop_lev", this, this);
		}
	}
	
	@Override
	public void levSuccess(int type, String typename, String endtime,String acct,String img) {
		onDone();
		old_type = type;
		PictureLoad.showImg(this, img, tou);
		shop_vip_name.setText(acct);
		// typename must be non-null because equals is called on it. Only this exact literal shows
		// the fixed text; any other name shows endtime after the prefix.
		if (typename.equals("普通用户")) {
			time.setText("普通会员");
		}else {
			time.setText("有效期至 ："+endtime);
		}
		switch (type) {
		case 1:
			vip1_kaitong.setVisibility(View.GONE);
			vip1_xufei.setVisibility(View.VISIBLE);
			vip1_yikaitong.setVisibility(View.GONE);
			shop_vip_pic.setImageResource(R.drawable.huiyuandengji_01);
			break;
		case 2:
			vip1_kaitong.setVisibility(View.GONE);
			vip1_xufei.setVisibility(View.GONE);
			vip1_yikaitong.setVisibility(View.VISIBLE);
			shop_vip_pic.setImageResource(R.drawable.huiyuandengji_02);
			vip2_kaitong.setVisibility(View.GONE);
			vip2_xufei.setVisibility(View.VISIBLE);
			vip2_yikaitong.setVisibility(View.GONE);
			break;
		case 3:
			vip1_kaitong.setVisibility(View.GONE);
			vip1_xufei.setVisibility(View.GONE);
			vip1_yikaitong.setVisibility(View.VISIBLE);
			shop_vip_pic.setImageResource(R.drawable.huiyuandengji_03);
			vip2_kaitong.setVisibility(View.GONE);
			vip2_xufei.setVisibility(View.GONE);
			vip2_yikaitong.setVisibility(View.VISIBLE);
			vip3_kaitong.setVisibility(View.GONE);
			vip3_xufei.setVisibility(View.VISIBLE);
			vip3_yikaitong.setVisibility(View.GONE);
			break;
		case 4:
			vip1_kaitong.setVisibility(View.GONE);
			vip1_xufei.setVisibility(View.GONE);
			vip1_yikaitong.setVisibility(View.VISIBLE);
			vip2_kaitong.setVisibility(View.GONE);
			vip2_xufei.setVisibility(View.GONE);
			vip2_yikaitong.setVisibility(View.VISIBLE);
			shop_vip_pic.setImageResource(R.drawable.huiyuandengji_04);
			vip3_kaitong.setVisibility(View.GONE);
			vip3_xufei.setVisibility(View.GONE);
			vip3_yikaitong.setVisibility(View.VISIBLE);
			vip4_kaitong.setVisibility(View.GONE);
			vip4_xufei.setVisibility(View.VISIBLE);
			vip4_yikaitong.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public void levFailed(String msg) {
		ShowUtil.showToash(this, msg);
		onDone();
	}

	@Override
	public void error() {
		onError();
		// mLayout comes from BaseActivity. The retry button sends the same request again, so a
		// later success still lands in levSuccess.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				levImpl.getData("shop_lev", VipShop.this, VipShop.this);
			}
		});
	}
}
