/*
 * Settings menu that opens the about, personal and help screens, with a login check for the
 * personal one.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.util.Config;
import com.my.remote.util.TitleUtil;

public class Settings extends BaseActivityWhite {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        TitleUtil.initTitle(this, "设置", R.drawable.back_gray);
        ViewUtils.inject(this);
    }


    @OnClick({R.id.about_us, R.id.personal, R.id.help})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_us:
                startActivity(new Intent(this, About_usActivity.class));
                break;
            case R.id.personal:
                // Logged-in users open Personal and this screen closes; others go to Login, and
                // this screen stays behind to come back to.
                if (Config.isLogin(this)) {
                    startActivity(new Intent(this, Personal.class));
                    finish();
                } else {
                    startActivity(new Intent(this, Login.class));
                }
                break;
            case R.id.help:
                startActivity(new Intent(this, HelpList.class));
                break;
        }
    }
}
