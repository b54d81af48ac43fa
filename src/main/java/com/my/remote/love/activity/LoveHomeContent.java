/*
 * Fragment for the home tab: it inflates its layout, binds views with xUtils, loads three local
 * banner images and adds five team rows. Every navigation handler reuses the one Intent that
 * initView creates, so initView must run before any click, touch, banner or scroll callback. The
 * host turns the button handler on or off through onFouce and unFouce; touch, banner and scroll
 * callbacks ignore that flag. A floating view follows the finger and snaps to a screen edge when
 * dragged, or opens the help-release screen when tapped. A scroll in the scroll view opens the
 * elder tab, at most once per onResume.
 */
package com.my.remote.love.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.love.net.ImageLoader;
import com.my.remote.love.util.BannerViewPage;
import com.my.remote.love.util.MyHorizontalScrollView;
import com.my.remote.love.util.MyScrollView;
import com.my.remote.util.MyApplication;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

/**
 * 悼亡首页
 * 
 */
public class LoveHomeContent extends Fragment implements View.OnTouchListener,
		MyScrollView.ScrollViewListener, BannerViewPage.HeaderViewClickListener {

	/** 菜单布局 */
	@ViewInject(R.id.bar)
	private LinearLayout bar;
	/** 轮播图片布局 */
	@ViewInject(R.id.down)
	private LinearLayout down;
	/** 轮播图片 */
	@ViewInject(R.id.slideshowView)
	private BannerViewPage bannerViewPage;
	/** 页面布局 */
	private View view;
	/** 轮播图片资源 */
	private ArrayList<Integer> url;
	/** 意图 */
	private Intent intent;
	/** 是否可以点击 */
	private boolean isClick = true;
	/**
	 * Floating view, moved by onTouch through direct layout() calls on each event.
	 */
	@ViewInject(R.id.top)
	private LinearLayout top;
	/** 判断感触的起点 */
	private int startx;
	/**
	 * Last raw touch point, reset after every ACTION_MOVE so each move applies only the change
	 * since the previous event.
	 */
	private int starty;
	/** 按下时的位置,用于判断是否移动 */
	private int moveX;
	/**
	 * Raw point at ACTION_DOWN, left unchanged so ACTION_UP can measure the total travel.
	 */
	private int moveY;
	/** 判断是否移动 */
	private boolean isMove = false;
	/** 关爱团队中的内容布局 */
	@ViewInject(R.id.scroll_child)
	private LinearLayout scrollChild;
	/**
	 * Its scroll listener is set in onResume and cleared in onScrollChanged.
	 */
	@ViewInject(R.id.scroll)
	private MyScrollView scrollView;
	@ViewInject(R.id.horizontal_scroll)
	private MyHorizontalScrollView horizontalScrollView;
	@ViewInject(R.id.love_task_img)
	private ImageView tashImg;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// With attachToRoot false, the fragment manager adds the returned view to container.
		view = inflater.inflate(R.layout.mourning_heart_alliance_tab,
				container, false);
		// Injection must come before any use of the @ViewInject fields, which are null until then.
		ViewUtils.inject(this, view);
		top.setOnTouchListener(this);
		initView();
		createChildLinearLayout();
		return view;
	}

	/**
	 * 创建关爱团队中的列表
	 */
	private void createChildLinearLayout() {
		// Adds five copies of the same item layout; the rows carry no data here.
		for (int i = 0; i < 5; i++) {
			View childView = LayoutInflater.from(getActivity()).inflate(
					R.layout.home_team_item, null);
			scrollChild.addView(childView);
		}
	}

	/** 关闭轮播 */
	@Override
	public void onPause() {
		super.onPause();
		// Stops the banner's automatic rolling while the fragment is paused.
		bannerViewPage.stopRoll();
	}

	/** 可以点击 */
	public void onFouce() {
		// Re-enables only the annotated button handler.
		isClick = true;
	}

	/** 不可以点击 */
	public void unFouce() {
		isClick = false;
	}

	@OnClick({ R.id.love_server, R.id.lovebangbang, R.id.jiceng,
			R.id.love_task, R.id.yidi, R.id.love_linkage, R.id.news_more,
			R.id.old_life, R.id.baojian, R.id.yinshi, R.id.xinli, R.id.more,
			R.id.love_team, R.id.select })
	private void onClick(View v) {
		// 按钮点击事件
		if (isClick) {
			switch (v.getId()) {
			case R.id.select:
				
				// The drawer opens only when the host is LoveHome; any other host ignores the tap.
				if (getActivity() instanceof LoveHome) {
					((LoveHome) getActivity()).showDrawerLayout();
				}
				break;
			case R.id.love_task:
				intent.setClass(getActivity(), LoveTaskTwo.class);
				startActivity(intent);
				break;
			case R.id.love_team:
				intent.setClass(getActivity(), LoveTeam.class);
				startActivity(intent);
				break;
			case R.id.news_more:
				intent.setClass(getActivity(), LoveNewsTab.class);
				startActivity(intent);
				break;
			// more and old_life both open LoveOldTab at index 0, while baojian, yinshi and xinli
			// pick indexes 1, 2 and 3.
			case R.id.more:
				// 悼亡服务
				intent.setClass(getActivity(), LoveOldTab.class);
				intent.putExtra("index", 0);
				startActivity(intent);
				break;
			case R.id.jiceng:
				intent.setClass(getActivity(), LoveCooperateList.class);
				startActivity(intent);
				break;
			case R.id.love_linkage:
				// 联动尽孝
				intent.setClass(getActivity(), LoveLinkage.class);
				startActivity(intent);
				break;
			case R.id.baojian:
				//保健库
				intent.setClass(getActivity(), LoveOldTab.class);
				intent.putExtra("index", 1);
				startActivity(intent);
				break;
			// This entry closes the host activity instead of opening a screen.
			case R.id.yidi:
				getActivity().finish();
				break;
			case R.id.yinshi:
				//饮食库
				intent.setClass(getActivity(), LoveOldTab.class);
				intent.putExtra("index", 2);
				startActivity(intent);
				break;
			case R.id.xinli:
				//心理库
				intent.setClass(getActivity(), LoveOldTab.class);
				intent.putExtra("index", 3);
				startActivity(intent);
				break;
			case R.id.lovebangbang:
				//爱帮帮
				intent.setClass(getActivity(), LoveBangBang.class);
				startActivity(intent);
				break;
			case R.id.love_server:
				//爱服务
				intent.setClass(getActivity(), LoveServer.class);
				startActivity(intent);
				break;
			case R.id.old_life:
				//我的老人
				intent.setClass(getActivity(), LoveOldTab.class);
				intent.putExtra("index", 0);
				startActivity(intent);
				break;

			default:
				break;
			}
		}
	}

	/** 初始化视图 */
	public void initView() {
		TitleUtil.initSystemBar(getActivity(),
				android.R.color.transparent);
		// Pads the banner container at the top by the height TitleUtil reports for bar, so content
		// sits below the transparent system bar.
		down.setPadding(0, TitleUtil.getSystemBarHeight(getActivity(), bar),
				0, 0);
		url = new ArrayList<Integer>();
		url.add(R.drawable.love_banner01);
		url.add(R.drawable.love_banner02);
		url.add(R.drawable.love_banner03);
		bannerViewPage.setImgLocalData(url);
		bannerViewPage.setOnHeaderViewClickListener(this);
		// The intent is shared, so extras added by earlier launches stay on it for later ones.
		intent = new Intent();
		ImageLoader.showImage(getActivity(), R.drawable.lm_21, tashImg);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the top view is handled, but true is returned for every event so the view keeps
		// getting MOVE and UP for the whole gesture.
		switch (v.getId()) {
		case R.id.top:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startx = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
				starty = (int) event.getRawY();
				moveX = (int) event.getRawX();
				moveY = (int) event.getRawY();
				break;
			// Example: down at (100, 300), up at (140, 320) moves 40 and 20, both within 50, so it
			// counts as a tap and opens LoveHelpRelease; an up at x 200 counts as a drag.
			case MotionEvent.ACTION_UP:

				// 判断是否移动
				if (Math.abs(moveX - (int) event.getRawX()) <= 50
						&& Math.abs(moveY - (int) event.getRawY()) <= 50) {
					isMove = false;
				} else {
					isMove = true;
				}

				// 判断是否移动
				if (isMove) {
					// Snaps by release point: on a 1080-wide screen a release at x 700 is past
					// 540, so the view's left edge goes to 1080 minus its width; otherwise its
					// left edge goes to 0. Top and bottom keep their values.
					if ((int) event.getRawX() > MyApplication.SCREEN_WIDTH / 2) {// 向右移
						top.layout(MyApplication.SCREEN_WIDTH
								- top.getMeasuredWidth(), top.getTop(),
								MyApplication.SCREEN_WIDTH, top.getBottom());
					} else {
						top.layout(0, top.getTop(), top.getMeasuredWidth(),
								top.getBottom());// 向左移
					}
				} else {
					// 没有移动的话点击
					intent.setClass(getActivity(), LoveHelpRelease.class);
					startActivity(intent);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int x = (int) event.getRawX();// 获取触摸事件触摸位置的原始X坐标
				int y = (int) event.getRawY();

				// Example: startx 100 and event x 112 give dx 12, so the view shifts 12 px right
				// and startx becomes 112.
				int dx = x - startx;
				int dy = y - starty;
				// 获取当前图片的坐标
				int l = top.getLeft();
				int r = top.getRight();
				int t = top.getTop();
				int b = top.getBottom();
				top.layout(l + dx, t + dy, r + dx, b + dy);
				startx = (int) event.getRawX();
				starty = (int) event.getRawY();
				break;
			default:
				break;
			}
			break;

		default:
			break;
		}
		return true;
	}

	/** 注册一个侦听器,该侦听器是在滚动变化时获得通知。 */
	@Override
	public void onResume() {
		super.onResume();

		// Registered on each resume; because onScrollChanged clears it, each resume allows at most
		// one launch.
		scrollView.setScrollViewListener(this);

	}

	/** ScrollViewListener 用来监测变化的Listener */
	@Override
	public void onScrollChanged(MyScrollView scrollView, int l, int t, int oldL,
			int oldT) {
		// Cleared before launching so further scroll events during the transition do not start the
		// screen again.
		this.scrollView.setScrollViewListener(null);
		intent.setClass(getActivity(), LoveOldTab.class);
		intent.putExtra("index", 0);
		startActivity(intent);

	}

	/** HeaderViewClickListener 头部图片点击事件 */
	@Override
	public void HeaderViewClick(int position) {
		// Only positions 1 and 2 act; any other position is ignored.
		switch (position) {
		case 1:
			// 两办指示奖
			intent.setClass(getActivity(), LoveLinkedJoin.class);
			intent.putExtra("tag", "1");

			startActivity(intent);

			break;
		case 2:
			// 活动奖
			intent.setClass(getActivity(), LoveCustomServer.class);
			startActivity(intent);
			break;
		}

	}
}
