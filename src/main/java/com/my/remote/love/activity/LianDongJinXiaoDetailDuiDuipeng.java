/*
 * Shows one matching order, identified by the "flsbh" extra, and lets the user complete it, cancel
 * it, fill in service content or rate it. onCreate covers the `show` area with a loading view and
 * starts two independent requests. LinkinfoDetail fills the text fields through setView and then
 * picks the status label and buttons through showView. Myprocess fills the progress list. Any
 * action that changes the order repeats both requests, and a network error switches to the error
 * layout, whose retry button also repeats both.
 */
package com.my.remote.love.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.love.adapter.DDPGengZongAdapter;
import com.my.remote.love.bean.DDPMyprocessBean;
import com.my.remote.love.bean.DDPMyprocessListBean;
import com.my.remote.love.bean.StringBean;
import com.my.remote.love.net.ImageLoader;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.CircularImage;
import com.my.remote.util.Config;
import com.my.remote.util.DeleteDialog;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.HashMap;

/*联动尽孝 详情*/

public class LianDongJinXiaoDetailDuiDuipeng extends BaseActivityWhite implements DeleteDialog.onSureLinstener{
	/**
	 * Kept so the anonymous listeners in completeServer can reach the activity, since `this`
	 * inside them is the listener.
	 */
	private Context context = this;
	@ViewInject(R.id.wait_layout)
	private LinearLayout waitLayout;
	@ViewInject(R.id.dingdan_layout)
	private LinearLayout dingdanLayout;
	@ViewInject(R.id.fq_mra_nc)
	private TextView fq_mra_nc;
	@ViewInject(R.id.yonghu_nc)
	private TextView yonghu_nc;
	@ViewInject(R.id.yonghu_city)
	private TextView yonghu_city;
	@ViewInject(R.id.fq_city2)
	private TextView fq_city2;
	@ViewInject(R.id.yonghu_img)
	private CircularImage yonghu_img;
	@ViewInject(R.id.wt_mra_nc)
	private TextView wt_mra_nc;
	@ViewInject(R.id.wt_rem)
	private TextView wt_rem;
	@ViewInject(R.id.fq_mudi)
	private TextView fq_mudi;
	@ViewInject(R.id.chexiao)
	private TextView chexiao;
	@ViewInject(R.id.yonghu_shiming)
	private ImageView yonghu_shiming;
	@ViewInject(R.id.fq_tel)
	private TextView fq_tel;
	@ViewInject(R.id.fq_time)
	private TextView fq_time;

	@ViewInject(R.id.tianxie)
	private TextView tianxie;
	@ViewInject(R.id.wancheng)
	private TextView wancheng;
	@ViewInject(R.id.change)
	private TextView change;
	@ViewInject(R.id.pingjia)
	private TextView pingjia;
	@ViewInject(R.id.list)
	private ListView listview;
	@ViewInject(R.id.fls_zt)
	private TextView fls_zttext;
	@ViewInject(R.id.text)
	private TextView text;
	@ViewInject(R.id.show)
	private LinearLayout show;
	/**
	 * One Intent shared by the rating and fill-in launches; each click overwrites its target class
	 * and "id" extra before starting the child screen.
	 */
	private Intent intent;
	// 编号
	private String flsbh;
	// 服务类型
	private String serverType;
	/**
	 * Replaced on every successful progress load rather than updated in place.
	 */
	private DDPGengZongAdapter adapter;
	private String content;


	/**
	 * 初始化 赋值 Activity
	 * */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.duiduipeng_detail);
		TitleUtil.initTitle(this, "孝心对对碰服务详情", R.drawable.back_gray);
		ViewUtils.inject(this);
		initData();
		// The loading view stays over `show` until LinkinfoDetail calls onDone or a network error
		// swaps in the error layout.
		onLoading(show);
		// The two requests run side by side with no ordering between them; only the detail
		// response drives the buttons.
		LinkinfoDetail();
		Myprocess();
	}

	/**
	 * 初始化数据
	 * */

	private void initData() {
		intent = new Intent();
		// If the extra is absent, flsbh is null and the `"" + flsbh` concatenations in the
		// requests send the text "null".
		flsbh =getIntent().getStringExtra("flsbh");
	}


	/**
	 * 点击事件的响应
	 * */


	@OnClick({R.id.chexiao,R.id.tianxie,R.id.pingjia,R.id.wancheng,R.id.change})
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.pingjia:
			//评价
			intent.setClass(this, LoveDetailPingjiaDuiDuiP.class);
			intent.putExtra("id", flsbh);
			// Request code 1 is what onActivityResult checks before reloading.
			startActivityForResult(intent, 1);

			break;
		case R.id.wancheng:
			completeServer();

			break;
		case R.id.tianxie:
			// 填写服务内容
			intent.setClass(this, FuWuContentPiPeiDuiDuiP.class);
			intent.putExtra("id", flsbh);
			startActivityForResult(intent, 1);
			break;
		case R.id.chexiao:
			//撤销
			new DeleteDialog(this, "确定撤销吗？", this).show();
			
		default:
			break;
		}
	}


	/**
	 * 完成服务
	 * */


	private void completeServer() {
		// The dialog is closed on failure or status 0; on status 1 it stays up until setView runs
		// for the refreshed detail.
		showDialog();
		HashMap<String, String> hashMap=new HashMap<String, String>();
		hashMap.put("action", "dd_endmstch");
	    hashMap.put("mra_bh",Config.getUserID(this));
	    hashMap.put("fpt_bh",flsbh);
	    // Unlike the other calls in this class, this one is a POST.
	    NetCall.getInstance(this).post(hashMap, new UIReFlashHandle<StringBean>(new MyDataListener<StringBean>() {
			
			@Override
			public void onSuccess(StringBean t) {
				
				
				// Status 0 only shows the server message; status 1 reloads both the detail and the
				// progress list so the buttons reflect the finished state.
				switch (t.getStatus()) {
				case 0:
					ShowUtil.show(context, t.getMsg());
					closeDialog();
					break;
				case 1:
					LinkinfoDetail();
					Myprocess();
					break;

				default:
					break;
				}
				
				
			}
			
			@Override
			public void onFailed(String msg) {
				closeDialog();
				ShowUtil.show(context, msg);
				
			}
			
			@Override
			public void onErrorNet(String msg) {
				closeDialog();
				ShowUtil.show(context, msg);
				
			}
		}, StringBean.class));
	}


	/**
	 * 当activity返回值返回为1 时 进行数据初始化
	 * */

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both codes must be 1, so a child screen that closes without setting result 1 triggers no
		// reload.
		if (requestCode == 1 && resultCode == 1) {
			showDialog();
			LinkinfoDetail();
			Myprocess();
		}
	}



	/**
	 * 孝心对对碰 详情接口
	 * */

	private void LinkinfoDetail() {
		HashMap<String, String> Detail = new HashMap<String, String>();
		Detail.put("action", "dd_linkinfo_detail");
		// The order number goes under "fpt_bh" here, while Myprocess sends it as "fls_bh".
		Detail.put("fpt_bh", "" + flsbh);
		Detail.put("mra_bh", Config.getUserID(this));
		NetCall.getInstance(this).get(Detail, new UIReFlashHandle<LinkinfoDetailDuiDuiPBean>(new MyDataListener<LinkinfoDetailDuiDuiPBean>() {

			@Override
			public void onSuccess(LinkinfoDetailDuiDuiPBean t) {
				// setView must run before showView, because showView reads serverType, which
				// setView stores.
				if (t.getStatus() == 1) {
					setView(t);
					showView(t);
				} else {
					ShowUtil.showToash(LianDongJinXiaoDetailDuiDuipeng.this, t.getMsg());
				}
				// Runs for any parsed response, success or not, so the loading view is removed
				// even when status is not 1.
				onDone();

			}

			@Override
			public void onErrorNet(String msg) {
				// Both requests share this handler, so either one failing on the network shows the
				// same retry screen.
				noHaveNet();

			}

			@Override
			public void onFailed(String msg) {
				ShowUtil.showToash(LianDongJinXiaoDetailDuiDuipeng.this, msg);

				onDone();

			}
		}, LinkinfoDetailDuiDuiPBean.class));

	};



	/**
	 *根据标志判断 显示那个页面
	 * */

	protected void showView(LinkinfoDetailDuiDuiPBean t) {
		// Each case sets only some views; views it doesn't mention keep their layout default or
		// the visibility set by an earlier call. For example, "1" with serverType "2" hides cancel
		// and fill-in, shows the order layout, and labels the finish button "确认完成".
		switch (t.getFls_zt()) {
		case "0":
			fls_zttext.setText("待匹配");
			chexiao.setVisibility(View.VISIBLE);
			tianxie.setVisibility(View.VISIBLE);
			waitLayout.setVisibility(View.VISIBLE);
			dingdanLayout.setVisibility(View.GONE);
			break;

		case "1":
			fls_zttext.setText("配对成功");
			change.setVisibility(View.GONE);
			wancheng.setVisibility(View.VISIBLE);
			chexiao.setVisibility(View.GONE);
			tianxie.setVisibility(View.GONE);
			// serverType "1" gives "通知完成" and "2" gives "确认完成"; any other value leaves the
			// button's current text.
			if (serverType.equals("1")) {
				wancheng.setText("通知完成");
			} else if (serverType.equals("2")) {
				wancheng.setText("确认完成");
			}
			waitLayout.setVisibility(View.GONE);
			dingdanLayout.setVisibility(View.VISIBLE);
			break;
		case "2":
			fls_zttext.setText("配对失败");
			chexiao.setVisibility(View.VISIBLE);
			wancheng.setVisibility(View.GONE);
			pingjia.setVisibility(View.GONE);
			waitLayout.setVisibility(View.GONE);
			dingdanLayout.setVisibility(View.VISIBLE);
			break;
		case "3":
			fls_zttext.setText("已完成");
			tianxie.setVisibility(View.GONE);
			change.setVisibility(View.GONE);
			wancheng.setVisibility(View.GONE);
			pingjia.setVisibility(View.VISIBLE);
			waitLayout.setVisibility(View.GONE);
			dingdanLayout.setVisibility(View.VISIBLE);
			break;
		case "4":
			fls_zttext.setText("已撤销");
			wancheng.setVisibility(View.GONE);
			pingjia.setVisibility(View.GONE);
			chexiao.setVisibility(View.GONE);
			waitLayout.setVisibility(View.GONE);
			dingdanLayout.setVisibility(View.VISIBLE);
			break;

		// An unrecognised status changes only the label and leaves every button as it was.
		default:
			fls_zttext.setText("等待匹配");
			break;
		}
	}

	/**
	 *显示界面的数据
	 * */

	private void setView(LinkinfoDetailDuiDuiPBean t) {
		// Stored for showView's finish-button label.
		serverType = t.getSever_type();
		fq_mra_nc.setText(t.getFq_mra_nc());
		yonghu_city.setText(t.getYonghu_city());
		fq_city2.setText(t.getFq_city());
		fq_mudi.setText("TA的需求:" + t.getFq_mudi());
		fq_tel.setText(t.getFq_tel());
		fq_time.setText(t.getFq_time());
		yonghu_nc.setText(t.getYonghu_nc());
		ImageLoader.loadImageNoCache(this, t.getYonghu_img(), yonghu_img);
		wt_mra_nc.setText(t.getWt_mra_nc());
		wt_rem.setText("订单描述:" + t.getWt_rem());
		content = t.getWt_rem();
		fq_mra_nc.setText(t.getFq_mra_nc());
		yonghu_nc.setText(t.getYonghu_nc());
		// The real-name badge is hidden only for "0"; any other value shows it.
		if (t.getYonghu_shiming().equals("0")) {
			yonghu_shiming.setVisibility(View.GONE);
		} else {
			yonghu_shiming.setVisibility(View.VISIBLE);
		}
		// Closes the dialog opened by completeServer, cancalOrder or onActivityResult once fresh
		// data is on screen.
		closeDialog();

	}

	/**
	 *显示 没有网络的界面
	 * */

	private void noHaveNet()  {
		onError();
		// Retry brings the loading view back and repeats both requests; it is installed again each
		// time either request fails on the network.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onLoading(show);
				LinkinfoDetail();
				Myprocess();
			}
		});

	}

	/**
	 *跟踪进度接口
	 * */

	private void Myprocess() {
		HashMap<String, String> Detail = new HashMap<String, String>();
		Detail.put("action", "dd_myprocess");
		Detail.put("fls_bh", "" + flsbh);
		Detail.put("mra_bh", Config.getUserID(this));
		NetCall.getInstance(this).get(Detail, new UIReFlashHandle<DDPMyprocessListBean>(new MyDataListener<DDPMyprocessListBean>() {

			@Override
			public void onSuccess(DDPMyprocessListBean t) {
				if (t.getStatus() == 1) {
					// The adapter is rebuilt around the returned list, so the list always shows
					// the latest response.
					setAdapterList(t.getList());

				} else {
					ShowUtil.showToash(LianDongJinXiaoDetailDuiDuipeng.this, t.getMsg());
				}

			}

			@Override
			public void onErrorNet(String msg) {

				noHaveNet();

			}

			@Override
			public void onFailed(String msg) {

				ShowUtil.showToash(LianDongJinXiaoDetailDuiDuipeng.this, msg);

			}
		}, DDPMyprocessListBean.class));

	};

	/**
	 *跟进进度适配器
	 * */

	private void setAdapterList(ArrayList<DDPMyprocessBean> list) {
		adapter = new DDPGengZongAdapter(this, list, R.layout.share_track_item);
		listview.setAdapter(adapter);

	}

	/**
	 *撤销当前订单
	 * */

	private void cancalOrder() {
		showDialog();
		HashMap<String, String> Detail = new HashMap<String, String>();
		Detail.put("action", "dd_revokemstch");
		Detail.put("fpt_bh", "" + flsbh);
		Detail.put("mra_bh", Config.getUserID(this));
		NetCall.getInstance(this).get(Detail, new UIReFlashHandle<StringBean>(new MyDataListener<StringBean>() {

			@Override
			public void onSuccess(StringBean t) {
				// The dialog is closed before the status is checked, so it goes away whether or
				// not the cancel succeeded.
				closeDialog();
				if (t.getStatus() == 1) {
					ShowUtil.showToash(LianDongJinXiaoDetailDuiDuipeng.this, t.getMsg());
					// After a successful cancel, both requests run again so the label and buttons
					// switch to the cancelled state.
					LinkinfoDetail();
					Myprocess();
				} else {
					ShowUtil.showToash(LianDongJinXiaoDetailDuiDuipeng.this, t.getMsg());
				}

			}

			@Override
			public void onErrorNet(String msg) {
				closeDialog();
				ShowUtil.show(LianDongJinXiaoDetailDuiDuipeng.this, msg);
			}

			@Override
			public void onFailed(String msg) {
				closeDialog();
				ShowUtil.showToash(LianDongJinXiaoDetailDuiDuipeng.this, msg);

			}
		}, StringBean.class));

	}

	/**
	 *确认 撤销订单
	 * */

	@Override
	public void onSure() {
		// Called by DeleteDialog after the user confirms the cancel prompt opened from the chexiao
		// button.
		cancalOrder();
		
	}

}
