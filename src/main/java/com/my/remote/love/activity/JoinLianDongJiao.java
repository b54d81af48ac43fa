/*
 * Shows a sign-up page filled by one GET with action linkage_jion. That request supplies the join
 * count, drawn one digit per box, the nickname, and the shiming and img values that the join
 * button needs. When shiming is "1", the button opens LoveLinkedJoin with the nickname and image
 * and then closes this page. Otherwise it opens RealName and this page stays open. On a network
 * error, the base error layout's retry button reruns the request.
 */
package com.my.remote.love.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.activity.RealName;
import com.my.remote.love.bean.LinkageJionBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.HashMap;

public class JoinLianDongJiao extends BaseActivityWhite{
	@ViewInject(R.id.textview)
	private TextView textview;
	@ViewInject(R.id.num_layout)
	private LinearLayout numLayout;
	@ViewInject(R.id.name)
	private TextView name;
	private char[] numChar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jion_liandongjinxiao);
		TitleUtil.initTitle(this, "联动尽孝报名加入", R.drawable.back_gray);
		ViewUtils.inject(this);
		initdata();
		LinkageJion();
		ShowUtil.setTextGray(textview, 6);
	}
	/**
	 * Colours the last six characters through TextClick; its onClick is empty, so only the colour
	 * changes. The text must have at least six characters, or setSpan throws. The shared intent is
	 * created here, before any click can use it.
	 */
	private void initdata() {
		String text = textview.getText().toString();
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		ClickableSpan clickableSpan = new TextClick();
		builder.setSpan(clickableSpan, text.length()-6, text.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textview.setText(builder);
		textview.setMovementMethod(LinkMovementMethod.getInstance());
		intent = new Intent();
	}

	private Intent intent;

	@OnClick(R.id.join)
	private void OnClick(View v){
		switch (v.getId()) {
		case R.id.join:
			if (shiming!=null&&shiming.equals("1")) {
				intent.setClass(JoinLianDongJiao.this, LoveLinkedJoin.class);
				intent.putExtra("tag", "have");
				intent.putExtra("nick", name.getText().toString());
				intent.putExtra("img", img);
				startActivity(intent);
				finish();
			}else {
				intent.setClass(JoinLianDongJiao.this, RealName.class);
				startActivity(intent);
			}
			break;
		}
	}
	private class TextClick extends ClickableSpan{

		@Override
		public void onClick(View widget) {

		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(0xff936b69);
		}
	
	}
	private void LinkageJion() {
		HashMap<String, String> Select = new HashMap<String, String>();
		Select.put("action", "linkage_jion");
		Select.put("mra_bh", Config.getUserID(this));
		NetCall.getInstance(this).get(Select, new UIReFlashHandle<LinkageJionBean>(new MyDataListener<LinkageJionBean>() {

			@Override
			public void onSuccess(LinkageJionBean t) {
				// Only status 1 fills the count, nickname and the values the join button reads;
				// any other status just shows the message.
				if (t.getStatus()==1) {
					setNum(t.getLinkjoinnum());
					shiming = t.getShiming();
					img = t.getImg();
					name.setText(t.getMra_nc());
				}else {
					ShowUtil.showToash(JoinLianDongJiao.this, t.getMsg());
				}
			}

			@Override
			public void onFailed(String msg) {
				ShowUtil.showToash(JoinLianDongJiao.this, msg);
			}

			@Override
			public void onErrorNet(String msg) {
				onError();
				LinkageJionhavenet();
			}
		},LinkageJionBean.class));
	}

	/**
	 * Appends one inflated box per character without clearing earlier ones; for example, "125"
	 * gives three boxes showing 1, 2 and 5.
	 */
	protected void setNum(String linkjoinnum) {
		numChar = linkjoinnum.toCharArray();
		for (int i = 0; i < numChar.length; i++) {
			View view = LayoutInflater.from(this).inflate(R.layout.jiaru_num_layout, null);
			TextView num = (TextView) view.findViewById(R.id.num);
			num.setText(numChar[i]+"");
			numLayout.addView(view);
		}
	}
	private String shiming;
	private String img;
	/**
	 * Points the error layout's retry button at LinkageJion so a failed request can be repeated.
	 */
	private void LinkageJionhavenet(){
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LinkageJion();
			}
		});
	}
}
