/*
 * Lets the user pick one or more job categories from a two-level list and returns them to the
 * caller. After GetJobTypeImpl loads the tree, the left list shows the first-level types. The
 * right list shows the second-level types of whichever first-level item was tapped, starting with
 * the first one. The right-hand adapter records the chosen entries, and the title-right button
 * joins them into comma-separated id and name strings and finishes with result 1. A load failure
 * shows a message, and the error state offers a retry that repeats the same request.
 */
package com.my.remote.job.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaseActivity;
import com.my.remote.job.adapter.FbPersonDetailIntentSelectTypeTwoAdapter;
import com.my.remote.job.adapter.OneTypeAdapter;
import com.my.remote.job.bean.JobBigTypeBean;
import com.my.remote.job.bean.JobSmellTypeBean;
import com.my.remote.job.bean.JobTypeListBean;
import com.my.remote.job.net.GetJobTypeImpl;
import com.my.remote.job.net.GetJobTypeListener;
import com.my.remote.util.ShowUtil;

import java.util.ArrayList;

public class FbPersonDetailIntentSelectType extends BaseActivity implements
		GetJobTypeListener {

	@ViewInject(R.id.show)
	private LinearLayout show;

	@ViewInject(R.id.one_list)
	private ListView oneTypeList;
	@ViewInject(R.id.two_list)
	private ListView twoTypeList;
	@ViewInject(R.id.title)
	private TextView titletext;
	
	@ViewInject(R.id.title_right)
	private LinearLayout right;
	@ViewInject(R.id.back)
	private LinearLayout back;
	/**
	 * Comma-joined names and ids, built on confirm and sent back as the "name" and "id" extras.
	 */
	private String names;
	private String ids;
	
	private GetJobTypeImpl jobType;

	private OneTypeAdapter oneTypeAdapter;
	private FbPersonDetailIntentSelectTypeTwoAdapter twoTypeAdapter;

	/**
	 * The second-level types currently shown on the right; they are switched whenever a
	 * first-level item is tapped.
	 */
	private ArrayList<JobSmellTypeBean> smellTypeBeans;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.post_select_type);

		initView();

	}

	private void initView() {
		ViewUtils.inject(this);
		titletext.setText("职位分类");
		initData();
	}

	@OnClick({ R.id.back, R.id.title_right })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.title_right:
			ids = "";
			names = "";
			// Confirming with nothing selected, or before the data has loaded, keeps the screen
			// open and returns nothing.
			if (twoTypeAdapter != null && twoTypeAdapter.getIds().size() > 0) {
				// Ids and names come from the key and value views of one map, so a selection of
				// {"12"="Java", "15"="Android"} gives "12,15" and "Java,Android" when both views
				// iterate in the same order.
				for (String str : twoTypeAdapter.getIds().keySet()) {
					ids += str + ",";
				}
				for (String name : twoTypeAdapter.getIds().values()) {
					names += name + ",";
				}
				// Drops the trailing comma left by the loops; the size check above means the
				// strings are not empty at this point.
				ids = ids.substring(0, ids.length() - 1);
				names = names.substring(0, names.length() - 1);

				Intent intent = new Intent();
				intent.putExtra("id", ids);
				intent.putExtra("name", names);
				setResult(1, intent);
				finish();
			}
			break;
		}
	}

	private void initData() {
		// onLoading shows the loading state over the show layout until getSuccess or getFailed
		// calls onDone.
		onLoading(show);
		jobType = new GetJobTypeImpl();
		jobType.getType(this);
	}

	@Override
	public void getSuccess(final JobTypeListBean bean) {

		oneTypeAdapter = new OneTypeAdapter(FbPersonDetailIntentSelectType.this,
				bean.getList(), R.layout.post_select_one_item, 0);
		oneTypeList.setAdapter(oneTypeAdapter);

		// The first-level list must hold at least one entry, because item 0 supplies the initial
		// right-hand list.
		smellTypeBeans = bean.getList().get(0).getList();
		twoTypeAdapter = new FbPersonDetailIntentSelectTypeTwoAdapter(
				FbPersonDetailIntentSelectType.this, bean.getList().get(0)
						.getList(), R.layout.select_two_item);
		twoTypeList.setAdapter(twoTypeAdapter);
		oneTypeList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(final AdapterView<?> parent,
							final View view, final int position,
							final long id) {
						// 一级类型点击事件
						oneTypeAdapter.OnChangeInedx(position);

						// Tapping first-level item 3 swaps the right-hand adapter's data to the
						// children of item 3.
						smellTypeBeans = bean.getList().get(position).getList();
						twoTypeAdapter.onDataChange(bean.getList()
								.get(position).getList());

					}
				});

		twoTypeList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

					}

				});

		onDone();

	}

	@Override
	public void getFailed(final String msg) {
		ShowUtil.show(FbPersonDetailIntentSelectType.this, msg);
		onDone();
	}

	@Override
	public void error() {
		onError();
		// mLayout comes from BaseActivity; its retry button reruns the request on the existing
		// jobType.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				onLoading(show);
				jobType.getType(FbPersonDetailIntentSelectType.this);
			}
		});
	}

}
