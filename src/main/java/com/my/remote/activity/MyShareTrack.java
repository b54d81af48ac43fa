/*
 * Screen tracking one share transaction, identified by the "id" extra. MyShareTrackImpl loads its
 * details into trackSuccess. That method fills the seller and buyer fields, picks a shipping label
 * from slc_exp, and shows or hides the ship, back-out and rating controls based on slc_jsta and,
 * once shipped, sma_jsta. Rating, backing out and shipping with delivery details open child
 * screens with request code 1. When one returns result 1, the track is reloaded and a broadcast
 * tells list screens to refresh. The map block shows the stored address and opens a full GPS
 * screen on request.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.MyShareTrackAdapter;
import com.my.remote.bean.MyShareProBean;
import com.my.remote.dao.MyShareTrackListener;
import com.my.remote.dao.StringListener;
import com.my.remote.impl.MyShareTrackImpl;
import com.my.remote.impl.SendGoodsImpl;
import com.my.remote.util.ListViewHeight;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

/**
 * 追踪状态
 */
public class MyShareTrack extends BaseActivity implements MyShareTrackListener,
        StringListener,MapViewLayout.OnGpsClickListener
{

	@ViewInject(R.id.no_accpet)
	private LinearLayout no_accpet;
	@ViewInject(R.id.show_accpet)
	private LinearLayout show_accpet;
	@ViewInject(R.id.tag_text)
	private TextView tag_text;
	@ViewInject(R.id.message)
	private TextView message;
	@ViewInject(R.id.tel)
	private TextView tel;
	@ViewInject(R.id.nick)
	private TextView nick;
	@ViewInject(R.id.count)
	private TextView count;
	@ViewInject(R.id.time)
	private TextView time;
	@ViewInject(R.id.money)
	private TextView money;
	@ViewInject(R.id.list)
	private ListViewHeight list;
	@ViewInject(R.id.buyname)
	private TextView buyname;
	@ViewInject(R.id.buytel)
	private TextView buytel;
	@ViewInject(R.id.buytime)
	private TextView buytime;
	@ViewInject(R.id.buyaddress)
	private TextView buyaddress;
	@ViewInject(R.id.buycontent)
	private TextView buycontent;
	@ViewInject(R.id.sure)
	private Button sure;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.pingjia_show)
	private LinearLayout pingjia_show;
	@ViewInject(R.id.pingjia)
	private Button pingjia;
	@ViewInject(R.id.tuidan)
	private Button tuidan;
	@ViewInject(R.id.map_show)
	private RelativeLayout map_show;
	@ViewInject(R.id.map_view)
	private MapView mapView;
	@ViewInject(R.id.map_img)
	private ImageView map_img;
	@ViewInject(R.id.content)
	private TextView content;
	private String id;

	private MyShareTrackImpl trackImpl;

	/**
	 * Built with the context only, so it sends broadcasts and never reacts to them.
	 */
	private MyShareReceiver receiver;

	private SendGoodsImpl goodsImpl;
	private Intent intent;

	/**
	 * Address and coordinates kept from the last trackSuccess so that onGps can pass them on.
	 */
	private String dizhi;

	private String lng;

	private String lat;
	@OnClick({R.id.pingjia,R.id.tuidan,R.id.sure,R.id.ta_pingjia})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.pingjia:
			intent = new Intent(MyShareTrack.this,MyShareFbPingjia.class);
			intent.putExtra("id", id);
			startActivityForResult(intent,1);
			break;
		case R.id.tuidan:
			intent = new Intent(MyShareTrack.this, MyShareFBBack.class);
			intent.putExtra("id", id);
			startActivityForResult(intent, 1);
			break;
		case R.id.sure:
			// The label compared here is the one trackSuccess set from slc_exp. For the
			// no-logistics text, the shipment is sent directly with an empty second argument.
			// Otherwise MyShareFbCard is opened and its result handled in onActivityResult.
			if (message.getText().equals("(无需物流)")) {
				goodsImpl.send(id, "", this);
			} else {
				intent = new Intent(MyShareTrack.this, MyShareFbCard.class);
				intent.putExtra("id", id);
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.ta_pingjia:
			intent = new Intent(MyShareTrack.this,MyFbTaPingjia.class);
			intent.putExtra("id", id);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_share_track);
		id = getIntent().getStringExtra("id");
		TitleUtil.initTitle(this, "追踪状态");
		ViewUtils.inject(MyShareTrack.this);
		onLoading(show);
		trackImpl = new MyShareTrackImpl();
		trackImpl.getTrack(id, this);
		receiver = new MyShareReceiver(this);
		goodsImpl = new SendGoodsImpl();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 with result 1 triggers a reload. MyShareFbPingjia returns 1 after a
		// successful rating; any other result leaves the screen as it is.
		if (requestCode == 1 && resultCode == 1) {
			// trackSuccess, trackFailed and error each call closeDialog, which hides this dialog
			// again once the reload answers.
			showDialog();
			trackImpl.getTrack(id, this);
			// Broadcasts the change so a registered MyShareFbList reloads its first page with the
			// new state.
			receiver.sendBroadCsat();
		}
	}

	@Override
	public void trackSuccess(MyShareProBean bean) {
		nick.setText(bean.getMra_acct());
		tel.setText(bean.getTel());
		count.setText(bean.getDtcount());
		content.setText("共享描述:"+bean.getContent());
		time.setText(bean.getTime());
		buyname.setText(bean.getBuyname());
		buytel.setText(bean.getBuytel());
		buytime.setText(bean.getBurtime());
		buyaddress.setText(bean.getBuyadr());
		buycontent.setText(bean.getBurem());
		money.setText(bean.getMoney() + " ￥");
		// A value outside 0 to 2 keeps the previous label, which also decides which branch the
		// ship button takes in onClick.
		switch (bean.getSlc_exp()) {
		case 0:
			message.setText("(无需物流)");
			break;
		case 1:
			message.setText("(免费快递)");
			break;
		case 2:
			message.setText("(快递到付)");
			break;
		default:
			break;
		}
		//0：待交易；1：交易中；2：已发货；3：已完成
		switch (bean.getSlc_jsta()) {
		case 0:
			no_accpet.setVisibility(View.VISIBLE);
			show_accpet.setVisibility(View.GONE);
			sure.setVisibility(View.GONE);
			tuidan.setVisibility(View.GONE);
			pingjia.setVisibility(View.GONE);
			pingjia_show.setVisibility(View.GONE);
			tag_text.setText("待交易");
			break;
		case 1:
			no_accpet.setVisibility(View.GONE);
			show_accpet.setVisibility(View.VISIBLE);
			sure.setVisibility(View.VISIBLE);
			tuidan.setVisibility(View.VISIBLE);
			pingjia.setVisibility(View.GONE);
			pingjia_show.setVisibility(View.GONE);
			tag_text.setText("交易中");
			break;
		case 2:
			no_accpet.setVisibility(View.GONE);
			show_accpet.setVisibility(View.VISIBLE);
			// When sma_jsta is 2 or more, shipping and back-out are hidden and rating is offered.
			// Below 2, the ship button stays visible but disabled, showing that the goods were
			// sent and are waiting for confirmation.
			if (bean.getSma_jsta()>=2) {
				sure.setVisibility(View.GONE);
				tuidan.setVisibility(View.GONE);
				pingjia.setVisibility(View.VISIBLE);
				pingjia_show.setVisibility(View.VISIBLE);
				tag_text.setText("交易中");
			} else {
				sure.setVisibility(View.VISIBLE);
				sure.setText("已发货并等待对方确认");
				sure.setBackgroundColor(getResources().getColor(R.color.text_ad));
				sure.setEnabled(false);
				tuidan.setVisibility(View.GONE);
				pingjia.setVisibility(View.GONE);
				pingjia_show.setVisibility(View.GONE);
				tag_text.setText("交易中");
			}
			break;
		case 3:
			no_accpet.setVisibility(View.GONE);
			show_accpet.setVisibility(View.VISIBLE);
			sure.setVisibility(View.GONE);
			tuidan.setVisibility(View.GONE);
			pingjia.setVisibility(View.VISIBLE);
			pingjia.setText("已评价");
			pingjia.setBackgroundColor(getResources().getColor(R.color.text_ad));
			pingjia_show.setVisibility(View.VISIBLE);
			tag_text.setText("已完成");
			break;
		default:
			break;
		}
		// A new adapter is built on every load, so a reload after a child screen replaces the
		// product rows.
		MyShareTrackAdapter adapter = new MyShareTrackAdapter(this, bean.getListpro(), R.layout.share_track_item);
		list.setAdapter(adapter);
		closeDialog();
		dizhi = bean.getDizhi();
		lng = bean.getLng();
		lat = bean.getLat();
		// Coordinates are passed on as the strings received. This activity acts as the GPS-click
		// listener, so a tap on the map leads to onGps.
		MapViewLayout.getMapView(this, mapView, dizhi, lat, lng, map_img, map_show, this);
		onDone();
	}
	@Override
	public void trackFailed(String msg) {
		closeDialog();
		onDone();
		ShowUtil.showToash(this, msg);
	}
	@Override
	public void error() {
		closeDialog();
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				trackImpl.getTrack(id, MyShareTrack.this);
			}
		});
	}

	@Override
	public void onSuccess(String msg) {
		ShowUtil.showToash(this, msg);
		sure.setVisibility(View.VISIBLE);
		sure.setText("已发货并等待对方确认");
		sure.setBackgroundColor(getResources().getColor(R.color.text_ad));
		sure.setEnabled(false);
		tuidan.setVisibility(View.GONE);
	}

	@Override
	public void onFailed(String msg) {
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void onGps() {
		Intent intent = new Intent(this,BaiduMapGpsLayout.class);
		intent.putExtra("lat",lat);
		intent.putExtra("lng",lng);
		intent.putExtra("dizhi",dizhi);
		startActivity(intent);
	}
}
