/*
 * Shows, read-only, the rating stored for an order under type "1", using the same read action as
 * MyEmployPingjia. The request made in onCreate ends in one of three callbacks. showSuccess fills
 * one rating bar and the text and shows the rating panel. showFailed shows the empty-state panel
 * instead. error offers a retry that repeats the request.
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
import com.my.remote.dao.ShowPingjiaListener;
import com.my.remote.impl.ShowPingjiaImpl;

public class MyEmployShopPingjia extends DialogBaseActivity implements ShowPingjiaListener {

    public static final String ACTION = "gyAjax_pingjia_detail";

    @ViewInject(R.id.rat1)
    private RatingBar rat1;
    @ViewInject(R.id.rat1_text)
    private TextView rat1_text;
    @ViewInject(R.id.content)
    private TextView content;
    @ViewInject(R.id.show)
    private LinearLayout show;
    @ViewInject(R.id.ping)
    private LinearLayout ping;
    @ViewInject(R.id.no_ping)
    private LinearLayout no_ping;

    private ShowPingjiaImpl showImpl;

    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_pingjia);

        id = getIntent().getStringExtra("id");

        ViewUtils.inject(this);

        onLoading(show);

        showImpl = new ShowPingjiaImpl();
        showImpl.show(ACTION,this,id,"1",this);
    }

    @OnClick({R.id.back})
    private void OnClick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void showSuccess() {
        // Like MyEmployPingjia, the stored score is inverted: getFwtd 2 shows 3 stars.
        rat1.setRating(5-showImpl.getFwtd());
        rat1_text.setText((5-showImpl.getFwtd())+"");
        content.setText(showImpl.getTei_ms());
        rat1.setEnabled(false);

        ping.setVisibility(View.VISIBLE);
        no_ping.setVisibility(View.GONE);

        onDone();
    }

    @Override
    public void showFailed(String msg) {
        // A failed lookup is treated as "no rating yet" rather than as an error.
        ping.setVisibility(View.GONE);
        no_ping.setVisibility(View.VISIBLE);

        onDone();
    }

    @Override
    public void error() {
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImpl.show(ACTION,MyEmployShopPingjia.this,id,"1",MyEmployShopPingjia.this);
            }
        });
    }
}
