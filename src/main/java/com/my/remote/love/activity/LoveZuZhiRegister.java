/*
 * Shows the organisation registration form: it sets the layout, a titled bar with a grey back
 * icon, and injects views, with no further logic.
 */
package com.my.remote.love.activity;

import android.os.Bundle;

import com.lidroid.xutils.ViewUtils;
import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.util.TitleUtil;

public class LoveZuZhiRegister extends BaseActivityWhite {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.love_zuzhi_register);
        TitleUtil.initTitle(this,"注册我的组织机构",R.drawable.back_gray);
        ViewUtils.inject(this);
    }
}
