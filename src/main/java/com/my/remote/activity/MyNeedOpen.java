/*
 * Shows the detail of one of the user's demands and lets the user pick a provider for it and wait
 * for that provider to place the order. onCreate reads the demand id and provider code tsp_bh from
 * the intent, then requests the detail through detailImpl. The answer comes back through
 * detailSuccess, detailFailed or error. Pressing the sure button sends the open request through
 * openImpl, and its answer arrives in onSuccess or onFailed. ViewUtils.inject must run before any
 * request, because every callback writes to the injected views.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.MyNeedDetailImgAdapter;
import com.my.remote.bean.MyNeedDetailBean;
import com.my.remote.dao.MyNeedDetailListener;
import com.my.remote.dao.StringListener;
import com.my.remote.impl.MyNeedDetailImpl;
import com.my.remote.impl.MyNeedOpenImpl;
import com.my.remote.util.GridViewHeight;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

public class MyNeedOpen extends BaseActivity implements MyNeedDetailListener, StringListener {
    // 图片适配器
    private MyNeedDetailImgAdapter adapter;

    /**
     * Sends the open request for tsp_bh and reports back through the StringListener methods
     * onSuccess and onFailed.
     */
    private MyNeedOpenImpl openImpl;
    /**
     * Fetches the demand detail. It is used both in onCreate and by the retry button that error
     * installs.
     */
    private MyNeedDetailImpl detailImpl;
    /**
     * Demand id from the intent extra "id". It is reused unchanged whenever the detail request is
     * retried.
     */
    private String id;
    /**
     * Provider code from the intent extra "tsp_bh". Only the open request uses it.
     */
    private String tsp_bh;

    /*
     * 控件声明
     */

    // 联系方式
    @ViewInject(R.id.phone_type)
    private TextView phone_type;
    @ViewInject(R.id.address)
    private TextView address;
    @ViewInject(R.id.content)
    private TextView content;
    @ViewInject(R.id.time)
    private TextView time;
    @ViewInject(R.id.number)
    private TextView number;
    @ViewInject(R.id.baoming)
    private TextView baoming;
    @ViewInject(R.id.grid_img)
    private GridViewHeight grid_img;

    @ViewInject(R.id.show)
    private LinearLayout show;
    // 服务商名称
    @ViewInject(R.id.name)
    private TextView name;
    @ViewInject(R.id.card)
    private TextView card;
    @ViewInject(R.id.tag_text)
    private TextView tag_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_need_open);
        id = getIntent().getStringExtra("id");
        tsp_bh = getIntent().getStringExtra("tsp_bh");
        TitleUtil.initTitle(this, "选择该商家并等TA下单");
        ViewUtils.inject(this);

        onLoading(show);
        detailImpl = new MyNeedDetailImpl();
        detailImpl.getDetail(id, this);
        openImpl = new MyNeedOpenImpl();
    }

    @OnClick(R.id.sure)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                showDialog();
                // The dialog is shown before the request, and both onSuccess and onFailed close
                // it, so every outcome dismisses it.
                openImpl.open(tsp_bh, this);
                break;
        }
    }

    @Override
    public void onSuccess(String msg) {
        closeDialog();
        // Result code 200 tells the launching screen that the open request succeeded before this
        // screen closes.
        this.setResult(200);
        finish();
    }

    @Override
    public void onFailed(String msg) {
        closeDialog();
        ShowUtil.showToash(MyNeedOpen.this, msg);
    }

    @Override
    public void detailSuccess(MyNeedDetailBean bean) {
        card.setText(bean.getId());
        // Only contact types 0 and 1 have labels. Any other value leaves phone_type as the layout
        // set it.
        switch (bean.getTwn_teltype()) {
            case 0:
                phone_type.setText("雇主主动联系");
                break;
            case 1:
                phone_type.setText("服务方主动联系");
                break;
        }

        address.setText(bean.getAddress());
        content.setText("我的需求:" + bean.getTwm_des());
        time.setText(bean.getTwm_fbtime());
        number.setText(bean.getTwm_vis());
        baoming.setText(bean.getService_count());

        adapter = new MyNeedDetailImgAdapter(MyNeedOpen.this, bean.getImglist(), R.layout.my_need_detail_img);
        grid_img.setAdapter(adapter);

        // The provider name comes from the intent extra "name", not from the detail bean.
        name.setText(getIntent().getStringExtra("name"));

        onDone();
    }

    @Override
    public void detailFailed(String msg) {
        ShowUtil.showToash(MyNeedOpen.this, msg);
        onDone();
    }

    @Override
    public void error() {
        onError();
        // The error button repeats only the detail request with the same id.
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailImpl.getDetail(id, MyNeedOpen.this);
            }
        });
    }

}
