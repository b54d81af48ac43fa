/*
 * Shows a read-only view of one rating, identified by the "id" intent extra. onCreate asks
 * ShowPingjiaImpl for it with ACTION and "1", and the impl answers through this activity's
 * ShowPingjiaListener callbacks. showSuccess fills the stars and text from the impl's getters,
 * showFailed switches to the no-rating panel, and error offers a retry that repeats the same
 * request.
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

//查看评价
public class ShopPingjiaActivity extends DialogBaseActivity implements ShowPingjiaListener {
    @ViewInject(R.id.show)
    private LinearLayout show;

    @ViewInject(R.id.ping)
    private LinearLayout ping;

    @ViewInject(R.id.no_ping)
    private LinearLayout no_ping;

    @ViewInject(R.id.rat1)
    private RatingBar rat1;
    @ViewInject(R.id.rat1_text)
    private TextView rat1_text;

    @ViewInject(R.id.content)
    private TextView content;

    public static final String ACTION = "pingjia_detail";

    private String id;
    private ShowPingjiaImpl showImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_pingjia);
        id = getIntent().getStringExtra("id");
        // Injection must follow setContentView so the annotated views resolve from
        // R.layout.shop_pingjia.
        ViewUtils.inject(this);
        // The loading state begun here is ended by onDone in showSuccess or showFailed, or
        // replaced by onError in error.
        onLoading(show);
        showImpl = new ShowPingjiaImpl();
        showImpl.show(ACTION, ShopPingjiaActivity.this, id, "1", this);
    }

    @OnClick({R.id.back})
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void showSuccess() {
        // Stars show 5 minus the fwtd value, so a value of 1 gives 4 stars and the text "4".
        rat1.setRating(5 - showImpl.getFwtd());
        rat1_text.setText(5 - showImpl.getFwtd() + "");
        content.setText(showImpl.getTei_ms());
        // Disabled so the bar only displays the score and cannot be changed by touch.
        rat1.setEnabled(false);
        ping.setVisibility(View.VISIBLE);
        no_ping.setVisibility(View.GONE);
        onDone();
    }

    @Override
    public void showFailed(String msg) {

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
                showImpl.show(ACTION, ShopPingjiaActivity.this, id, "1", ShopPingjiaActivity.this);
            }
        });
    }
}
