/*
 * Screen that shows the system message layout under the title "系统消息".
 */
package com.my.remote.activity;

import android.os.Bundle;

import com.my.remote.R;
import com.my.remote.util.TitleUtil;

public class SystemMessageActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_message);
		findId();
	}

	private void findId() {
		TitleUtil.initTitle(this, "系统消息");
		
		
	}
}
