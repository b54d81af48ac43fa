/*
 * Shows the detail page of one rental listing. The id from the "rh_bh" intent extra is set on
 * ZufangDetailImpl before getdata is called, and onSuccess or onFail receives the result.
 * onSuccess stores the bean and phone, fills the text and avatar views, and then draws the map and
 * builds the image pager from the bean's image list. onSelect reads that same list to open a
 * tapped picture full size. The call and SMS buttons depend on the stored phone, and the chat
 * button needs a loaded bean.
 */
package com.my.remote.house.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaseActivity;
import com.my.remote.activity.MapViewLayout;
import com.my.remote.adapter.ViewpagerIamgeAdapter;
import com.my.remote.bean.ZuFangDetailBean;
import com.my.remote.bean.imgurl;
import com.my.remote.dao.ZufangDetailListener;
import com.my.remote.easemessage.UtilsMessage;
import com.my.remote.impl.ZufangDetailImpl;
import com.my.remote.love.net.ImageLoader;
import com.my.remote.util.CircularImage;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

public class ZuFangDetail extends
		BaseActivity

		implements
		ZufangDetailListener<ZuFangDetailBean>, ViewpagerIamgeAdapter.OnSelectPagerListener {
	@ViewInject(R.id.show)
	private LinearLayout show;

	@ViewInject(R.id.titletext)
	private TextView titletext;
	@ViewInject(R.id.time)
	private TextView time;
	@ViewInject(R.id.rh_roomname)
	private TextView rh_roomname;
	@ViewInject(R.id.rh_catname)
	private TextView rh_catname;
	@ViewInject(R.id.rh_decrtname)
	private TextView rh_decrtname;
	@ViewInject(R.id.rh_rental)
	private TextView rh_rental;
	@ViewInject(R.id.rh_subtype)
	private TextView rh_subtype;
	@ViewInject(R.id.rh_area)
	private TextView rh_area;
	@ViewInject(R.id.day)
	private TextView day;
	@ViewInject(R.id.rh_detail)
	private TextView rh_detail;
	@ViewInject(R.id.rh_community)
	private TextView rh_community;

	@ViewInject(R.id.rh_orttname)
	private TextView rh_orttname;
	@ViewInject(R.id.yafu)
	private TextView yafu;
	@ViewInject(R.id.rh_visit)
	private TextView rh_visit;
	@ViewInject(R.id.rh_lev)
	private TextView rh_lev;
	@ViewInject(R.id.rh_allev)
	private TextView rh_allev;
	@ViewInject(R.id.dizhi)
	private TextView dizhi;
	@ViewInject(R.id.rh_hcatname)
	private TextView rh_hcatname;
	@ViewInject(R.id.rh_linker)
	private TextView rh_linker;
	@ViewInject(R.id.xingbie)
	private TextView xingbie;
	@ViewInject(R.id.size)
	private TextView size;
	@ViewInject(R.id.nowsize)
	private TextView nowsize;

	@ViewInject(R.id.touimage)
	private CircularImage touimage;
	@ViewInject(R.id.linkertext)
	private TextView linkertext;
	@ViewInject(R.id.tou)
	private CircularImage tou;

	@ViewInject(R.id.image)
	private ViewPager imagePage;
	@ViewInject(R.id.map_view)
	private MapView mapView;
	@ViewInject(R.id.map_img)
	private ImageView mapImg;

	@ViewInject(R.id.map_show)
	private RelativeLayout mapShow;

	private imgurl[] imgs;
	private int[] images = new int[] { R.drawable.banner_01,
			R.drawable.banner_02 };
	private ArrayList<View> aViews;
	private ZufangDetailImpl zufangDetailImpl;
	private Intent intent;
	private String rh_bh;

	private ZuFangDetailBean bean;

	private ViewpagerIamgeAdapter adapter;

	private ArrayList<imgurl> arrayList;

	private String mra_bh;

	private String lat;

	private String lng;

	private String tel_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zufang_detail);
		TitleUtil.initTitle(this, "租房详情");
		// Injection must come before initView, which uses the injected pager.
		ViewUtils.inject(this);
		initView();
	}

	/**
	 * Inflates one page per entry of arrayList, so this must run only after onSuccess has assigned
	 * arrayList. An empty list gives the pager an adapter over an empty view list.
	 */
	private void showImage() {
		aViews = new ArrayList<View>();
		View view = null;
		for (int i = 0; i < arrayList.size(); i++) {
			view = LayoutInflater.from(this).inflate(
					R.layout.image_viewpager_item, null);
			ImageView img = (ImageView) view.findViewById(R.id.img_item);
			ImageLoader
					.loadImageNoCache(this, arrayList.get(i).getImgurl(), img);
			aViews.add(view);
		}
		adapter = new ViewpagerIamgeAdapter(aViews, this);
		imagePage.setAdapter(adapter);

	}

	/**
	 * 显示地图
	 * */

	private void showMap() {
		// Reads the address and coordinates from bean, which is why it is only called from
		// onSuccess after bean is set. The last argument is passed as null.
		MapViewLayout.getMapView(this, mapView, bean.getDizhi(), bean.getLat(),
				bean.getLng(), mapImg, mapShow, null);
	}

	private void initView() {
		onLoading(show);
		intent = new Intent();
		zufangDetailImpl = new ZufangDetailImpl();
		// The id must be set on the impl before getdata runs, because getdata takes only the
		// listener. A missing extra leaves the id null.
		rh_bh = getIntent().getStringExtra("rh_bh");
		zufangDetailImpl.setRh_bh(rh_bh);
		zufangDetailImpl.getdata(this);
		// addOnPageChangeListener appends rather than replaces, so this counter update runs
		// alongside any other listener on the pager. It shows position + 1, so the second image
		// shows "2".
		imagePage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override

			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				nowsize.setText((position + 1) + "");
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@OnClick({ R.id.call,R.id.duanxin,R.id.message })
	private void onClick(View view) {

		switch (view.getId()) {
		case R.id.call:
			// tel_text is only set in onSuccess, and ShowUtil.isEmpty on it decides whether the
			// call and SMS actions start.
			if(!ShowUtil.isEmpty(tel_text)){
				Intent intent = new Intent(Intent.ACTION_DIAL);
				Uri data = Uri.parse("tel:" + tel_text);
				intent.setData(data);
				startActivity(intent);
			}
	
			break;
		case R.id.duanxin:
			if(!ShowUtil.isEmpty(tel_text)){
				// ACTION_SENDTO with an smsto: URI opens an SMS composer addressed to the number;
				// nothing is sent automatically.
				Uri smsToUri = Uri.parse("smsto:"+tel_text); 
				Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri); 
				startActivity(mIntent);
			}
			break;
		case R.id.message:
			// The chat action needs the bean's mra values, so it does nothing before onSuccess.
			if (bean != null) {
				UtilsMessage.startActivity(this, bean.getMra_img(), bean.getMra_nc(), bean.getMra_bh());
			}
			break;
		default:
			break;

		}

	}

	@Override
	public void onSuccess(ZuFangDetailBean t) {
		// The loading state is closed before the fields are filled.
		onDone();
		bean = t;

		// Kept for the call and SMS buttons.
		tel_text = bean.getPhone();
		titletext.setText(t.getTitle());
		time.setText(t.getTime());
		rh_roomname.setText(t.getRh_roomname());
		rh_rental.setText(t.getRh_rental());
		rh_catname.setText(t.getRh_catname());
		rh_decrtname.setText(t.getRh_decrtname());
		rh_detail.setText(t.getRh_detail());
		lng = t.getLng();
		lat = t.getLat();
		dizhi.setText(t.getDizhi());
		mra_bh = t.getMra_bh();
		// Only the exact string "0" shows the first label. Any other value, such as "1", shows the
		// second.
		if (t.getRh_subtype().equals("0")) {
			rh_subtype.setText("个人");
		} else {
			rh_subtype.setText("中介");
		}
		rh_area.setText(t.getRh_area() + "㎡");
		// The same image URL is loaded into both round avatar views.
		ImageLoader.loadImageNoCache(this, t.getImage(), touimage);
		ImageLoader.loadImageNoCache(this, t.getImage(), tou);
		day.setText(t.getDay());
		rh_community.setText(t.getRh_community());
		rh_orttname.setText(t.getRh_orttname());
		rh_linker.setText(t.getRh_linker());
		linkertext.setText(t.getRh_linker());
		rh_hcatname.setText(t.getRh_hcatname());
		rh_visit.setText(t.getRh_visit());
		rh_allev.setText(t.getRh_allev());
		rh_lev.setText(t.getRh_lev());
		arrayList = t.getList();
		// The total count comes from the image list, so four images show "4". nowsize is changed
		// only by pager scrolls.
		size.setText("" + arrayList.size());
		yafu.setText(t.getRh_typename());
		xingbie.setText(t.getRh_sexname());

		// These two calls run last because they read bean and arrayList, both assigned above.
		showMap();
		showImage();
	}

	@Override
	public void onFail(String msg) {
		onDone();
		// Only a toast and the end of the loading state; nothing repeats the request.
		ShowUtil.showToash(this, msg);

	}

	@Override
	public void onSelect(int position) {
		// Builds the URL list afresh from arrayList on each tap, in the same order in which
		// showImage added pages. This way position maps to the tapped picture.
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0; i < arrayList.size(); i++) {
			list.add(arrayList.get(i).getImgurl());
		}
		PictureLoad.bigImage(this, list, position);
	}

}
