/*
 * Shows the followed help requests as three tabs. onCreate sets the system bar, layout and title,
 * then injects the annotated views. initData then pairs three radio buttons with three
 * LoveGuanzhuMessage01 fragments and gives both lists to LoveBBFragmentAdapter, with R.id.content
 * as the container. The activity is also the adapter's listener, so check stores the chosen index
 * in num.
 */
package com.my.remote.love.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.love.adapter.LoveBBFragmentAdapter;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

/**
 * 我关注的求助信息
 */

public class LoveBBguanzhuTab extends FragmentActivity implements LoveBBFragmentAdapter.OnCheckListener{
	@ViewInject(R.id.group)
	private RadioGroup group;
	@ViewInject(R.id.content)
	private FrameLayout content;
	@ViewInject(R.id.rb_all)
	private RadioButton radio1;
	@ViewInject(R.id.rb_runing)
	private RadioButton radio2;
	@ViewInject(R.id.rb_end)
	private RadioButton radio3;
	/**
	 * rb_all, rb_runing and rb_end are injected from the same ids as radio1, radio2 and radio3, so
	 * each pair refers to one button.
	 */
	@ViewInject(R.id.rb_all)
	private RadioButton rb_all;
	@ViewInject(R.id.rb_runing)
	private RadioButton rb_runing;
	@ViewInject(R.id.rb_end)
	private RadioButton rb_end;
	private ArrayList<RadioButton> radioButtons;
	private ArrayList<Fragment> arrayList;
	/**
	 * Holds 0 until check runs, and that 0 is the value given to the adapter at construction.
	 */
	public int num;
	private LoveBBFragmentAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TitleUtil.initSystemBar(this, R.color.title);
		setContentView(R.layout.love_send_qiuzhutab);
		TitleUtil.initTitle(this, "我关注的求助信息",R.drawable.back_gray);
		ViewUtils.inject(this);
		initData();
	}
   private void initData(){
	   radioButtons = new ArrayList<>();
	   radioButtons.add(radio1);
	   radioButtons.add(radio2);
	   radioButtons.add(radio3);
	   // Both lists are built in the same order, with three entries each.
	   arrayList = new ArrayList<>();
	   arrayList.add(new LoveGuanzhuMessage01());
	   arrayList.add(new LoveGuanzhuMessage01());
	   arrayList.add(new LoveGuanzhuMessage01());
	   adapter = new LoveBBFragmentAdapter(arrayList, group, this, this, R.id.content,num,radioButtons);
   }

	@Override
	public void check(int num) {
		this.num = num;
	}
   
}
