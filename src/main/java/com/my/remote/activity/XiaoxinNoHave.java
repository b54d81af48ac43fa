/*
 * Shows a fixed screen from the xiaoxin_no_view layout with a title bar set by TitleUtil; it holds
 * no other logic.
 */
package com.my.remote.activity;

import android.os.Bundle;

import com.my.remote.R;
import com.my.remote.util.TitleUtil;

public class XiaoxinNoHave extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiaoxin_no_view);
        TitleUtil.initTitle(this, "孝心联盟");
    }

}
