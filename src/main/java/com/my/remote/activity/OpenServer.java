/*
 * Lists lock services through OpenDoorAdapter, and any row opens OpenDoorDetail. The title's right
 * area shows a Release dialog. The two filter checkboxes are gathered into checkBoxs and each gets
 * a change listener. initData and onCheckListener run only after ViewUtils.inject, because the
 * injected views are null before it.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.OpenDoorAdapter;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

public class OpenServer extends BaseActivity {
	@ViewInject(R.id.list)
	private ListView listView;
	@ViewInject(R.id.title_right)
	private LinearLayout title_right;
	@ViewInject(R.id.show_down)
	private LinearLayout show_down;
	@ViewInject(R.id.type)
	private CheckBox type;
	@ViewInject(R.id.shaixuan)
	private CheckBox shaixuan;
	/**
	 * Holds type and shaixuan, in that order.
	 */
	private ArrayList<CheckBox> checkBoxs;
	private OpenDoorAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.open_door_list);
		TitleUtil.initTitle(this, "换锁开锁");
		ViewUtils.inject(this);
		initData();
		onCheckListener();

	}

	private void initData() {
		checkBoxs = new ArrayList<CheckBox>();
		checkBoxs.add(type);
		checkBoxs.add(shaixuan);
		adapter = new OpenDoorAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each row opens the same detail screen, because neither position nor id is passed
				// in the intent.
				startActivity(new Intent(OpenServer.this, OpenDoorDetail.class));
			}
		});
	}

	@OnClick({ R.id.title_right })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_right:
			// Builds a Release with this activity, 0 and null, and shows it over the list.
			new Release(this, 0, null).show();
			break;
		}
	}

	private void onCheckListener() {
		type.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			}
		});
		shaixuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			}
		});
	}
}
