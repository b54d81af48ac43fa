/*
 * Shows one person's resume. onCreate reads the resume id from the launching Intent and starts a
 * request through ApplyBaseDetailImpl, with this activity as the listener. The request answers
 * through onSuccess or onFail. onSuccess stores the returned bean, fills the header text views,
 * builds label tags in the flow layout and selects the first of six section tabs. After that, tab
 * clicks swap the section text shown in text7, and seleteed keeps at most one tab highlighted
 * through the shared seletetext field.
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
import com.my.remote.job.bean.ApplyBaseDetailBean;
import com.my.remote.job.net.ApplyBaseDetailImpl;
import com.my.remote.job.net.ApplyBaseDetailListener;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.XCFlowLayout;

/**个人用户简历信息
 */
public class PersonDetail extends BaseActivity implements
        ApplyBaseDetailListener {

    @ViewInject(R.id.back)
    private LinearLayout back;
    /**
     * Resume id taken from the "ab_bh" Intent extra; it is the only input to the detail request.
     */
    private String ab_bh;
    @ViewInject(R.id.name)
    private TextView name;
    /**
     * Null until onSuccess runs; onClick drops tab clicks while it is null, so the section getters
     * are never reached before data arrives.
     */
    private ApplyBaseDetailBean detailBean;
    private ApplyBaseDetailImpl applyBaseDetailImpl;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.jobtype)
    private TextView jobtype;
    @ViewInject(R.id.jobtime)
    private TextView jobtime;
    @ViewInject(R.id.title_right)
    private LinearLayout title_right;
    @ViewInject(R.id.sex)
    private TextView sex;
    @ViewInject(R.id.year)
    private TextView year;
    @ViewInject(R.id.address)
    private TextView address;
    @ViewInject(R.id.email)
    private TextView email;
    @ViewInject(R.id.height)
    private TextView height;
    @ViewInject(R.id.time)
    private TextView time;
    @ViewInject(R.id.visit)
    private TextView visit;
    @ViewInject(R.id.jobname)
    private TextView jobname;
    @ViewInject(R.id.money)
    private TextView money;
    @ViewInject(R.id.show)
    private LinearLayout show;
    @ViewInject(R.id.jobintent)
    private TextView jobintent;
    @ViewInject(R.id.jobmoney)
    private TextView jobmoneyintent;
    @ViewInject(R.id.jobaddress)
    private TextView jobaddressintent;
    @ViewInject(R.id.jobyear)
    private TextView jobyear;
    /**
     * Phone number copied from the bean in onSuccess and used by the call button; it stays unset
     * if the request fails.
     */
    private String tel_text;
    @ViewInject(R.id.flow)
    private XCFlowLayout flow;
    @ViewInject(R.id.text1)
    private TextView text1;
    @ViewInject(R.id.text2)
    private TextView text2;
    @ViewInject(R.id.text3)
    private TextView text3;
    @ViewInject(R.id.text4)
    private TextView text4;
    @ViewInject(R.id.text5)
    private TextView text5;
    @ViewInject(R.id.text6)
    private TextView text6;
    @ViewInject(R.id.text7)
    private TextView text7;
    /**
     * Currently highlighted section tab; null until the first selection, which seleteed treats as
     * having nothing to deselect.
     */
    private TextView seletetext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.persondetail);
        // Injection has to run before title.setText and initgetdata, since every @ViewInject
        // field, including title and show, is null until then.
        ViewUtils.inject(this);
        title.setText("简历");
        initgetdata();
    }

    /**
     * 请求数据
     */
    private void initgetdata() {
        ab_bh = getIntent().getStringExtra("ab_bh");
        // The loading state starts before the request is sent, so onSuccess and onFail can each
        // end it with onDone.
        onLoading(show);
        applyBaseDetailImpl = new ApplyBaseDetailImpl();
        // The result comes back through this activity's onSuccess or onFail.
        applyBaseDetailImpl.getdata(ab_bh, this);
    }

    /**
     * Deselects the previously selected tab and returns the newly selected one.
     */
    private TextView seleteed(TextView indext, TextView seleted) {
        // Callers mark the new tab selected before calling, so this only has to clear the old one.
        // Trace: old text1 and new text3 clears text1 and returns text3; old text1 and new text1
        // keeps text1 selected and returns it; old null returns the new tab.
        if (indext != null) {
            if (indext != seleted) {
                indext.setSelected(false);
                indext = seleted;
            }
        } else if (indext == null) {
            indext = seleted;
        }
        return indext;
    }

    @OnClick({R.id.back, R.id.call, 2131231808, 2131231771, R.id.text1, R.id.text2, R.id.text3,
            R.id.text4, R.id.text5, R.id.text6})
    private void onClick(View v) {
        // Back and call work at any time, but every other handled id reads detailBean, so those
        // clicks are dropped until the resume has loaded.
        if (detailBean == null && v.getId() != R.id.back && v.getId() != R.id.call) {
            return;
        }
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.call:
                if (!ShowUtil.isEmpty(tel_text)) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + tel_text);
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
            // Each tab case keeps the same order: highlight the tab, let seleteed clear the
            // previous one, then show that section's text in text7.
            case R.id.text1:
                text1.setSelected(true);
                seletetext = seleteed(seletetext, text1);
                text7.setText(detailBean.getAd_edu());
                break;
            case R.id.text2:
                text2.setSelected(true);
                seletetext = seleteed(seletetext, text2);
                text7.setText(detailBean.getAd_job());
                break;
            case R.id.text3:
                text3.setSelected(true);
                seletetext = seleteed(seletetext, text3);
                text7.setText(detailBean.getAd_project());
                break;
            case R.id.text4:
                text4.setSelected(true);
                seletetext = seleteed(seletetext, text4);
                text7.setText(detailBean.getAd_skill());
                break;
            case R.id.text5:
                text5.setSelected(true);
                seletetext = seleteed(seletetext, text5);
                text7.setText(detailBean.getAd_award());
                break;
            case R.id.text6:
                text6.setSelected(true);
                seletetext = seleteed(seletetext, text6);
                text7.setText(detailBean.getAd_eva());
                break;
        }
    }

    @Override
    public void onSuccess(ApplyBaseDetailBean bean) {
        onDone();
        this.detailBean = bean;
        name.setText(bean.getAb_name());
        // Status codes map as 0 looking for a job, 1 employed but watching for opportunities, 2
        // employed and not looking; any other code leaves jobtype unchanged.
        if (bean.getAi_status().equals("0")) {
            jobtype.setText("正在找工作");
        } else if (bean.getAi_status().equals("1")) {
            jobtype.setText("在职观望机会");
        } else if (bean.getAi_status().equals("2")) {
            jobtype.setText("在职不找工作");
        }
        // Only "0" shows male; every other value shows female.
        if (bean.getAb_sex().equals("0")) {
            sex.setText("  男 ");
        } else {
            sex.setText("  女 ");
        }
        email.setText(bean.getAb_email());
        time.setText(bean.getTime());
        visit.setText(bean.getAb_vist());
        // Type "1" shows full-time and any other value shows part-time.
        if (bean.getAi_type().equals("1")) {
            jobtime.setText("全职");
        } else {
            jobtime.setText("兼职");
        }
        // A height of 175 is shown as "175 cm".
        height.setText(bean.getAb_height() + " cm");
        address.setText(bean.getAb_life_cityname());
        jobname.setText(bean.getAb_positionname());
        money.setText(bean.getAb_mon_payname());
        tel_text = bean.getAb_tel();
        email.setText(bean.getAb_email());
        jobmoneyintent.setText(bean.getAi_mon_payname());
        jobaddressintent.setText(bean.getAi_cityname());
        jobintent.setText(bean.getAi_positionname());

        // Labels are split on runs of whitespace after trimming, so "  java   sql " gives ["java",
        // "sql"]. An empty label string yields one empty element, which the check below skips, so
        // no blank tag is added.
        String[] fuli = bean.getAb_lable().toString().trim().split("\\s+");
        if (fuli.length > 0) {
            for (int i = 0; i < fuli.length; i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_jianliqiuzhi, null);
                TextView text = (TextView) view.findViewById(R.id.text);
                if (!fuli[i].equals("")) {
                    text.setText(fuli[i]);
                    flow.addView(view);
                }
            }
        }
        // Gaps of 5 dp between tags, converted to pixels by ShowUtil.dip2px.
        flow.setHorizontalSpacing(ShowUtil.dip2px(this, 5.0F));
        flow.setVerticalSpacing(ShowUtil.dip2px(this, 5.0F));

        // Opens on the first tab, education, so text7 has content as soon as loading ends.
        text1.setSelected(true);
        seletetext = seleteed(seletetext, text1);
        text7.setText(bean.getAd_edu());
        jobyear.setText(bean.getYear());
        year.setText(bean.getBirth());
    }

    /**
     * detailBean stays null here, so tab clicks keep being ignored.
     */
    @Override
    public void onFail(String msg) {
        onDone();
        ShowUtil.showToash(this, msg);
    }
}
