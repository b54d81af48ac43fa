/*
 * Shows a fixed layout under the title "孝心联盟" and has no other behaviour.
 */
package com.my.remote.love.activity;

import android.os.Bundle;

import com.my.remote.R;
import com.my.remote.activity.BaseActivity;
import com.my.remote.util.TitleUtil;

public class XiaoXinHome extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiaoxin_no_view);
        TitleUtil.initTitle(this,"孝心联盟");

    }

}
