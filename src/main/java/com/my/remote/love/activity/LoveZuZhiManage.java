/*
 * Menu screen with three entries that open the organisation register, news and team member
 * screens. One Intent is created in onCreate and reused: each click retargets it with setClass
 * before starting the activity.
 */
package com.my.remote.love.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.util.TitleUtil;

public class LoveZuZhiManage extends BaseActivityWhite {

    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_zuzhi_manage);
        TitleUtil.initTitle(this,"",R.drawable.back_gray);
        ViewUtils.inject(this);
        // Created once; no extras are ever added, so only the target class changes between clicks.
        intent = new Intent();
    }

    /**
     * Bound to these three ids during injection; each case maps one id to one screen.
     */
    @OnClick({R.id.register,R.id.news,R.id.member})
    private void onClick(View view){
        switch (view.getId()){
            case R.id.register:
                intent.setClass(this,LoveZuZhiRegister.class);
                startActivity(intent);
                break;
            case R.id.news:
                intent.setClass(this,LoveZuZhiNews.class);
                startActivity(intent);
                break;
            case R.id.member:
                intent.setClass(this,LoveTeamMember.class);
                startActivity(intent);
                break;
        }
    }
}
