/*
 * Account settings screen with a grey back-arrow title bar and three clickable rows handled by one
 * click method: the message-settings row opens MessageList, and the other two only show a toast
 * with their label.
 */
package com.my.remote.love.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

/**
 * @des 账户设置
 */

public class AccountSetting extends BaseActivityWhite {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_setting);
        TitleUtil.initTitle(this, "账户设置", R.drawable.back_gray);
        // Binds the @OnClick method below to the three row ids; it runs after setContentView so
        // those views exist.
        ViewUtils.inject(this);
    }

    /**
     * Ids not listed in the annotation never reach this switch.
     */
    @OnClick({ R.id.shimingrenzheng, R.id.messagesetting, R.id.personal })
    private void OnClick(View v) {
        switch (v.getId()) {
        case R.id.shimingrenzheng:
            ShowUtil.showToash(this, "实名认证");
            break;
        case R.id.messagesetting:
            startActivity(new Intent(this, MessageList.class));
            break;
        case R.id.personal:
            ShowUtil.showToash(this, "个人资料");
            break;
        }
    }

}
