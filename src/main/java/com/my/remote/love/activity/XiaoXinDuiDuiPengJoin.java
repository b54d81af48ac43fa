/*
 * Shows the member's linkage statistics, which SelectFrozen loads in onCreate. initview sends
 * unverified users to RealName and closes this screen. The lock button and the exit button set
 * ftt_zzt and then call MstchFrozen, and the exact reply message decides whether the lock label
 * flips or the screen closes. The modification button fetches the linkage record again and hands
 * it whole to LovePengPengJoin.
 */
package com.my.remote.love.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.activity.BaseActivityWhite;
import com.my.remote.activity.RealName;
import com.my.remote.love.bean.SelectLinkageBean;
import com.my.remote.love.bean.StringBean;
import com.my.remote.love.bean.selectFrozenBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.HashMap;

public class XiaoXinDuiDuiPengJoin extends BaseActivityWhite {

    private Intent intent;

    @ViewInject(R.id.nick)
    private TextView name;
    @ViewInject(R.id.days)
    private TextView days;
    @ViewInject(R.id.flt_cs)
    private TextView flt_cs;
    @ViewInject(R.id.flt_other)
    private TextView flt_other;
    @ViewInject(R.id.kmbhcount)
    private TextView kmbhcount;
    @ViewInject(R.id.jmbhcount)
    private TextView jmbhcount;
    @ViewInject(R.id.type)
    private TextView type;
    @ViewInject(R.id.city)
    private TextView city;
    @ViewInject(R.id.suodingtext)
    private TextView suodingtext;
    /**
     * The state that MstchFrozen sends: 0 or 1 from the lock toggle, 2 from exit. The network
     * retry resends the last value set.
     */
    private int ftt_zzt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiaoxinduiduipeng_join);
        TitleUtil.initTitle(this, "孝心对对碰报名", R.drawable.back_gray);
        ViewUtils.inject(this);
        intent = new Intent();
        // The nickname comes from the "nick" extra put by the launching screen.
        name.setText("恭喜会员（" + getIntent().getStringExtra("nick") + "）成为“联动尽孝”全国爱心资源库成员 !");
        //查看个人对对碰
        SelectFrozen();
    }


    /**
     * Fills the statistics from a status-1 reply. Counts are shown inside fixed text, e.g. flt_cs
     * 5 gives "浏览5次".
     */
    private void initview(selectFrozenBean bean) {
        days.setText(bean.getDays());
        flt_cs.setText("浏览" + bean.getFlt_cs() + "次");
        flt_other.setText(bean.getFlt_other() + "次");
        kmbhcount.setText("我为TA服务" + bean.getJmbhcount() + "次");
        jmbhcount.setText("TA为我服务" + bean.getKmbhcount() + "次");
        // Only the exact string "0" means unverified. In that case the screen opens RealName and
        // closes itself; any other value shows the verified label.
        if (bean.getShiming().equals("0")) {
            type.setText("未认证");
            intent.setClass(XiaoXinDuiDuiPengJoin.this, RealName.class);
            startActivity(intent);
            finish();
        } else {
            type.setText("实名认证");
        }
        city.setText(bean.getCity());
    }

    @OnClick({R.id.modification, R.id.exit, R.id.suoding})
    private void OnClick(View view) {
        switch (view.getId()) {
            case R.id.modification://信息修改
                SelectLinkage();
                break;
            case R.id.exit:
                // Exit sends 2. Its success message matches neither lock message, so a successful
                // reply closes the screen.
                ftt_zzt = 2;
                MstchFrozen();
                break;
            case R.id.suoding:
                // Selected sends 1 and unselected sends 0. The selected state and label flip when
                // the reply confirms it.
                if (suodingtext.isSelected()) {
                    ftt_zzt = 1;
                } else {
                    ftt_zzt = 0;
                }
                MstchFrozen();

                break;
            default:
                break;
        }
    }

    /**
     * GET with action=select_dd_Frozen and the user id. Only a status-1 reply reaches initview.
     */
    private void SelectFrozen() {
        HashMap<String, String> mstchFrozen = new HashMap<>();
        mstchFrozen.put("action", "select_dd_Frozen");
        mstchFrozen.put("mra_bh", Config.getUserID(this));

        NetCall.getInstance(this).get(mstchFrozen, new UIReFlashHandle<>(new MyDataListener<selectFrozenBean>() {
            @Override
            public void onErrorNet(String msg) {
                XiaoXinDuiDuiPengJoin.this.onError();
                selectFrozenhavenet();
            }

            @Override
            public void onFailed(String msg) {

                ShowUtil.showToash(XiaoXinDuiDuiPengJoin.this, msg);
            }

            @Override
            public void onSuccess(selectFrozenBean t) {
                //成功！
                if (t.getStatus() == 1) {
                    initview(t);
                } else {
                    ShowUtil.showToash(XiaoXinDuiDuiPengJoin.this, t.getMsg());
                }
            }
        }, selectFrozenBean.class));

    }

    private void selectFrozenhavenet() {
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectFrozen();
            }
        });
    }


    /**
     * GET with action=dd_mstchFrozen, the user id and the current ftt_zzt.
     */
    private void MstchFrozen() {
        HashMap<String, String> mstchFrozen = new HashMap<>();
        mstchFrozen.put("action", "dd_mstchFrozen");
        mstchFrozen.put("mra_bh", Config.getUserID(this));
        mstchFrozen.put("ftt_zzt", ftt_zzt + "");

        NetCall.getInstance(this).get(mstchFrozen, new UIReFlashHandle<>(new MyDataListener<StringBean>() {
            @Override
            public void onErrorNet(String msg) {
                XiaoXinDuiDuiPengJoin.this.onError();
                havenet();
            }

            @Override
            public void onFailed(String msg) {

                ShowUtil.showToash(XiaoXinDuiDuiPengJoin.this, msg);
            }

            @Override
            public void onSuccess(StringBean t) {
                //成功！
                if (t.getStatus() == 1) {
                    ShowUtil.showToash(XiaoXinDuiDuiPengJoin.this, t.getMsg());
                    // The UI state is set by the exact reply text. Example: the label starts
                    // unselected, a tap sends 0, and the reply "锁定简历成功" marks it selected, so the
                    // next tap sends 1. The reply "简历解锁成功" clears the selection again. Any other
                    // success text, such as the exit reply, finishes the screen.
                    if (t.getMsg().equals("锁定简历成功")) {
                        suodingtext.setText("锁定简历");
                        suodingtext.setSelected(true);
                    } else if (t.getMsg().equals("简历解锁成功")) {
                        suodingtext.setText("解锁简历");
                        suodingtext.setSelected(false);
                    } else {
                        finish();
                    }

                } else {
                    ShowUtil.showToash(XiaoXinDuiDuiPengJoin.this, t.getMsg());
                }
            }
        }, StringBean.class));

    }

    private void havenet() {
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MstchFrozen();
            }
        });
    }

    /**
     * Same linkage query as on the entry screen. Here a status-1 reply is passed whole as the
     * "bean" extra to LovePengPengJoin, and this screen then closes.
     */
    private void SelectLinkage() {
        HashMap<String, String> Select = new HashMap<>();
        Select.put("action", "dd_select_linkage");
        Select.put("mra_bh", Config.getUserID(this));

        NetCall.getInstance(this).get(Select, new UIReFlashHandle<>(new MyDataListener<SelectLinkageBean>() {
            @Override
            public void onErrorNet(String msg) {
                XiaoXinDuiDuiPengJoin.this.onError();
                seletehavenet();
            }

            @Override
            public void onFailed(String msg) {

                ShowUtil.showToash(XiaoXinDuiDuiPengJoin.this, msg);
            }

            @Override
            public void onSuccess(SelectLinkageBean t) {
                //成功！
                if (t.getStatus() == 1) {
                    Intent intent = new Intent(XiaoXinDuiDuiPengJoin.this, LovePengPengJoin.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", t);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();

                } else {
                    ShowUtil.showToash(XiaoXinDuiDuiPengJoin.this, t.getMsg());
                }
            }
        }, SelectLinkageBean.class));
    }

    /**
     * Retry hook for the linkage query on this screen.
     */
    private void seletehavenet() {
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectLinkage();
            }
        });
    }

}
