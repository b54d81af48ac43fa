/*
 * Shows one job posting to an individual user. onCreate reads the posting id from the "id" Intent
 * extra. initView then sets the title, injects the views and requests the posting through
 * PostDetailImpl, and the results come back in detailSuccess, detailFailed or error. detailSuccess
 * stores the bean, fills the text fields and turns the comma-separated welfare names into tags in
 * the flow layout. The call button dials whatever the phone view shows, and the message button
 * opens messaging with values from the stored bean.
 */
package com.my.remote.job.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaseActivity;
import com.my.remote.easemessage.UtilsMessage;
import com.my.remote.job.bean.PostDetailBean;
import com.my.remote.job.net.PostDetailImpl;
import com.my.remote.job.net.PostDetailListener;
import com.my.remote.util.ExpandTextView;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;
import com.my.remote.util.XCFlowLayout;

/**
 * 个人端职位详情
 *
 */
public class PostDetailActivity extends BaseActivity implements
        PostDetailListener {

    /**
     * Posting id, kept so the retry in error can repeat the request.
     */
    private String id;
    @ViewInject(R.id.show)
    private LinearLayout show;
    @ViewInject(R.id.titles)
    private TextView titles;
    @ViewInject(R.id.time)
    private TextView time;
    @ViewInject(R.id.vis)
    private TextView vis;
    @ViewInject(R.id.name)
    private TextView name;
    @ViewInject(R.id.money)
    private TextView money;
    @ViewInject(R.id.yaoqiu)
    private TextView yaoqiu;
    @ViewInject(R.id.flow)
    private XCFlowLayout flow;
    @ViewInject(R.id.dizhi)
    private TextView dizhi;
    @ViewInject(R.id.dizhi1)
    private TextView dizhi1;
    @ViewInject(R.id.zige)
    private ExpandTextView zige;
    /**
     * 工作描述
     */
    @ViewInject(R.id.content)
    private ExpandTextView contentText;
    @ViewInject(R.id.gongsi)
    private TextView gongsi;
    @ViewInject(R.id.gongsi1)
    private TextView gongsi1;
    @ViewInject(R.id.lianxiren)
    private TextView lianxiren;
    @ViewInject(R.id.phone)
    private TextView phone;
    @ViewInject(R.id.email)
    private TextView email;
    private PostDetailImpl detail;
    /**
     * Null until detailSuccess; the message button is ignored before then.
     */
    private PostDetailBean detailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_detail_layout);
        id = getIntent().getStringExtra("id");
        initView();
    }

    private void initView() {
        TitleUtil.initTitle(this, "详情");
        // Injection must come before onLoading(show), since show is an injected field and is null
        // until this call.
        ViewUtils.inject(this);
        onLoading(show);
        detail = new PostDetailImpl();
        detail.getDetail(id, this);
    }

    @OnClick({R.id.call, R.id.message})
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.call:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The number is read back from the phone view, not from the bean, so before
                // loading it is whatever text that view already holds.
                Uri data = Uri.parse("tel:" + ShowUtil.getText(phone));
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.message:
                if (detailBean == null) {
                    break;
                }
                UtilsMessage.startActivity(this, detailBean.getMra_img(),
                        detailBean.getMra_nc(), detailBean.getMra_bh());
                break;
        }
    }

    @Override
    public void detailSuccess(PostDetailBean bean) {
        detailBean = bean;
        titles.setText(bean.getTitle());
        time.setText(bean.getTime());
        vis.setText(bean.getRb_vist());
        name.setText(bean.getRb_positionname());
        money.setText(bean.getRb_mon_payname());
        // Requirements line: a count of 3 with year name Y and education name E reads "招3人/Y/E".
        yaoqiu.setText("招" + bean.getRb_num() + "人/" + bean.getRb_yearname()
                + "/" + bean.getRb_eduname());
        // Each comma-separated welfare name becomes one tag, so "a,b" adds two. Unlike the resume
        // label parsing, no trimming or empty check is done, so an empty string adds one empty
        // tag.
        String[] fuli = bean.getRb_welfarename().split(",");
        for (int i = 0; i < fuli.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.post_fuli_item, null);
            TextView text = (TextView) view.findViewById(R.id.text);
            text.setText(fuli[i]);
            flow.addView(view);
        }
        flow.setHorizontalSpacing(ShowUtil.dip2px(this, 5.0F));
        flow.setVerticalSpacing(ShowUtil.dip2px(this, 5.0F));
        contentText.setText(bean.getRb_work());
        zige.setText(bean.getRb_hold());
        gongsi.setText(bean.getRb_company());
        gongsi1.setText(bean.getRb_company());
        dizhi.setText(bean.getDizhi());
        dizhi1.setText(bean.getDizhi());
        lianxiren.setText(bean.getRb_contact());
        phone.setText(bean.getRb_tel());
        email.setText(bean.getRb_email());
        // onDone comes last here, after every field is filled; in detailFailed it follows the
        // message.
        onDone();
    }

    @Override
    public void detailFailed(String msg) {
        ShowUtil.show(this, msg);
        onDone();
    }

    @Override
    public void error() {
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The retry restarts the loading state before sending again, so the next callback
                // can end it once more.
                onLoading(show);
                detail.getDetail(id, PostDetailActivity.this);
            }
        });
    }
}
