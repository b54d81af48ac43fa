package com.my.remote.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.MyLoveFragmentAdapter;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

/**
 * Hosts the favourites tabs and forwards title taps and tab switches to the shown tab's fragment.
 */
public class MyLoveTab extends FragmentActivity implements MyLoveFragmentAdapter.onCheckListener {
	private LinearLayout back;
	private MyLoveFragmentAdapter adapter;
	private ArrayList<Fragment> arrayList;
	private RadioGroup tab_group;
	@ViewInject(R.id.text_right) private TextView text_right;
	private int index=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TitleUtil.initSystemBar(this, R.color.title);
		setContentView(R.layout.my_love_tab);
		ViewUtils.inject(this);
		initData();
	}
	
	private void initData(){
		tab_group=(RadioGroup)findViewById(R.id.group);
		back=(LinearLayout)findViewById(R.id.back);
		TitleUtil.setOnfininsh(back, this);
		arrayList=new ArrayList<Fragment>();
		// This order fixes the indices: MyLoveMS is 0 and MyLovePR is 1. Fragments compare
		// onTitle's index against these.
		arrayList.add(new MyLoveMS());
		arrayList.add(new MyLovePR());
		adapter=new MyLoveFragmentAdapter(this, arrayList, tab_group, R.id.tab_content);
		adapter.setListener(this);
	}
	
	
	@OnClick({R.id.left,R.id.title_right})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
		case R.id.title_right:
			// The label becomes "完成" before the listener decides whether edit mode turns on or
			// off.
			text_right.setText("完成");
			if(listener!=null){
			((titleListener) arrayList.get(index)).onTitle(index);
			}
			break;
		default:
			break;
		}
	}
	
	
	
	/**
	 * Each fragment registers itself in its initData; the callbacks go to the fragment of the tab
	 * shown, once one has registered.
	 */
	private titleListener listener;
	public interface titleListener{
		public void onTitle(int index);
		public void onHide();
	}



	public titleListener getListener() {
		return listener;
	}


	public void setListener(titleListener listener) {
		this.listener = listener;
	}


	public TextView getText_right() {
		return text_right;
	}


	public void setText_right(TextView text_right) {
		this.text_right = text_right;
	}


	@Override
	public void onCheck(int checkid) {
		// On a tab switch the tab left behind leaves edit mode, and index is stored for later
		// title taps.
		text_right.setText("编辑");
		if(listener!=null){
			((titleListener) arrayList.get(index)).onHide();
			}
		index=checkid;
	}

}
