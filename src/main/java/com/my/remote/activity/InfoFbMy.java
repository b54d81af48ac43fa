/*
 * Gives a "我的发布" menu where each of four buttons opens the user's own listings of one kind:
 * recruitment, job seeking, rentals and sales. Each click starts the matching list activity, with
 * no extras.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.util.TitleUtil;

public class InfoFbMy extends BaseActivityWhite {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.infofblist);
        TitleUtil.initTitle(this, "我的发布");
        ViewUtils.inject(this);
    }

    /**
     * Only these four ids are bound to onClick. Ids absent here never reach the switch.
     */
    @OnClick({R.id.zhaopinfabu, R.id.qiuzhifabu, R.id.zufangfabu, R.id.shoufangfabu})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhaopinfabu:
                startActivity(new Intent(this, FbZhaoPinList.class));
                break;
            case R.id.qiuzhifabu:
                startActivity(new Intent(this, FbQiuZhilist.class));
                break;
            case R.id.zufangfabu:
                startActivity(new Intent(this, FbZufanglist.class));
                break;
            case R.id.shoufangfabu:
                startActivity(new Intent(this, FbShoufanglist.class));
                break;
            default:
                break;
        }
    }
}
