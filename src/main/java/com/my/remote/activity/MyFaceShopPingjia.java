package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.bean.FacePingjiaBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;
import com.my.remote.util.TitleUtil;

import java.util.HashMap;

/**
 * 商家的评价: read-only view of the shop's rating of a face-to-face payment I made. The extras id,
 * msi_bh, mtp_bh and type ("1") select the record; no rating yet shows the no_ping panel.
 */
public class MyFaceShopPingjia extends DialogBaseActivity {
    @ViewInject(R.id.show)
    private LinearLayout show;
    @ViewInject(R.id.rat1)
    private RatingBar rat1;
    @ViewInject(R.id.rat1_text)
    private TextView rat1_text;
    @ViewInject(R.id.rat2)
    private RatingBar rat2;
    @ViewInject(R.id.rat2_text)
    private TextView rat2_text;
    @ViewInject(R.id.rat3)
    private RatingBar rat3;
    @ViewInject(R.id.rat3_text)
    private TextView rat3_text;
    @ViewInject(R.id.content)
    private TextView content;
    @ViewInject(R.id.no_ping)
    private LinearLayout no_ping;
    @ViewInject(R.id.ping)
    private LinearLayout ping;
    private String id;
    private String msi_bh;
    private String mtp_bh;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_face_shop_pingjia);
        TitleUtil.initTitle(this, "商家评价");
        // The extras are stored before getPingjia because the request sends them; a missing extra
        // leaves its field null, and that null is what goes into the map.
        id = getIntent().getStringExtra("id");
        msi_bh = getIntent().getStringExtra("msi_bh");
        mtp_bh = getIntent().getStringExtra("mtp_bh");
        type = getIntent().getStringExtra("type");
        // Injection has to come before getPingjia, since onLoading(show) and every callback use
        // the injected views.
        ViewUtils.inject(this);
        getPingjia();
    }

    /**
     * 获取评价
     */
    private void getPingjia() {
        // The loading state set here is ended on each reply path: onDone after a success or a
        // failure, and onError after a network error.
        onLoading(show);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "gyAjax_shop_pdt_pingjia_detail");
        // mra_bh is the signed-in user's id from Config; the other keys name the payment record.
        params.put("mra_bh", Config.getUserID(this));
        params.put("id", id);
        params.put("msi_bh", msi_bh);
        params.put("mtp_bh", mtp_bh);
        params.put("type", type);
        NetCall.getInstance(this).post(params, new UIReFlashHandle<FacePingjiaBean>(new MyDataListener<FacePingjiaBean>() {
            @Override
            public void onErrorNet(String msg) {
                MyFaceShopPingjia.this.onError();
                // The retry listener is only armed once a network error has happened.
                NoNetReflash();
            }

            @Override
            public void onFailed(String msg) {
                // The shop has not rated yet.
                no_ping.setVisibility(View.VISIBLE);
                ping.setVisibility(View.GONE);
                MyFaceShopPingjia.this.onDone();
            }

            @Override
            public void onSuccess(FacePingjiaBean t) {
                setViewPingjia(t);
            }
        }, FacePingjiaBean.class));
    }

    protected void NoNetReflash() {
        // mLayout comes from the base class; each error sets a fresh listener, and a retry runs
        // getPingjia in full, loading state included.
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPingjia();
            }
        });
    }

    protected void setViewPingjia(FacePingjiaBean t) {
        // Stored scores are 5 minus the stars shown.
        rat1.setRating(5 - t.getFwtd());
        // The subtraction runs before the string join, since the operators are read left to right;
        // a stored fwtd of 1 shows as 4 stars with the text "4".
        rat1_text.setText(5 - t.getFwtd() + "");
        rat2.setRating(5 - t.getFwzl());
        rat2_text.setText(5 - t.getFwzl() + "");
        rat3.setRating(5 - t.getFwxl());
        rat3_text.setText(5 - t.getFwxl() + "");
        content.setText(t.getTei_ms());
        // The bars are disabled so the shown stars cannot be changed on this read-only screen.
        rat1.setEnabled(false);
        rat2.setEnabled(false);
        rat3.setEnabled(false);
        // Both panels are set on every reply, so the screen shows the right one whichever state
        // the layout starts in.
        no_ping.setVisibility(View.GONE);
        ping.setVisibility(View.VISIBLE);
        onDone();
    }
}
