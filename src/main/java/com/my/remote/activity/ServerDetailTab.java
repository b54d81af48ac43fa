/*
 * Shows a two-page detail screen for the service named by the "id" extra and lets the user toggle
 * whether it is collected. initData builds the ServerDetail and ServerPingjia fragments and hands
 * them, with the RadioGroup and the tab_content container, to ServerFragmenAdapter. Tapping
 * shoucang sends the id through ServerColImpl. The listener callbacks swap the cang icon between
 * love and un_love and show the returned message, and users who are not logged in are sent to
 * Login instead.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.ServerFragmenAdapter;
import com.my.remote.dao.ServerColListener;
import com.my.remote.impl.ServerColImpl;
import com.my.remote.util.Config;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

public class ServerDetailTab extends FragmentActivity implements ServerColListener, ServerDetail.FragmentListener {


    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        TitleUtil.initSystemBar(this, R.color.red);
        setContentView(R.layout.server_detail_tab);
        TitleUtil.initTitle(this, "详情");
        // Injection has to follow setContentView so that the @OnClick binding can find the
        // shoucang view in the inflated layout.
        ViewUtils.inject(this);
        initData();
    }

    private String id;
    private RadioGroup tab_group;
    private ImageView cang;
    private ArrayList<Fragment> arrayList;
    ServerFragmenAdapter adapter;

    private void initData() {
        // getStringExtra returns null when the extra is missing, and that value is passed
        // unchanged to ServerColImpl.
        id = getIntent().getStringExtra("id");
        tab_group = (RadioGroup) findViewById(R.id.group);
        cang = (ImageView) findViewById(R.id.cang);
        arrayList = new ArrayList<>();
        arrayList.add(new ServerDetail());
        arrayList.add(new ServerPingjia());
        // The list order fixes the page order: index 0 is ServerDetail and index 1 is
        // ServerPingjia.
        adapter = new ServerFragmenAdapter(this, arrayList, tab_group, R.id.tab_content);

    }

    private ServerColImpl colImpl;

    @OnClick({R.id.shoucang})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.shoucang:
                // Collecting requires a logged-in user
                if (Config.isLogin(this)) {
                    colImpl = new ServerColImpl();
                    // A new ServerColImpl is created on each tap, and this activity serves as both
                    // the context and the ServerColListener that receives the result.
                    colImpl.upData(this, id, this);
                } else {
                    startActivityForResult(new Intent(this,
                            Login.class), 1);
                }
                break;

        }
    }


    @Override
    public void colSuccess(String msg, int type) {
        // Type 0 shows the love icon and 1 shows un_love. Any other type leaves the icon
        // unchanged, but the toast is still shown.
        switch (type) {
            case 0:
                cang.setImageResource(R.drawable.love);
                break;
            case 1:
                cang.setImageResource(R.drawable.un_love);
                break;
        }
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void colFailed(String msg) {
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void isShoucang(String isCang) {
        // This uses the same icon mapping as colSuccess, keyed on the string codes "0" and "1".
        // Other values leave the icon unchanged, and a null value makes the String switch throw a
        // NullPointerException.
        switch (isCang) {
            case "0":
                cang.setImageResource(R.drawable.love);
                break;
            case "1":
                cang.setImageResource(R.drawable.un_love);
                break;
        }
    }
}
