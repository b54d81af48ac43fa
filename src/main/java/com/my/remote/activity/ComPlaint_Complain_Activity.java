/*
 * Shows an order complaint form and, when a complaint already exists, displays it read-only.
 * onCreate sets up two helpers: OrderTouSuImpl for submitting, preset with the order id and fixed
 * category flags, and TouSuDetailImpl, which immediately loads any existing complaint while the
 * show area displays a loading state. showSuccess fills in the text, locks it and hides the submit
 * control. showFailed leaves the empty form usable, and error offers a retry of the same load.
 * Submitting sends the typed text and closes the screen on success.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.OrderTouSuListener;
import com.my.remote.dao.ShowPingjiaListener;
import com.my.remote.impl.OrderTouSuImpl;
import com.my.remote.impl.TouSuDetailImpl;
import com.my.remote.util.ShowUtil;

//投诉
public class ComPlaint_Complain_Activity extends DialogBaseActivity implements OrderTouSuListener, ShowPingjiaListener {
    @ViewInject(R.id.content)
    private EditText content;
    @ViewInject(R.id.complaint)
    private LinearLayout complaint;
    @ViewInject(R.id.show)
    private LinearLayout show;
    private OrderTouSuImpl suImpl;
    private String id;
    private TouSuDetailImpl detailImpl;
    public static final String SHOWACTION = "tousu_detail";
    public static final String ACTION = "yyAjax_detail_tousu";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complanit_complain_activity);
        // Order id from the "id" extra, shared by the submit request and the detail request.
        id = getIntent().getStringExtra("id");
        ViewUtils.inject(this);
        // The loading state on the show area lasts until showSuccess, showFailed or error runs.
        onLoading(show);
        suImpl = new OrderTouSuImpl();
        suImpl.setAction(ACTION);
        suImpl.setId(id);
        suImpl.setTdh_cat("1");
        suImpl.setPdm_cat("0");
        detailImpl = new TouSuDetailImpl();
        detailImpl.setAction(SHOWACTION);
        detailImpl.show(id, "1", "1", this);
    }

    @OnClick({R.id.text_return, R.id.complaint})
    private void OnClick(View v) {
        switch (v.getId()) {
            case R.id.text_return:
                finish();
                break;
            case R.id.complaint:
                // Blank content is rejected locally; only non-empty text is handed to suImpl.
                if (TextUtils.isEmpty(ShowUtil.getText(content))) {
                    ShowUtil.showToash(this, "请填写以上完整内容");
                } else {
                    showDialog();
                    suImpl.setContent(ShowUtil.getText(content));
                    suImpl.tousu(this, this);
                }
                break;
        }
    }

    @Override
    public void tousuSuccess(String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);
        finish();
    }

    @Override
    public void tousuFailed(String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void showSuccess() {
        // Existing complaint text is shown locked and the submit control is hidden, so a second
        // complaint cannot be sent from this screen.
        content.setText(detailImpl.getContent());
        content.setEnabled(false);
        complaint.setVisibility(View.GONE);
        onDone();
    }

    @Override
    public void showFailed(String msg) {
        // A failed detail load leaves the form editable, so a new complaint can still be written.
        onDone();
    }

    @Override
    public void error() {
        onError();
        // The retry repeats the same detail request, and its result again arrives in these
        // callbacks.
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailImpl.show(id, "1", "1", ComPlaint_Complain_Activity.this);
            }
        });
    }
}
