/*
 * Shows job postings under a four-tab drop-down filter menu. onCreate first requests the type
 * lists, and only on success builds the menu, the list content and the first list request.
 * JobMenuUtil calls back into the filter setters, which change fields on the shared PostListImpl
 * and reload from page 0. Pull-to-refresh and load-more wait two seconds, then request page 0 or
 * the next page. listSuccess builds a new adapter for page 0 and appends on later pages, while a
 * failure steps the page back. Coming back from city selection or a successful post also reloads.
 */
package com.my.remote.job.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.my.remote.R;
import com.my.remote.activity.BaseActivity;
import com.my.remote.activity.CitySelect;
import com.my.remote.activity.Login;
import com.my.remote.job.adapter.PostListAdapter;
import com.my.remote.job.bean.JobAllTypeBean;
import com.my.remote.job.bean.PostListBean;
import com.my.remote.job.net.GetAllTypeImpl;
import com.my.remote.job.net.GetAllTypeListener;
import com.my.remote.job.net.PostListImpl;
import com.my.remote.job.net.PostListListener;
import com.my.remote.job.util.JobMenuUtil;
import com.my.remote.presenter.DropDownMenu;
import com.my.remote.util.Config;
import com.my.remote.util.ListViewUtil;
import com.my.remote.util.ShowUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 职位列表Activity
 * 
 */
public class PostListActivity extends BaseActivity implements
		JobMenuUtil.JobMenuListener, PostListListener,
		RefreshSwipeMenuListView.OnRefreshListener {

	@ViewInject(R.id.dropDownMenu)
	// 下拉菜单
	private DropDownMenu downMenu;

	/**
	 * Both views are created in createMenu, so they stay null until the type lists load; getData
	 * and every list callback rely on that order.
	 */
	private View content;  // 职位列表主页面
	private RefreshSwipeMenuListView dataList;  // 职位信息列表

	/**
	 * Zero-based page index. Page 0 replaces the list, and any higher page appends to it.
	 */
	private int page = 0;
	private String[] headers;
	private List<View> headerViews;

	private PostListAdapter adapter;

	private JobAllTypeBean typeBean;
	/**
	 * Holds every filter between requests, so each setter changes only its own fields and keeps
	 * the rest.
	 */
	private PostListImpl postList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.post_list_layout);
		getType();
	}

	@OnClick({ R.id.back, R.id.title_right })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.back: // 返回
			finish();
			break;
		case R.id.title_right: // 发布
			// A non-empty user id counts as logged in. Request code 1 is shared with city
			// selection, and the two are told apart by result code in onActivityResult.
			if (!ShowUtil.isEmpty(Config.getUserID(this))) {
				Intent intent = new Intent(this, PostFaBu.class);
				startActivityForResult(intent, 1);
			} else {
				startActivity(new Intent(this, Login.class));
			}
			break;
		}
	}

	/**
	 * 获取职位类型数据
	 */
	private void getType() {
		// Injection happens here because getType is the first call after setContentView.
		ViewUtils.inject(this);
		GetAllTypeImpl allType = new GetAllTypeImpl();
		// Failure and error only show a message, since the loading layout does not exist yet.
		allType.getAllType(new GetAllTypeListener() {
			@Override
			public void allTypeSuccess(JobAllTypeBean bean) {
				typeBean = bean;
				// createMenu must run before getData, because getData uses dataList and content,
				// which createMenu creates.
				createMenu();
				getData(); // 获取职位信息
			}

			@Override
			public void allTypeFailed(String string) {
				ShowUtil.show(PostListActivity.this, string);
			}

			@Override
			public void error() {
				ShowUtil.show(PostListActivity.this, "加载失败，请重试");
			}
		});
	}

	/**
	 * 加载数据
	 */
	private void getData() {
		dataList.setListViewMode(2); // 上拉加载，下拉刷新
		dataList.setOnRefreshListener(this);
		ListViewUtil.ListViewEmpty(this, dataList);
		onLoading(content);

		postList = new PostListImpl();
		// The first request filters only by the saved city and distance type "1", with every other
		// filter empty.
		postList.setCityid(Config.getCityID(this));
		postList.setQuid("");
		postList.setBig_rb_position("");
		postList.setRb_position("");
		postList.setRb_year("");
		postList.setRb_edu("");
		postList.setRb_mon_pay("");
		postList.setRb_type("");
		postList.setRb_welfare("");
		postList.setJuli_type("1");
		postList.getList(page + "", this, this);
	}

	/**
	 * 创建菜单选项
	 */
	private void createMenu() {
		headers = new String[4];
		headers[0] = Config.getCityName(this);
		headers[1] = "职位";
		headers[2] = "薪资";
		headers[3] = "更多";

		// Builds one drop-down view per header and routes selections back to this activity through
		// JobMenuUtil.JobMenuListener.
		headerViews = new JobMenuUtil().createJob(PostListActivity.this, downMenu, typeBean,
				PostListActivity.this);

		content = LayoutInflater.from(this).inflate(R.layout.post_list_content,
				null);
		dataList = (RefreshSwipeMenuListView) content.findViewById(R.id.list);
		content.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		downMenu.setDropDownMenu(Arrays.asList(headers), headerViews, content);
	}

	/**
	 * 选择城市
	 */
	@Override
	public void selectCity() {
		startActivityForResult(
				new Intent(PostListActivity.this, CitySelect.class), 1);
	}

	/**
	 * 选择全部城市，区id设置为空
	 */
	@Override
	public void setAllCity() {
		showDialog();
		// Showing all cities clears both the city and the district id.
		postList.setCityid("");
		postList.setQuid("");
		page = 0;
		postList.getList(page + "", this, this);
	}

	/**
	 * 设置城市id，并刷新ListView
	 */
	@Override
	public void setCityId(String cityId) {
		showDialog();
		postList.setCityid(cityId);
		// The district is cleared because a district chosen earlier belongs to the previous city.
		postList.setQuid("");
		page = 0;
		postList.getList(page + "", this, this);
	}

	/**
	 * 设置城市id区Id，并刷新ListView
	 */
	@Override
	public void setQuId(String quId) {
		showDialog();
		postList.setQuid(quId);
		page = 0;
		postList.getList(page + "", this, this);
	}

	/**
	 * 设置大类职位，并刷新ListView
	 */
	@Override
	public void setBigZhiWei(String zhiweiId) {
		showDialog();
		postList.setBig_rb_position(zhiweiId);
		// Picking a top-level category clears the sub-category, which belonged to the previous
		// top-level choice.
		postList.setRb_position("");
		page = 0;
		postList.getList(page + "", this, this);
	}

	/**
	 * 设置小类职位，并刷新ListView
	 */
	@Override
	public void setZhiWei(String zhiweiId) {
		showDialog();
		postList.setRb_position(zhiweiId);
		page = 0;
		postList.getList(page + "", this, this);
	}

	/**
	 * 设置工资，并刷新ListView
	 */
	@Override
	public void setMoney(String moneyId) {
		showDialog();
		postList.setRb_mon_pay(moneyId);
		page = 0;
		postList.getList(page + "", this, this);
	}

	/**
	 * 设置更多参数，并刷新ListView
	 */
	@Override
	public void setMore(String nianxianId, String xueliId, String xingzhiId,
			String fuliId, String juliId) {
		showDialog();
		postList.setRb_year(nianxianId);
		postList.setRb_edu(xueliId);
		postList.setRb_type(xingzhiId);
		postList.setRb_welfare(fuliId);
		postList.setJuli_type(juliId);
		page = 0;
		postList.getList(page + "", this, this);
	}

	@Override
	public void listSuccess(final ArrayList<PostListBean> list) {
		// For example, after a filter change page is 0 and the list is replaced with a new
		// adapter, while a load-more result on page 2 is passed to onDataChange.
		if (page == 0) {
			adapter = new PostListAdapter(this, list, R.layout.post_list_item);
			dataList.setAdapter(adapter);
		} else {
			adapter.onDataChange(list);
		}
		// Set again after every success, so the click handler indexes the latest batch received.
		dataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(PostListActivity.this,
						PostDetailActivity.class);
				intent.putExtra("id", list.get(position - 1).getRb_bh());
				startActivity(intent);
			}
		});
		dataList.setPage(page);
		dataList.setmTotalItemCount(list.size());
		dataList.complete();
		closeDialog();
		onDone();
	}

	@Override
	public void listFailed(String string) {
		ShowUtil.show(this, string);
		// A failed load-more undoes the increment from onLoadMore so the next attempt asks for the
		// same page. A failure on page 0 leaves page at 0.
		if (page > 0) {
			page--;
		}
		dataList.complete();
		closeDialog();
		onDone();
	}

	@Override
	public void error() {
		dataList.complete();
		closeDialog();
		onError();
		// The retry button repeats the request for the current page with the current filters.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(content);
				postList.getList(page + "", PostListActivity.this,
						PostListActivity.this);
			}
		});
	}

	// 头部刷新
	@Override
	public void onRefresh() {
		Handler handler = new Handler();
		// The request starts 2000 ms after the pull. It always asks for page 0, so the refreshed
		// list replaces the old one.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 0;
				postList.getList(page + "", PostListActivity.this,
						PostListActivity.this);
			}
		}, 2000);
	}

	// 底部加载更多
	@Override
	public void onLoadMore() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The page is raised before the request; listFailed lowers it again if the request
				// fails.
				page++;
				postList.getList(page + "", PostListActivity.this,
						PostListActivity.this);
			}
		}, 2000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 200 comes back from city selection. The menu is rebuilt so the first tab
		// shows the new city name, then the list reloads for that city with no district.
		if (requestCode == 1 && resultCode == 200) { // 选择城市
			showDialog();
			headers[0] = Config.getCityName(this);
			headerViews = new JobMenuUtil().createJob(PostListActivity.this,
					downMenu, typeBean, PostListActivity.this);
			downMenu.setDropDownMenu(Arrays.asList(headers), headerViews,
					content);
			postList.setCityid(Config.getCityID(this));
			postList.setQuid("");
			page = 0;
			postList.getList(page + "", this, this);
		} else if (requestCode == 1 && resultCode == 1) { // 发布成功返回
			page = 0;
			showDialog();
			postList.getList(page + "", this, this);
		}
	}
}
