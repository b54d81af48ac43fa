/*
 * Static join-team screen that only sets its layout and a title bar with a gray back icon.
 */
package com.my.remote.love.activity;

import android.os.Bundle;

import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.util.TitleUtil;

/** 加入团队 */
public class LoveJoinTeam extends BaseActivityWhite {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_join_team);
		TitleUtil.initTitle(this, "加入团队", R.drawable.back_gray);
	}
}
