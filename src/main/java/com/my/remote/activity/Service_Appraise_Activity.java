/*
 * Lets the user rate a service order on three star bars plus a note, or shows an earlier rating
 * read-only. onCreate prepares an OrderPingjiaImpl for the order id and at once asks
 * ShowPingjiaImpl for an existing rating. showSuccess fills and locks the form, while showFailed
 * leaves it editable with the submit button showing. Each bar change stores an inverted score on
 * pingjiaImpl, and upData sends those scores with the note. On success the screen returns result 1
 * and closes.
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

public class Service_Appraise_Activity extends DialogBaseActivity implements OrderPingjiaListener, ShowPingjiaListener {

    /**
     * Action name sent with the rating submission in upData.
     */
    public static final String ACTION = "yyAjax_detail_pingjia";
    /**
     * Action name used to load an existing rating, both in onCreate and on retry.
     */
    public static final String SHOWACTION = "pingjia_detail";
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
    @ViewInject(R.id.show)
    private LinearLayout show;
    @ViewInject(R.id.back)
    private LinearLayout back;
    private String id;
    private OrderPingjiaImpl pingjiaImpl;
    private ShowPingjiaImpl showImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_appraise);
        // The order id from the intent is shared by the submit object and every show request.
        id = getIntent().getStringExtra("id");
        ViewUtils.inject(this);
        // Shows the loading state over the show layout until onDone or onError is called from a
        // callback.
        onLoading(show);
        pingjiaImpl = new OrderPingjiaImpl();
        pingjiaImpl.setId(id);
        // Type "0" matches the type passed to the show request below.
        pingjiaImpl.setType("0");
        showImpl = new ShowPingjiaImpl();
        showImpl.show(SHOWACTION, this, id, "0", this);
        // Runs after ViewUtils.inject, because the listeners need the injected bars.
        initRat();
    }

    private void initRat() {
        rat1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                rat1_text.setText(Math.round(v) + "");
                // The stored score is inverted, so 4 stars gives "1" and 5 stars gives "0";
                // showSuccess undoes this with the same 5-minus step.
                pingjiaImpl.setTei_cat(5 - Math.round(v) + "");
            }
        });

        rat2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                rat2_text.setText(Math.round(v) + "");
                pingjiaImpl.setTei_att(5 - Math.round(v) + "");
            }
        });
        rat3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                rat3_text.setText(Math.round(v) + "");
                pingjiaImpl.setTei_eff(5 - Math.round(v) + "");
            }
        });
    }


    @OnClick({R.id.appraise, R.id.back})
    private void OnClick(View view) {
        switch (view.getId()) {
            case R.id.appraise:
                upData();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void upData() {
        // The three scores stay empty until each bar has been moved once, so an untouched bar
        // blocks submission just like an empty note.
        if (TextUtils.isEmpty(pingjiaImpl.getTei_att()) || TextUtils.isEmpty(pingjiaImpl.getTei_cat())
                || TextUtils.isEmpty(pingjiaImpl.getTei_eff()) || TextUtils.isEmpty(ShowUtil.getText(content))) {
            ShowUtil.showToash(this, "请填写以上完整内容");
        } else {
            // The dialog is closed again in both pingjiaSuccess and pingjiaFsiled.
            showDialog();
            pingjiaImpl.setContent(ShowUtil.getText(content));
            pingjiaImpl.upPingjia(ACTION, this, this);
        }
    }

    @Override
    public void pingjiaSuccess(String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);
        // Result code 1 tells the calling screen that a rating was saved.
        setResult(1);
        finish();
    }

    @Override
    public void pingjiaFsiled(String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void showSuccess() {
        // Converts the stored score back into stars, e.g. a stored 1 shows 4 stars and the text
        // "4".
        rat1.setRating(5 - showImpl.getFwxl());
        rat1_text.setText("" + (5 - showImpl.getFwxl()));
        rat2.setRating(5 - showImpl.getFwtd());
        rat2_text.setText("" + (5 - showImpl.getFwtd()));
        rat3.setRating(5 - showImpl.getFwzl());
        rat3_text.setText("" + (5 - showImpl.getFwzl()));
        content.setText(showImpl.getTei_ms());
        // Locks every input so an existing rating can only be viewed.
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
        // When no rating can be shown, the form stays editable and the submit button is offered
        // instead of back.
        appraise.setVisibility(View.VISIBLE);
        back.setVisibility(View.GONE);
        onDone();
    }

    @Override
    public void error() {
        onError();
        // Retry repeats the same show request with the same id and type.
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImpl.show(SHOWACTION, Service_Appraise_Activity.this, id, "0", Service_Appraise_Activity.this);
            }
        });
    }

}
