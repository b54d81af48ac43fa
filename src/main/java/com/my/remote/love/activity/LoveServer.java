/*
 * Shows a text view with a clickable link appended to its existing text; tapping the link opens
 * the custom-service screen through MyClickableSpan's listener.
 */
package com.my.remote.love.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.love.util.MyClickableSpan;
import com.my.remote.util.TitleUtil;

public class LoveServer extends BaseActivityWhite{
	

	@ViewInject(R.id.text)
	private TextView text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_server);
		TitleUtil.initTitle(this, "孝心服务", R.drawable.back_gray);
		ViewUtils.inject(this);
		setOnClick();
	}

	private void setOnClick() {
		String linkText = "订制服务";
		SpannableString linkSpan = new SpannableString(linkText);
		ClickableSpan clickSpan = new MyClickableSpan(linkText, new MyClickableSpan.SpanListener() {
			
			@Override
			public void onSpan() {
				Intent intent = new Intent(LoveServer.this, LoveCustomServer.class);
				startActivity(intent);
			}
		});
		// Span and text share the same string, so the clickable range is exactly the appended
		// words.
		linkSpan.setSpan(clickSpan, 0, linkText.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		// append keeps whatever text the layout already set and adds the link at the end.
		text.append(linkSpan);
		// Without LinkMovementMethod the TextView ignores taps on a ClickableSpan, so the link
		// would not respond.
		text.setMovementMethod(LinkMovementMethod.getInstance());
		
	}
}
