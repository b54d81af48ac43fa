/*
 * Shows the rating form for a service order, or the rating already given. onCreate asks
 * ShowPingjiaImpl for an existing rating. If one is found, showSuccess fills the three bars and
 * text and locks them, and only the back button is shown. If none is found, showFailed opens the
 * form, and submitting sends the scores and text through OrderPingjiaImpl. Scores are stored
 * inverted: each bar's stars are sent as five minus the rounded rating.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.OrderPingjiaListener;
import com.my.remote.dao.ShowPingjiaListener;
import com.my.remote.impl.OrderPingjiaImpl;
import com.my.remote.impl.ShowPingjiaImpl;
import com.my.remote.util.ShowUtil;

/**
 * 网约下单服务订单评价
 */
public class MyEmployPingjia extends DialogBaseActivity implements OrderPingjiaListener,ShowPingjiaListener {

    /**
     * ACTION submits a rating and SHOWACTION reads one. Both calls here pass type "0" with the
     * order id.
     */
    public static final String ACTION = "gyAjax_detail_pingjia";
    public static final String SHOWACTION = "gyAjax_pingjia_detail";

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
    private EditText content;
    @ViewInject(R.id.appraise)
    private LinearLayout appraise;
    @ViewInject(R.id.back)
    private LinearLayout back;
    @ViewInject(R.id.show)
    private LinearLayout show;

    private OrderPingjiaImpl pingjiaImpl;

    private ShowPingjiaImpl showImpl;

    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_appraise);

        id = getIntent().getStringExtra("id");

        ViewUtils.inject(this);

        onLoading(show);

        pingjiaImpl = new OrderPingjiaImpl();
        pingjiaImpl.setId(id);
        // The id and type are set once here, and the scores and text are added later by the bar
        // listeners and upData.
        pingjiaImpl.setType("0");

        showImpl = new ShowPingjiaImpl();
        showImpl.show(SHOWACTION,this,id,"0",this);

        initRat();

    }

    private void initRat(){
        rat1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // A bar at 4.0 stars shows "4" and stores "1". Each bar writes its own field: rat1
                // to tei_cat, rat2 to tei_att and rat3 to tei_eff.
                rat1_text.setText(Math.round(v)+"");
                pingjiaImpl.setTei_cat(5-Math.round(v)+"");
            }
        });
        rat2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                rat2_text.setText(Math.round(v)+"");
                pingjiaImpl.setTei_att(5-Math.round(v)+"");
            }
        });
        rat3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                rat3_text.setText(Math.round(v)+"");
                pingjiaImpl.setTei_eff(5-Math.round(v)+"");
            }
        });
    }


    @OnClick({R.id.appraise,R.id.back})
    private void OnClick(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.appraise:
                upData();
                break;
        }
    }

    private void upData() {
        // After showFailed all three scores are already "0", so in practice only the text must be
        // filled. A bar left untouched sends "0", which is the value a 5-star rating maps to.
        if (!TextUtils.isEmpty(pingjiaImpl.getTei_att())&&
                !TextUtils.isEmpty(pingjiaImpl.getTei_cat())&&
                !TextUtils.isEmpty(pingjiaImpl.getTei_eff())&&
                !TextUtils.isEmpty(ShowUtil.getText(content))){
            showDialog();
            pingjiaImpl.setContent(ShowUtil.getText(content));
            pingjiaImpl.upPingjia(ACTION,this,this);
        }else{
            ShowUtil.showToash(MyEmployPingjia.this,"请填写以上完整内容");
        }
    }

    @Override
    public void pingjiaSuccess(String str) {
        closeDialog();
        ShowUtil.showToash(MyEmployPingjia.this,str);
        // Result 1 tells the caller a rating was saved.
        setResult(1);
        finish();
    }

    @Override
    public void pingjiaFsiled(String str) {
        closeDialog();
        ShowUtil.showToash(MyEmployPingjia.this,str);
    }

    @Override
    public void showSuccess() {
        // The inversion is undone for display: a stored value of 1 shows 4 stars. rat1 reads
        // getFwxl, rat2 reads getFwtd and rat3 reads getFwzl.
        rat1.setRating(5-showImpl.getFwxl());
        rat1_text.setText((5-showImpl.getFwxl())+"");
        rat2.setRating(5-showImpl.getFwtd());
        rat2_text.setText((5-showImpl.getFwtd())+"");
        rat3.setRating(5-showImpl.getFwzl());
        rat3_text.setText((5-showImpl.getFwzl())+"");
        content.setText(showImpl.getTei_ms());
        // The bars and text are disabled because an existing rating is shown only for viewing.
        rat1.setEnabled(false);
        rat2.setEnabled(false);
        rat3.setEnabled(false);
        content.setEnabled(false);
        appraise.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);

        onDone();
    }

    @Override
    public void showFailed(String msg) {
        // When no rating exists, the scores are seeded with "0" so upData's score checks pass even
        // if a bar is never touched.
        pingjiaImpl.setTei_att("0");
        pingjiaImpl.setTei_cat("0");
        pingjiaImpl.setTei_eff("0");

        appraise.setVisibility(View.VISIBLE);
        back.setVisibility(View.GONE);

        onDone();
    }

    @Override
    public void error() {
        onError();
        // The retry button repeats the same lookup as onCreate, with type "0".
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImpl.show(SHOWACTION,MyEmployPingjia.this,id,"0",MyEmployPingjia.this);
            }
        });
    }
}
