/*
 * A home screen with a side drawer. It hosts LoveHomeContent in content_frame and tells it unFouce
 * when the drawer opens and onFouce when it closes. When a user id is stored, the profile is
 * loaded through PersonImpl, which reports back to this activity's PersonListener methods to fill
 * in the nickname and the picture. The drawer's menu items start other screens through one shared
 * Intent.
 */
package com.my.remote.love.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.Login;
import com.my.remote.dao.PersonListener;
import com.my.remote.impl.PersonImpl;
import com.my.remote.util.Config;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShowUtil;

public class LoveHome extends Activity implements PersonListener {
	/**
	 * Created in initData before the drawer listener is added, so the drawer callbacks always find
	 * it.
	 */
	LoveHomeContent contentFragment;
	@ViewInject(R.id.drawer_layout)
	private DrawerLayout drawerLayout;
	@ViewInject(R.id.left_drawer)
	private LinearLayout left_drawer;
	@ViewInject(R.id.nick)
	private TextView nick;
	@ViewInject(R.id.img)
	private ImageView img;
	private PersonImpl personImpl;
	/**
	 * One Intent is reused by every menu item. setClass changes only the target, so once "nick"
	 * has been added, later launches of any screen also carry it.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_home);
		ViewUtils.inject(this);
		initData();
	}

	private void initData() {
		contentFragment = new LoveHomeContent();
		FragmentManager fm = getFragmentManager();
		fm.beginTransaction().replace(R.id.content_frame, contentFragment).commit();
		
		// Starts with the drawer closed.
		drawerLayout.closeDrawer(left_drawer);
		drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
			
			@Override
			public void onDrawerStateChanged(int newState) {
				
			}
			
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				
			}
			
			@Override
			public void onDrawerOpened(View drawerView) {
				contentFragment.unFouce();
			}
			
			@Override
			public void onDrawerClosed(View drawerView) {
				contentFragment.onFouce();
			}
		});
		personImpl=new PersonImpl();
		// With no stored user id, no profile request is made and the default picture is shown.
		if(!TextUtils.isEmpty(Config.getUserID(this))){
			
			personImpl.getData(this, this);
		}else{
			img.setBackgroundResource(R.drawable.default_img);
		}
		
		intent = new Intent();
	}

	/**
	 * Opens the drawer from code; it is the counterpart of the closeDrawer call in initData.
	 */
	public void showDrawerLayout() {
		drawerLayout.openDrawer(left_drawer);
	}
	
	@OnClick({R.id.info_zaixian, R.id.info_pang, R.id.info_bangbang, R.id.info_fuwu,
			R.id.settings, R.id.info_liandong, R.id.info_bank, R.id.info_zuzhi})
	private void onClick(View v) {
		switch (v.getId()) {
        case R.id.info_zaixian:
			this.intent.setClass(this, LoveOnLiningFuWu.class);
			startActivity(this.intent);
			break;
			
        case R.id.info_pang:
        	// The nickname goes in as the TextView's CharSequence, not a String; before the
        	// profile loads, it holds whatever text the layout gave the view.
        	this.intent.putExtra("nick", this.nick.getText());
        	this.intent.setClass(this, XiaoXinDuiDuiPeng.class);
        	startActivity(this.intent);
			break;
			
        case R.id.info_bangbang:
        	this.intent.setClass(this, LoveBangBnagShijian.class);
        	startActivity(this.intent);
			break;
			
        case R.id.info_fuwu:
        	this.intent.setClass(this, LoveInfoFuwu.class);
        	startActivity(this.intent);
			break;
			
        case R.id.info_liandong:
        	this.intent.putExtra("nick", this.nick.getText());
        	this.intent.setClass(this, LianDongJinXiao.class);
        	startActivity(this.intent);
			break;
			
        case R.id.info_bank:
        	this.intent.setClass(this, LoveBank.class);
        	startActivity(this.intent);
			break;
			
        case R.id.info_zuzhi:
        	this.intent.setClass(this, LoveZuZhiManage.class);
        	startActivity(this.intent);
			break;
        case R.id.settings:
        	this.intent.setClass(this, LoveInfoSetting.class);
        	startActivity(this.intent);

			break;
			
		}
	}

	@Override
	public void personSuccess() {
		nick.setText(personImpl.getMra_nc());
		// The picture address is saved in Config besides being shown here.
		Config.setImg(this, personImpl.getMra_img());
		PictureLoad.showImg(this, personImpl.getMra_img(), img);
		
	}

	@Override
	public void personFailed(String msg) {
		ShowUtil.show(this, msg);
		
	}

	/**
	 * A loading error changes nothing; the nickname and picture keep their layout defaults.
	 */
	@Override
	public void error() {
		
	}
	
	/**
	 * When the user is not logged in, this starts Login with request code 1 and returns false;
	 * otherwise it returns true without starting anything.
	 */
	private boolean isLogin() {
		boolean success=true;
		if(!Config.isLogin(this)){
			this.startActivityForResult(new Intent(this, Login.class), 1);
			success= false;
		}
		return success;
		
	}

}
