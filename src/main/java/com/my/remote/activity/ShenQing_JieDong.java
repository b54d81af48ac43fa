/*
 * Screen for unfreeze requests with five buttons: tx1 closes one kind, and tx2 to tx5 close types
 * "A" to "D". onCreate runs two queries, one for the current type and one for whether the first
 * kind exists, and their callbacks color and enable only the matching buttons. Each click shows a
 * dialog and sends a close request. On success both queries run again so the buttons show the new
 * state; on failure the dialog closes and the message is shown.
 */
package com.my.remote.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.Is_chengyijinListener;
import com.my.remote.dao.SelectBaoZhangListener;
import com.my.remote.dao.close_baozhangListener;
import com.my.remote.dao.close_chenyijinListener;
import com.my.remote.impl.Is_chengyijinImpl;
import com.my.remote.impl.SelectBaoZhangImpl;
import com.my.remote.impl.close_baozhangImpl;
import com.my.remote.impl.close_chenyijinImpl;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

public class ShenQing_JieDong extends BaseActivity implements close_baozhangListener,
		close_chenyijinListener,SelectBaoZhangListener,Is_chengyijinListener {
	/**
	 * Holds this activity; the click handler passes it to the close requests.
	 */
	private Context context;
	@ViewInject(R.id.jiedong_tx1)
	private TextView tx1;
	@ViewInject(R.id.jiedong_tx2)
	private TextView tx2;
	@ViewInject(R.id.jiedong_tx3)
	private TextView tx3;
	@ViewInject(R.id.jiedong_tx4)
	private TextView tx4;
	@ViewInject(R.id.jiedong_tx5)
	private TextView tx5;
	@ViewInject(R.id.show)
	private LinearLayout show;
	private close_baozhangImpl baozhangImpl;
	private close_chenyijinImpl chenyijinImpl;
	private SelectBaoZhangImpl selectBaoZhangImpl;
	private Is_chengyijinImpl isChengyijinImpl;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shenqing_jiedong);
		context = this;
		TitleUtil.initTitle(this, "申请解冻");
		ViewUtils.inject(this);
		// Only selectSuccess and selectFailed call onDone, so loading ends with the type query,
		// not with the is_chengyijin query.
		onLoading(show);
		baozhangImpl = new close_baozhangImpl();
		chenyijinImpl = new close_chenyijinImpl();
		selectBaoZhangImpl = new SelectBaoZhangImpl();
		isChengyijinImpl = new Is_chengyijinImpl();
		selectBaoZhangImpl.getBaoZhang(this,this);
		isChengyijinImpl.is_chengyijin(this,this);
	}

	@OnClick({R.id.jiedong_tx1,R.id.jiedong_tx2,R.id.jiedong_tx3,R.id.jiedong_tx4,R.id.jiedong_tx5})
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.jiedong_tx1:
			showDialog();
			chenyijinImpl.close_chenyijin(context, this);
			break;
		case R.id.jiedong_tx2:
			showDialog();
			// tx2 to tx5 send "A" to "D", the same order selectSuccess uses to decide which button
			// to highlight.
			baozhangImpl.close_baozhang(context, "A",this);
			break;
		case R.id.jiedong_tx3:
			showDialog();
			baozhangImpl.close_baozhang(context, "B",this);
			break;
		case R.id.jiedong_tx4:
			showDialog();
			baozhangImpl.close_baozhang(context, "C",this);
			break;
		case R.id.jiedong_tx5:
			showDialog();
			baozhangImpl.close_baozhang(context, "D",this);
			break;
		default:
			break;
		}
	}
	@Override
	public void close_chenyijinsuccess(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
		// Both queries run again so the buttons match the new state; the failure callbacks skip
		// this and leave the buttons as they were.
		selectBaoZhangImpl.getBaoZhang(this,this);
		isChengyijinImpl.is_chengyijin(this,this);
	}

	@Override
	public void close_chenyijinfail(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void close_baozhangsuccess(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
		selectBaoZhangImpl.getBaoZhang(this,this);
		isChengyijinImpl.is_chengyijin(this,this);
	}

	@Override
	public void close_baozhangfail(String msg) {
		closeDialog();
		ShowUtil.showToash(this, msg);
	}

	@Override
	public void selectSuccess(String type) {
		// All four buttons are first grayed and disabled; only the matching one is then highlighted
		// and enabled. An unknown type leaves all four gray and disabled, yet loading still ends.
		setGray();
		// For example, type "C" leaves only tx4 with text_bg_shape and enabled; the extra
		// setEnabled(false) calls repeat what setGray has already done.
		switch (type) {
		case "A":
			tx2.setBackgroundResource(R.drawable.text_bg_shape);
			tx2.setEnabled(true);
			tx3.setEnabled(false);
			tx4.setEnabled(false);
			tx5.setEnabled(false);
			break;
		case "B":
			tx3.setBackgroundResource(R.drawable.text_bg_shape);
			tx3.setEnabled(true);
			tx2.setEnabled(false);
			tx4.setEnabled(false);
			tx5.setEnabled(false);
			break;
		case "C":
			tx4.setBackgroundResource(R.drawable.text_bg_shape);
			tx4.setEnabled(true);
			tx3.setEnabled(false);
			tx2.setEnabled(false);
			tx5.setEnabled(false);
			break;
		case "D":
			tx5.setBackgroundResource(R.drawable.text_bg_shape);
			tx5.setEnabled(true);
			tx4.setEnabled(false);
			tx3.setEnabled(false);
			tx2.setEnabled(false);
			break;
		default:
			break;
		}
		onDone();
	}

	@Override
	public void selectFailed(String msg) {
		// After a failure all four type buttons stay gray and disabled; tx1 is set only by the
		// is_chengyijin callbacks.
		setGray();
		onDone();
	}

	/**
	 * Resets tx2 to tx5 only; tx1 is never changed here.
	 */
	private void setGray() {
		tx2.setBackgroundResource(R.drawable.gray_bg_shape);
		tx3.setBackgroundResource(R.drawable.gray_bg_shape);
		tx4.setBackgroundResource(R.drawable.gray_bg_shape);
		tx5.setBackgroundResource(R.drawable.gray_bg_shape);
		tx2.setEnabled(false);
		tx3.setEnabled(false);
		tx4.setEnabled(false);
		tx5.setEnabled(false);
	}

	@Override
	public void error() {
		onError();
		// Retry turns the loading state back on before it resends both queries, as onCreate does.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onLoading(show);
				selectBaoZhangImpl.getBaoZhang(ShenQing_JieDong.this,ShenQing_JieDong.this);
				isChengyijinImpl.is_chengyijin(ShenQing_JieDong.this,ShenQing_JieDong.this);
			}
		});
		
	}

	@Override
	public void noChengyijin() {
		tx1.setBackgroundResource(R.drawable.gray_bg_shape);
		tx1.setEnabled(false);
		
	}

	@Override
	public void haveChengyijin() {
		tx1.setBackgroundResource(R.drawable.text_bg_shape);
		tx1.setEnabled(true);
		
	}

	@Override
	public void Is_chengyijinfail(String msg) {
		tx1.setBackgroundResource(R.drawable.gray_bg_shape);
		tx1.setEnabled(false);
		ShowUtil.showToash(this, msg);
	}

}
