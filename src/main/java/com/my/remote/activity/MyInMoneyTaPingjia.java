/*
 * Shows, read-only, the three star ratings and the text of one evaluation fetched from the server
 * for the record named by the launching intent's id, msi_bh, mtp_bh and type extras. onCreate
 * reads those extras, injects the views, then calls getPingjia, which posts them with the current
 * user id and routes the reply. A parsed FacePingjiaBean goes to setViewPingjia. A failure reply
 * switches to the empty no_ping panel. A network error shows the error layout with a retry button
 * that repeats getPingjia.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.FacePingjiaBean;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;
import com.my.remote.util.Config;

import java.util.HashMap;

public class MyInMoneyTaPingjia extends DialogBaseActivity {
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
        setContentView(R.layout.my_in_money_ta_pingjia);
        id = getIntent().getStringExtra("id");
        msi_bh = getIntent().getStringExtra("msi_bh");
        mtp_bh = getIntent().getStringExtra("mtp_bh");
        type = getIntent().getStringExtra("type");
        // Injection must come before getPingjia, because it immediately passes the injected show
        // layout to onLoading and later writes to the rating views.
        ViewUtils.inject(this);
        getPingjia();
    }


    /**
     * 获取评价
     */
    private void getPingjia() {
        onLoading(show);
        // If an extra is missing, getStringExtra returns null and that null is still put into the
        // map.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "gyAjax_shop_pdt_pingjia_detail");
        params.put("mra_bh", Config.getUserID(this));
        params.put("id", id);
        params.put("msi_bh", msi_bh);
        params.put("mtp_bh", mtp_bh);
        params.put("type", type);
        NetCall.getInstance(this).post(params, new UIReFlashHandle<FacePingjiaBean>(new MyDataListener<FacePingjiaBean>() {
            @Override
            public void onErrorNet(String msg) {
                MyInMoneyTaPingjia.this.onError();
                NoNetReflash();
            }

            @Override
            public void onFailed(String msg) {
                // A failure reply is treated as no evaluation existing: the no_ping panel replaces
                // the ping panel and loading ends without the error layout.
                no_ping.setVisibility(View.VISIBLE);
                ping.setVisibility(View.GONE);
                MyInMoneyTaPingjia.this.onDone();
            }

            @Override
            public void onSuccess(FacePingjiaBean t) {
                setViewPingjia(t);
            }
        }, FacePingjiaBean.class));
    }

    protected void NoNetReflash() {
        // The retry button reruns getPingjia, which reads the same id and extra fields again, so a
        // retry repeats the identical request.
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPingjia();
            }
        });
    }

    protected void setViewPingjia(FacePingjiaBean t) {
        // Each rating is shown as five minus the value the bean returns, so a returned 1 gives 4
        // stars and the text 4. The subtraction runs before the string concatenation because the
        // operators evaluate left to right.
        rat1.setRating(((float) (5 - t.getFwxl())));
        rat1_text.setText(5 - t.getFwxl() + "");
        rat2.setRating(((float) (5 - t.getFwtd())));
        rat2_text.setText(5 - t.getFwtd() + "");
        rat3.setRating(((float) (5 - t.getFwzl())));
        rat3_text.setText(5 - t.getFwzl() + "");
        content.setText(t.getTei_ms());
        // Disabling the bars and the text makes them display-only, so the user cannot alter the
        // fetched evaluation.
        rat1.setEnabled(false);
        rat2.setEnabled(false);
        rat3.setEnabled(false);
        content.setEnabled(false);
        no_ping.setVisibility(View.GONE);
        ping.setVisibility(View.VISIBLE);
        onDone();
    }

    @OnClick({R.id.back})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
