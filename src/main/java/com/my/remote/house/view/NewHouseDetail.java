/*
 * Shows the detail page of one sale listing. The id from the launching intent is sent to
 * SaleHouseDetailImpl, and the reply comes back through the SaleHouseDetailListener callbacks.
 * detailSuccess keeps the bean, fills the text views and builds the image pager. The pager's pages
 * share their indexes with imgPaths, so a tapped page can be opened full size. The call and chat
 * buttons do nothing until a bean has arrived, and error() arms a retry button that repeats the
 * same request.
 */
package com.my.remote.house.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaseActivity;
import com.my.remote.adapter.ViewpagerIamgeAdapter;
import com.my.remote.bean.imgurl;
import com.my.remote.easemessage.UtilsMessage;
import com.my.remote.house.bean.HouseDetailBean;
import com.my.remote.house.net.SaleHouseDetailImpl;
import com.my.remote.house.net.SaleHouseDetailListener;
import com.my.remote.love.net.ImageLoader;
import com.my.remote.util.ExpandTextView;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

public class NewHouseDetail extends BaseActivity implements SaleHouseDetailListener,
		ViewpagerIamgeAdapter.OnSelectPagerListener {

	@ViewInject(R.id.textdetail)
	private ExpandTextView textDetail;

	@ViewInject(R.id.img_num)
	private TextView imgNum;
	@ViewInject(R.id.img_total)
	private TextView imgTotal;
	@ViewInject(R.id.cat_name)
	private TextView catName;
	@ViewInject(R.id.xiaoqu)
	private TextView xiaoqu;
	@ViewInject(R.id.price)
	private TextView price;
	@ViewInject(R.id.address)
	private TextView address;

	@ViewInject(R.id.cat_name1)
	private TextView catName1;
	@ViewInject(R.id.zhuangxiu)
	private TextView zhuangxiu;
	@ViewInject(R.id.chanquan)
	private TextView chanquan;

	@ViewInject(R.id.room)
	private TextView room;
	@ViewInject(R.id.chaoxiang)
	private TextView chaoxiang;
	@ViewInject(R.id.area)
	private TextView area;

	@ViewInject(R.id.phone)
	private TextView phone;
	@ViewInject(R.id.renyuan)
	private TextView renyuan;
	@ViewInject(R.id.xiaoshou)
	private TextView xiaoshou;
	@ViewInject(R.id.louceng)
	private TextView louceng;
	@ViewInject(R.id.zongjia)
	private TextView zongjia;

	@ViewInject(R.id.image)
	private ViewPager image;
	@ViewInject(R.id.show)
	private LinearLayout show;

	private SaleHouseDetailImpl detail;
	private String sh_bh;
	private ViewpagerIamgeAdapter iamgeAdapter;
	private ArrayList<View> views;
	private ArrayList<String> imgPaths;
	private HouseDetailBean detailBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newhousedetaillayout);
		// The listing id must be read before initView runs, because initView sends it to the
		// server straight away. A launch without an "id" extra passes null to getDetail.
		sh_bh = getIntent().getStringExtra("id");
		// Injection has to happen before initView, which uses the injected pager and layout
		// fields.
		ViewUtils.inject(this);
		initView();
	}

	/**
	 * 初始化
	 * */
	private void initView() {
		// The loading state is entered before the request is sent, and one of detailSuccess,
		// detailFailed or error ends it. This activity is the listener for all three.
		onLoading(show);
		detail = new SaleHouseDetailImpl();
		detail.getDetail(sh_bh, this);

		// viewpager滑动监听
		image.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Page numbers are shown 1-based, so scrolling on position 1 (the second image)
				// shows "2". This runs on every scroll frame, not only when a page settles.
				imgNum.setText((position + 1) + "");
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@OnClick({ R.id.call, R.id.message })
	private void OnClick(View v) {
		// Clicks that come before detailSuccess has stored a bean are ignored, since both actions
		// read values from the bean.
		if (detailBean == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.call:
			// ACTION_DIAL only opens the dialer with the number filled in; the user still places
			// the call.
			Intent intent = new Intent(Intent.ACTION_DIAL);
			Uri data = Uri.parse("tel:" + detailBean.getPhone());
			intent.setData(data);
			startActivity(intent);
			break;

		case R.id.message:
			// Hands the bean's mra_img, mra_nc and mra_bh values to UtilsMessage.startActivity.
			UtilsMessage.startActivity(this, detailBean.getMra_img(),
					detailBean.getMra_nc(), detailBean.getMra_bh());
			break;

		default:
			break;
		}
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void detailSuccess(HouseDetailBean bean) {
		// Kept so the click handlers can read the phone and messaging values later.
		detailBean = bean;
		TitleUtil.initTitle(this, bean.getTitle());
		showImage(bean.getList());
		// The counter starts at "0" and only changes once the pager reports a scroll. The total is
		// the image count, so three images show "3".
		imgNum.setText("0");
		imgTotal.setText(bean.getList().size() + "");
		catName.setText(bean.getSh_catname());
		xiaoqu.setText(bean.getSh_community());
		price.setText(bean.getSh_price());
		address.setText(bean.getDizhi());

		catName1.setText(bean.getSh_catname());
		zhuangxiu.setText(bean.getSh_decrtname());
		chanquan.setText(bean.getSh_years() + "年");

		room.setText(bean.getSh_roomname());
		chaoxiang.setText(bean.getSh_orttname());
		area.setText(bean.getSh_area() + "平米");

		textDetail.setText(bean.getSh_detail());

		// Joins the linker name and the phone with a dash, so "A" and "555" give "A-555".
		phone.setText(bean.getSh_linker() + "-" + bean.getPhone());
		renyuan.setText(bean.getSh_subtypename());
		xiaoshou.setText(bean.getSh_salename());
		// Shows the level over the total levels, so 5 and 18 give "5/18".
		louceng.setText(bean.getSh_lev() + "/" + bean.getSh_allev());
		zongjia.setText(bean.getSh_total() + "万");

		// 初始化完毕
		onDone();
	}

	/**
	 * 显示轮播图片
	 * */
	private void showImage(ArrayList<imgurl> imgurls) {
		// views and imgPaths are rebuilt together in the same order, so index i of the pager and
		// index i of imgPaths refer to the same picture. onSelect relies on this.
		views = new ArrayList<View>();
		imgPaths = new ArrayList<String>();
		for (int i = 0; i < imgurls.size(); i++) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.image_viewpager_item, null);
			ImageView imageView = (ImageView) view.findViewById(R.id.img_item);
			ImageLoader.loadImageNoCache(this, imgurls.get(i).getImgurl(),
					imageView);
			imgPaths.add(imgurls.get(i).getImgurl());
			views.add(view);
		}
		// A new adapter replaces any earlier one, so a repeated success does not append pages.
		iamgeAdapter = new ViewpagerIamgeAdapter(views, this);
		image.setAdapter(iamgeAdapter);
	}

	@Override
	public void detailFailed(String msg) {
		// Shows the failure message and closes the loading state; no retry is offered on this
		// path.
		ShowUtil.show(this, msg);
		onDone();
	}

	@Override
	public void error() {
		onError();
		// The retry button re-enters the loading state and repeats the request with the same id,
		// so the callbacks fire again on this activity.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				detail.getDetail(sh_bh, NewHouseDetail.this);
			}
		});
	}

	/**
	 * 点击图片放大事件
	 * */
	@Override
	public void onSelect(int position) {
		// position is the tapped page index and is used directly as an index into the imgPaths
		// built in showImage.
		PictureLoad.bigImage(this, imgPaths, position);
	}
}
