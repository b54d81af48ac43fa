/*
 * Shows a two-level picker of job categories and hands the chosen second-level entry back to the
 * calling screen. onCreate sets the layout and injects the views, then starts a fetch through
 * GetJobTypeImpl with this activity as the listener, and one of the three callbacks then fills the
 * lists, reports a message or shows a retry state. getSuccess binds the first-level groups and
 * shows the first group's children. Tapping a group swaps the child list, and tapping a child
 * returns result code 1 with "id" and "name" extras and finishes.
 */
package com.my.remote.job.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.activity.BaseActivity;
import com.my.remote.job.adapter.OneTypeAdapter;
import com.my.remote.job.adapter.TwoTypeAdapter;
import com.my.remote.job.bean.JobSmellTypeBean;
import com.my.remote.job.bean.JobTypeListBean;
import com.my.remote.job.net.GetJobTypeImpl;
import com.my.remote.job.net.GetJobTypeListener;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

/**
 * 职位分类
 */
public class PostSelectType extends BaseActivity implements
		GetJobTypeListener {
	@ViewInject(R.id.one_list)
	private ListView oneTypeList;
	@ViewInject(R.id.two_list)
	private ListView twoTypeList;
	private OneTypeAdapter oneTypeAdapter;
	private TwoTypeAdapter twoTypeAdapter;
	private GetJobTypeImpl jobType;
	/**
	 * Child list currently shown in the second ListView, replaced on each group tap so a child
	 * click position indexes the same list the adapter displays.
	 */
	private ArrayList<JobSmellTypeBean> smellTypeBeans;
	@ViewInject(R.id.show)
	private LinearLayout show;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.post_select_type);
		initView();
	}

	private void initView() {
		TitleUtil.initTitle(this, "职位分类");
		// Views must be injected before initData runs, because the fetch callbacks use the
		// injected lists and the show layout.
		ViewUtils.inject(this);

		initData();
	}

	private void initData() {
		// The loading state stays up until onDone is called from getSuccess or getFailed.
		onLoading(show);

		jobType = new GetJobTypeImpl();
		jobType.getType(this);
	}

	@Override
	public void getSuccess(final JobTypeListBean bean) {
		oneTypeAdapter = new OneTypeAdapter(this, bean.getList(),
				R.layout.post_select_one_item, 0);
		oneTypeList.setAdapter(oneTypeAdapter);
		// Group 0 starts as the selected one, matching the 0 passed to OneTypeAdapter;
		// bean.getList() needs at least one group here or get(0) throws.
		smellTypeBeans = bean.getList().get(0).getList();

		twoTypeAdapter = new TwoTypeAdapter(this, bean.getList().get(0).getList(),
				R.layout.post_select_two_item);
		twoTypeList.setAdapter(twoTypeAdapter);
		oneTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				oneTypeAdapter.OnChangeInedx(position);

				// Updated together with the adapter's data so the child click handler reads the
				// same entries that are displayed.
				smellTypeBeans = bean.getList().get(position).getList();

				twoTypeAdapter
						.onDataChange(bean
								.getList().get(position).getList());
			}
		});

		twoTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("id", smellTypeBeans.get(position).getId());
				intent.putExtra("name", smellTypeBeans.get(position)
						.getName());
				// Result code 1 with the "id" and "name" extras is what the caller receives from
				// onActivityResult.
				setResult(1, intent);
				finish();
			}
		});
		onDone();
	}

	@Override
	public void getFailed(String msg) {
		ShowUtil.show(this, msg);
		onDone();
	}

	@Override
	public void error() {
		onError();
		// Retry shows loading again and repeats the request on the same jobType, so the result
		// arrives through these same callbacks.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onLoading(show);
				jobType.getType(PostSelectType.this);
			}
		});
	}
}
