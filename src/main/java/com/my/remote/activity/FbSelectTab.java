/*
 * Activity that hosts the service release form. It sets the fb_select layout, colours the system
 * bar red, injects the views and makes back close the screen. It then gives FbSelectTabAdapter a
 * fragment list, the radio group and the tab_content container id.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.adapter.FbSelectTabAdapter;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

public class FbSelectTab extends FragmentActivity {
	@ViewInject(R.id.back)
	private LinearLayout back;
	@ViewInject(R.id.tab_content)
	private FrameLayout tab_content;
	@ViewInject(R.id.group)
	private RadioGroup group;

	private ArrayList<Fragment> arrayList;
	private FbSelectTabAdapter adapter;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.fb_select);
		TitleUtil.initSystemBar(this, R.color.red);
		ViewUtils.inject(this);

		TitleUtil.setOnfininsh(back, this);
		initData();
	}

	private void initData() {
		arrayList = new ArrayList<>();
		// FbReleaseNew is the only fragment in the list.
		arrayList.add(new FbReleaseNew());
		adapter = new FbSelectTabAdapter(this, arrayList, group, R.id.tab_content);
	}
}
