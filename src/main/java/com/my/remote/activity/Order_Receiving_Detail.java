/*
 * Shows one task's detail and lets a logged-in user accept it with a message. `onCreate` reads the
 * task id from the intent, and `initData` shows a loading view while `OrderDetailImpl` fetches the
 * detail. The result comes back through `detailSuccess`, `detailFailed` or `error`.
 * `detailSuccess` fills the views, the map, the status label and the image grid, and keeps the
 * address and coordinates for `onGps`. Accepting goes through `JieDanImpl.upData`, and on success
 * a confirmation dialog stays up for two seconds before the handler closes the screen.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.MakeMoneyImageAdapter;
import com.my.remote.bean.OrderDetailBean;
import com.my.remote.dao.JieDanListener;
import com.my.remote.dao.OrderDetailListener;
import com.my.remote.impl.JieDanImpl;
import com.my.remote.impl.OrderDetailImpl;
import com.my.remote.util.Config;
import com.my.remote.util.ExpandTextView;
import com.my.remote.util.GridViewHeight;
import com.my.remote.util.Order_Receiving_Dialog;
import com.my.remote.util.PictureLoad;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

/**
 * 接单赚钱 --详情页面
 */
public class Order_Receiving_Detail extends BaseActivity implements OrderDetailListener, JieDanListener, MapViewLayout.OnGpsClickListener {

	private OrderDetailImpl detailImpl;
	private JieDanImpl danImpl;
	/**
	 * Set only in `detailSuccess`; until the detail arrives these are null, so `onGps` would pass
	 * null extras.
	 */
	private String lng, lat, dizhi;
	private Order_Receiving_Dialog dialog;

	@ViewInject(R.id.img)
	private ImageView img;
	@ViewInject(R.id.canyu)
	private TextView canyu;
	@ViewInject(R.id.titles)
	private TextView titles;
	@ViewInject(R.id.vis)
	private TextView vis;
	@ViewInject(R.id.acct)
	private TextView acct;
	@ViewInject(R.id.time)
	private TextView time;
	@ViewInject(R.id.address)
	private TextView address;
	@ViewInject(R.id.phone)
	private TextView phone;
	@ViewInject(R.id.expandable_text)
	private ExpandTextView expandable_text;
	@ViewInject(R.id.zt)
	private TextView zt;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.imgs)
	private GridViewHeight imgs;
	@ViewInject(R.id.shiming)
	private TextView shiming;
	@ViewInject(R.id.order_receiving)
	private Button order_receiving;
	@ViewInject(R.id.content)
	private EditText content;//message

	@ViewInject(R.id.map_view)
	private MapView mapView;
	@ViewInject(R.id.map_show)
	private RelativeLayout map_show;
	@ViewInject(R.id.map_img)
	private ImageView map_img;
	
	/**
	 * Image URLs in the same order as the grid items, so a grid position doubles as the index for
	 * the full-screen viewer.
	 */
	private ArrayList<String> arrayList;
	/**
	 * Task id from the launching intent; the detail request, the accept request and the retry
	 * button all use it.
	 */
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_receiving_detail);
		ViewUtils.inject(this);
		id = getIntent().getStringExtra("id");
		initData();

	}

	private void initData() {
		// Loading is shown before the request so the callbacks' `onDone` or `onError` can replace
		// it.
		onLoading(show);
		arrayList = new ArrayList<String>();
		detailImpl = new OrderDetailImpl();
		detailImpl.getData(id, this);

		// Created here but used only when the accept button is pressed.
		danImpl = new JieDanImpl();

	}

	@OnClick(R.id.order_receiving)
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.order_receiving:
			// A user who is not logged in is sent to the login screen and no accept request is
			// made.
			if (Config.isLogin(this)) {
				if (ShowUtil.noEmpty(content)) {
					// The progress dialog opens before the request because both `jieSuccess` and
					// `jieFailed` begin with `closeDialog`.
					showDialog();
					danImpl.upData(id, this, ShowUtil.getText(content), this);

				} else {
					ShowUtil.showToash(this, "请填写以上完整内容");
				}

			} else {
				startActivity(new Intent(this, Login.class));
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void detailSuccess(OrderDetailBean bean) {
		PictureLoad.showImg(this, bean.getImage(), img);
		canyu.setText(bean.getCanyu());
		titles.setText(bean.getTitle());
		TitleUtil.initTitle(this, bean.getTitle());
		// Only 0 means unverified; any other value shows the verified label.
		if (bean.getShiming() == 0) {
			shiming.setText("未实名认证");
		} else {
			shiming.setText("实名认证");
		}
		vis.setText(bean.getVis());
		acct.setText(bean.getMra_acct());
		time.setText(bean.getTime());
		address.setText(bean.getDizhi());
		dizhi=bean.getDizhi();
		lng = bean.getLng();
		lat = bean.getLat();
		// Builds the map from the address and coordinates; passing `this` as the GPS listener
		// routes map taps to `onGps`.
		MapViewLayout.getMapView(this, mapView, dizhi, lat, lng, map_img, map_show,this);
		phone.setText(bean.getPhone());
		expandable_text.setText(bean.getDescribe());

		// Status codes 0 to 3 each get a label; any other value leaves `zt` with its layout text.
		switch (bean.getTwm_zt()) {
		case 0:
			zt.setText("待办");
			break;
		case 1:
			zt.setText("正在办理");
			break;
		case 2:
			zt.setText("完成");
			break;
		case 3:
			zt.setText("撤销");
			break;
		default:
			break;
		}

		// Appends one URL per image, so for a three-image task grid position 2 maps to
		// `arrayList.get(2)`.
		for (int i = 0; i < bean.getList().size(); i++) {
			arrayList.add("" + bean.getList().get(i).getImgurl());
		}
		MakeMoneyImageAdapter adapter = new MakeMoneyImageAdapter(this, bean.getList(), R.layout.img_item);
		imgs.setAdapter(adapter);
		// The loading view is removed only after the grid adapter is in place.
		onDone();

		imgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The whole URL list goes to the viewer along with the tapped position, so it can
				// open at that image.
				PictureLoad.bigImage(Order_Receiving_Detail.this, arrayList, position);
			}
		});

	}

	@Override
	public void detailFailed(String msg) {
		ShowUtil.showToash(this, msg);
		// The failure message is shown as a toast and the loading view is cleared.
		onDone();
	}

	@Override
	public void jieSuccess(String msg) {
		closeDialog();

		dialog = new Order_Receiving_Dialog(this);
		dialog.show();
		// Message 1 fires after 2000 ms; the handler then dismisses the dialog and finishes the
		// activity.
		handler.sendEmptyMessageDelayed(1, 2000);

	}

	@Override
	public void jieFailed(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

	/**
	 * Created during construction on the UI thread, so `handleMessage` runs there and may touch
	 * the dialog and call `finish`.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (dialog != null) {
					dialog.dismiss();
				}
				finish();
				break;

			default:
				break;
			}
		};
	};

	@Override
	public void error() {

		onError();
		// The retry button repeats only the detail request; nothing else is reloaded.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				detailImpl.getData(id, Order_Receiving_Detail.this);
			}
		});
	}

	@Override
	public void onGps() {
		// Coordinates and address are passed as the string extras `lat`, `lng` and `dizhi`.
		Intent intent = new Intent(this, BaiduMapGpsLayout.class);
		intent.putExtra("lat", lat);
		intent.putExtra("lng", lng);
		intent.putExtra("dizhi", dizhi);
		startActivity(intent);


	}
}
