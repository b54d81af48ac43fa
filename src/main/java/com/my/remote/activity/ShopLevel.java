/*
 * Shop upgrade screen. It fetches the shop's level data each time it resumes, then fills in the
 * name, status, validity period, level name and yearly cost, and labels the two action buttons by
 * level. The buttons open the VIP update screen or the qianyue screen and do nothing until data
 * has loaded. A result of 1 from either screen triggers another fetch.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.ShopLevelBean;
import com.my.remote.dao.ShopLevelListener;
import com.my.remote.impl.ShopLevelImpl;
import com.my.remote.util.Config;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

public class ShopLevel extends BaseActivity implements ShopLevelListener {

    @ViewInject(R.id.name)
    private TextView name;

    @ViewInject(R.id.zt)
    private TextView zt;

    @ViewInject(R.id.time)
    private TextView time;

    @ViewInject(R.id.level_text)
    private TextView levelText;

    @ViewInject(R.id.money)
    private TextView money;

    @ViewInject(R.id.vip_text1)
    private TextView vipText1;

    @ViewInject(R.id.vip_text2)
    private TextView vipText2;

    @ViewInject(R.id.vip_text3)
    private TextView vipText3;

    @ViewInject(R.id.vip_show)
    private TextView vipShow;

    @ViewInject(R.id.vip)
    private TextView vip;


    @ViewInject(R.id.qianyue_text1)
    private TextView qianyueText1;

    @ViewInject(R.id.qianyue_text2)
    private TextView qianyueText2;

    @ViewInject(R.id.qianyue_text3)
    private TextView qianyueText3;

    @ViewInject(R.id.qianyue_show)
    private TextView qianyueShow;

    @ViewInject(R.id.qianyue)
    private TextView qianyue;

    @ViewInject(R.id.show)
    private LinearLayout show;

    ShopLevelImpl levelImpl;
    private String shopId;
    private ShopLevelBean bean;
    /**
     * One Intent is reused for both buttons, so extras put by an earlier click stay on it.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_level);
        TitleUtil.initTitle(this, "商铺升级");
        ViewUtils.inject(this);
        initView();
    }

    private void initView() {
        shopId = getIntent().getStringExtra("shop_id");
        ShowUtil.setTextRed(vipText1, 5);
        ShowUtil.setTextRed(vipText2, 4);
        ShowUtil.setTextRed(vipText3, 4);
        ShowUtil.setTextRed(qianyueText1, 5);
        ShowUtil.setTextRed(qianyueText2, 7);
        ShowUtil.setTextRed(qianyueText3, 4);
        intent = new Intent();
        // The loading view stays until levelSuccess or levelFailed calls onDone.
        onLoading(show);
        // Created here in onCreate, so it already exists when onResume runs.
        levelImpl = new ShopLevelImpl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here refreshes the data each time the screen comes back to the foreground,
        // including the first start.
        levelImpl.getLevel(this, this);
    }

    @OnClick({R.id.vip, R.id.qianyue})
    private void onClick(View view) {
        // Clicks are ignored until levelSuccess has stored a bean.
        if (bean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.vip:
                intent.setClass(ShopLevel.this, ShopVipUpdate.class);
                intent.putExtra("msi_bh", shopId);
                intent.putExtra("name", bean.getName());
                startActivityForResult(intent, 1);
                break;
            case R.id.qianyue:
                intent.setClass(ShopLevel.this, ShopQianYueLayout.class);
                intent.putExtra("shop_id", shopId);
                intent.putExtra("name", bean.getName());
                // The level is passed as text.
                intent.putExtra("lev", bean.getLev() + "");
                intent.putExtra("mra_bh", Config.getUserID(this));
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == 1) {
            // Result 1 from either upgrade screen triggers a fresh fetch.
            levelImpl.getLevel(this, this);
        }
    }

    @Override
    public void error() {
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading view again and fetches the data once more.
                onLoading(show);
                levelImpl.getLevel(ShopLevel.this, ShopLevel.this);
            }
        });
    }

    @Override
    public void levelFailed(String msg) {
        ShowUtil.showToash(this, msg);
        onDone();
    }

    @Override
    public void levelSuccess(ShopLevelBean bean) {
        this.bean = bean;
        name.setText(bean.getName());
        zt.setText(bean.getMsi_zt());
        // Start and end dates appear on separate lines around the middle word.
        time.setText(bean.getKdate() + "\n至\n" + bean.getEdate());
        levelText.setText(bean.getLevname());
        money.setText(bean.getCost() + "元/年");
        // Level 0 offers an upgrade on both buttons, level 1 offers VIP renewal and a qianyue
        // upgrade, and level 2 marks VIP as active, disables it and offers qianyue renewal. Any
        // other level leaves the labels as they were.
        switch (bean.getLev()) {
            case 0:
                vipShow.setText("升级");
                vip.setText("升级");
                qianyueShow.setText("升级");
                qianyue.setText("升级");
                break;
            case 1:
                vipShow.setText("续费");
                vip.setText("续费");
                qianyueShow.setText("升级");
                qianyue.setText("升级");
                break;
            case 2:
                vipShow.setText("已开通");
                vip.setText("已开通");
                vip.setEnabled(false);
                qianyueShow.setText("续费");
                qianyue.setText("续费");
                break;
        }
        onDone();
    }
}
