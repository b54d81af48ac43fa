/*
 * Shows the member's record after joining the matching pool and lets them lock or unlock it, leave
 * the pool, or edit their details. onCreate builds a greeting from the "nick" extra, and
 * SelectFrozen loads the counters into initview. The lock and exit buttons set flt_lzt and send it
 * through MstchFrozen. The exact text of the reply message decides whether the lock button flips
 * state or the screen closes. Editing fetches the current profile, hands it to LoveLinkedJoin and
 * closes this screen. Each request installs its own retry handler on the error layout.
 */
package com.my.remote.love.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.love.bean.SelectLinkageBean;
import com.my.remote.love.bean.StringBean;
import com.my.remote.love.bean.selectFrozenBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.HashMap;

/*联动尽孝加入*/

public class LianDongJinXiaoJoin extends BaseActivityWhite {
	/**
	 * Bound to the nick view but holds the whole greeting sentence.
	 */
	@ViewInject(R.id.nick)
	private TextView name;
	@ViewInject(R.id.city)
	private TextView city;
	@ViewInject(R.id.type)
	private TextView type;
	@ViewInject(R.id.days)
	private TextView days;
	@ViewInject(R.id.flt_cs)
	private TextView flt_cs;
	@ViewInject(R.id.flt_other)
	private TextView flt_other;
	@ViewInject(R.id.jmbhcount)
	private TextView jmbhcount;
	@ViewInject(R.id.kmbhcount)
	private TextView kmbhcount;
	@ViewInject(R.id.suodingtext)
	private TextView suodingtext;
	//锁定(0)     解锁(1)      退出(2)
	private int flt_lzt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liandong_join);
		TitleUtil.initTitle(this, "联动尽孝报名加入", R.drawable.back_gray);
		ViewUtils.inject(this);
		name.setText("恭喜会员（" + getIntent().getStringExtra("nick") + "）成为“联动尽孝”全国爱心资源库成员 !");
		SelectFrozen();
	}

	/**
	 * 初始化界面
	 * */

	
	private void initview(selectFrozenBean bean) {
		// Every value is shown as received; only the counters get surrounding text.
		days.setText(bean.getDays());
		flt_cs.setText("浏览" + bean.getFlt_cs() + "次");
		flt_other.setText(bean.getFlt_other() + "次");
		jmbhcount.setText("我为TA服务" + bean.getJmbhcount() + "次");
		kmbhcount.setText("TA为我服务" + bean.getKmbhcount() + "次");
		// Only "0" reads as unverified; any other value shows the real-name label.
		if (bean.getShiming().equals("0")) {
			type.setText("未认证");
		} else {
			type.setText("实名认证");
		}
		city.setText(bean.getCity());
	}

	@OnClick({ R.id.modification, R.id.exit, R.id.suoding })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.modification:
			// 修改内容
			SelectLinkage();
			break;
		case R.id.exit:
			// 退出
			flt_lzt = 2;
			MstchFrozen();
			break;
		case R.id.suoding:
			// 锁定
			if (suodingtext.isSelected()) {
				flt_lzt = 1;
			} else {
				flt_lzt = 0;
			}
			MstchFrozen();
			break;
		default:
			break;
		}
	}

	/**
	 * 用户简历状态查询
	 * */

	private void SelectFrozen() {
		HashMap<String, String> mstchFrozen = new HashMap<String, String>();
		mstchFrozen.put("action", "select_Frozen");
		mstchFrozen.put("mra_bh", Config.getUserID(this));
		// On status 1 the counters are filled; on any other status only the server message is
		// shown.
		NetCall.getInstance(this).get(mstchFrozen, new UIReFlashHandle<selectFrozenBean>(new MyDataListener<selectFrozenBean>() {

			@Override
			public void onSuccess(selectFrozenBean t) {
				if (t.getStatus() == 1) {
					initview(t);
				} else {
					ShowUtil.showToash(LianDongJinXiaoJoin.this, t.getMsg());
				}

			}

			@Override
			public void onErrorNet(String msg) {
				// The error layout replaces the page, and its retry re-runs this same query.
				onError();
				selectFrozenhavenet();
			}

			@Override
			public void onFailed(String msg) {
				ShowUtil.showToash(LianDongJinXiaoJoin.this, msg);
			}
		}, selectFrozenBean.class));

	};

	/**
	 * 显示没有网络的界面
	 */

	private void selectFrozenhavenet() {
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SelectFrozen();// 调用网络
			}
		});

	}

	/**
	 * 用户简历锁定、退出、解锁
	 * */

	private void MstchFrozen() {
		HashMap<String, String> mstchFrozen = new HashMap<String, String>();
		mstchFrozen.put("action", "mstchFrozen");
		mstchFrozen.put("mra_bh", Config.getUserID(this));
		// The code goes out as a decimal string, e.g. 0 becomes "0".
		mstchFrozen.put("flt_lzt", "" + flt_lzt);
		NetCall.getInstance(this).get(mstchFrozen, new UIReFlashHandle<StringBean>(new MyDataListener<StringBean>() {

			@Override
			public void onSuccess(StringBean t) {
				if (t.getStatus() == 1) {
					ShowUtil.showToash(LianDongJinXiaoJoin.this, t.getMsg());
					// The branch depends on the exact reply text. For example, a tap while
					// unselected sends 0, the reply "锁定简历成功" relabels the button "简历解锁" and
					// selects it, and the next tap sends 1. Any other success message, such as the
					// reply to exit, closes the screen.
					if (t.getMsg().equals("锁定简历成功")) {
						suodingtext.setText("简历解锁");
						suodingtext.setSelected(true);
						flt_lzt = 0;
					}else if(t.getMsg().equals("简历解锁成功")){
						suodingtext.setText("锁定简历");
						suodingtext.setSelected(false);
						flt_lzt = 1;
					}else {
						LianDongJinXiaoJoin.this.finish();
					}
				} else {
					ShowUtil.showToash(LianDongJinXiaoJoin.this, t.getMsg());
				}

			}

			@Override
			public void onErrorNet(String msg) {
				onError();
				// The retry resends whatever flt_lzt holds at the moment it is tapped.
				havenet();
			}

			@Override
			public void onFailed(String msg) {
				ShowUtil.showToash(LianDongJinXiaoJoin.this, msg);
			}
		}, StringBean.class));

	};

	/**
	 * 显示没有网络的界面
	 */

	private void havenet() {
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MstchFrozen();// 调用网络
			}
		});

	}

	/**
	 * 查询用户信息
	 * */

	private void SelectLinkage() {
		HashMap<String, String> Select = new HashMap<String, String>();
		Select.put("action", "select_linkage");
		Select.put("mra_bh", Config.getUserID(this));
		NetCall.getInstance(this).get(Select, new UIReFlashHandle<SelectLinkageBean>(new MyDataListener<SelectLinkageBean>() {

			@Override
			public void onSuccess(SelectLinkageBean t) {
				if (t.getStatus() == 1) {
					Intent intent = new Intent(LianDongJinXiaoJoin.this, LoveLinkedJoin.class);
					Bundle bundle = new Bundle();
					// The whole response bean travels as a Serializable under "bean", and this
					// screen finishes, so going back from the editor does not return here.
					bundle.putSerializable("bean", t);
					intent.putExtras(bundle);
					startActivity(intent);
					LianDongJinXiaoJoin.this.finish();
				} else {
					ShowUtil.showToash(LianDongJinXiaoJoin.this, t.getMsg());
				}

			}

			@Override
			public void onErrorNet(String msg) {
				onError();
				// Retry repeats the profile query, not the lock or exit request.
				seletehavenet();
			}

			@Override
			public void onFailed(String msg) {
				ShowUtil.showToash(LianDongJinXiaoJoin.this, msg);
			}
		}, SelectLinkageBean.class));

	}

	/**
	 * 显示没有网络的界面
	 */

	private void seletehavenet() {
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SelectLinkage();
			}
		});

	}
}
