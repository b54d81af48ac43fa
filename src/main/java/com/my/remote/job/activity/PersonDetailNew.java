/*
 * Shows a person's resume in a shorter form, with contact actions. onCreate reads the resume id
 * from the launching Intent and requests it through ApplyBaseDetailImplNew. The result arrives in
 * onSuccess, onFail or eroor. onSuccess stores the bean and fills the status, type, salary,
 * location and job text views. The click handler dials or texts the stored phone number, or opens
 * messaging with the mra_img, mra_nc and mra_bh values of the stored bean. eroor wires the error
 * button so that it repeats the same request.
 */
package com.my.remote.job.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaseActivity;
import com.my.remote.easemessage.UtilsMessage;
import com.my.remote.job.bean.ApplyBaseDetailBeanNew;
import com.my.remote.job.net.ApplyBaseDetailImplNew;
import com.my.remote.job.net.ApplyBaseDetailListenerNew;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.XCFlowLayout;

/**个人用户简历信息
 */
public class PersonDetailNew extends BaseActivity implements
        ApplyBaseDetailListenerNew {

    @ViewInject(R.id.back)
    private LinearLayout back;
    /**
     * Resume id from the "ab_bh" extra, kept so the retry in eroor can send the same request.
     */
    private String ab_bh;
    @ViewInject(R.id.name)
    private TextView name;
    /**
     * Set in onSuccess; the message button does nothing while it is null.
     */
    private ApplyBaseDetailBeanNew detailBean;
    private ApplyBaseDetailImplNew applyBaseDetailImpl;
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
    @ViewInject(R.id.email)
    private String tel_text;
    @ViewInject(R.id.time)
    private TextView time;
    @ViewInject(R.id.year)
    private TextView year;
    @ViewInject(R.id.visit)
    private TextView visit;
    @ViewInject(R.id.show)
    private LinearLayout show;
    @ViewInject(R.id.jobintent)
    private TextView jobintent;
    @ViewInject(R.id.jobmoney)
    private TextView jobmoneyintent;
    @ViewInject(R.id.jobaddress)
    private TextView jobaddressintent;
    @ViewInject(R.id.moneyshow)
    private TextView moneyshow;
    @ViewInject(R.id.flow)
    private XCFlowLayout flow;
    @ViewInject(R.id.jobmessagetext)
    private TextView jobmessagetext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.persondetailnew);
        ViewUtils.inject(this);
        title.setText("简历");
        initgetdata();
    }

    /**
     * 请求数据
     */
    private void initgetdata() {
        ab_bh = getIntent().getStringExtra("ab_bh");
        onLoading(show);
        applyBaseDetailImpl = new ApplyBaseDetailImplNew();
        // Replies go to onSuccess, onFail or eroor on this activity.
        applyBaseDetailImpl.getdata(ab_bh, this);
    }

    @OnClick({R.id.back, R.id.call, R.id.message, R.id.DuanXin})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.call:
                if (!ShowUtil.isEmpty(tel_text)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + tel_text);
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
            case R.id.DuanXin:
                // The smsto: scheme with ACTION_SENDTO opens a messaging app addressed to this
                // number; no message body is supplied.
                if (!ShowUtil.isEmpty(tel_text)) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    Uri data = Uri.parse("smsto:" + tel_text);
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
            case R.id.message:
                // Hands mra_img, mra_nc and mra_bh from the loaded bean to
                // UtilsMessage.startActivity; before loading, the button does nothing.
                if (detailBean != null) {
                    UtilsMessage.startActivity(this, detailBean.getMra_img(),
                            detailBean.getMra_nc(), detailBean.getMra_bh());
                }
                break;
        }
    }

    @Override
    public void onSuccess(ApplyBaseDetailBeanNew bean) {
        onDone();
        this.detailBean = bean;
        name.setText(bean.getAb_name());
        if (bean.getAi_status().equals("0")) {
            jobtype.setText("正在找工作");
        } else if (bean.getAi_status().equals("1")) {
            jobtype.setText("在职观望机会");
        } else if (bean.getAi_status().equals("2")) {
            jobtype.setText("在职不找工作");
        }
        // Here "0" is male and "1" is female; any other value leaves sex unchanged.
        if (bean.getAb_sex().equals("0")) {
            sex.setText("  男 ");
        } else if (bean.getAb_sex().equals("1")) {
            sex.setText("  女 ");
        }
        time.setText(bean.getTime());
        visit.setText(bean.getAb_vist());
        // In this response, type "0" means full-time, the reverse of PersonDetail, where "1" does.
        if (bean.getAi_type().equals("0")) {
            jobtime.setText("全职");
        } else {
            jobtime.setText("兼职");
        }
        tel_text = bean.getAb_tel();
        // A pay of "面议" (negotiable) hides moneyshow; the pay name text is set the same way in
        // both branches.
        if (bean.getAi_mon_pay().equals("面议")) {
            moneyshow.setVisibility(View.GONE);
            jobmoneyintent.setText(bean.getAi_mon_payname());
        } else {
            moneyshow.setVisibility(View.VISIBLE);
            jobmoneyintent.setText(bean.getAi_mon_payname());
        }
        jobaddressintent.setText(bean.getAi_cityname());
        jobintent.setText(bean.getAi_positionname());


        jobmessagetext.setText(bean.getAd_job());
        // detailBean is the same object as bean, assigned at the top of this method.
        year.setText(detailBean.getAb_years());
    }

    @Override
    public void onFail(String msg) {
        onDone();
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void eroor() {
        onError();
        // The retry reuses ab_bh and the existing request object and reports back to this
        // activity, so a success after a retry goes through onSuccess as usual.
        mLayout.setErrorButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                applyBaseDetailImpl.getdata(ab_bh, PersonDetailNew.this);
            }
        });
    }
}
