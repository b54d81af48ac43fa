/*
 * Shows the service agreement by loading a bundled HTML asset into an injected WebView.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.util.TitleUtil;

public class Service_Agreement extends BaseActivity {

    @ViewInject(R.id.xieyi)
    private WebView xieyi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xieyi);
        TitleUtil.initTitle(this, "服务协议");
        ViewUtils.inject(this);
        addhtml();
    }

    private void addhtml() {
       // The page comes from the app's assets folder, so no network request is made.
       xieyi.loadUrl("file:///android_asset/xieyi.html");
    }
}
