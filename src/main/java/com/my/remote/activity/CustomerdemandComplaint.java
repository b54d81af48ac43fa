/*
 * Lets a customer file a complaint about the order given by the "id" extra, or view one already
 * filed. On create it shows the loading layout and asks detailImpl for an existing complaint. If
 * one is found, showSuccess switches the screen to read-only with that text; if not, showFailed
 * only clears the loading state and leaves the form editable. Submitting sends the typed text
 * through suImpl, whose action, id and category fields are set once in onCreate. Both result
 * callbacks close the progress dialog and toast the server message.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.grAjax_detail_tousuListener;
import com.my.remote.dao.grAjax_tousu_detailListener;
import com.my.remote.impl.grAjax_detail_tousuImpl;
import com.my.remote.impl.grAjax_tousu_detailImpl;
import com.my.remote.util.ShowUtil;

// 用户端 投诉
public class CustomerdemandComplaint extends DialogBaseActivity implements grAjax_detail_tousuListener, grAjax_tousu_detailListener {

    @ViewInject(R.id.content)
    private EditText content;
    @ViewInject(R.id.complaint)
    private LinearLayout complaint;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.text_return)
    private LinearLayout text_return;
    @ViewInject(R.id.text_return_re)
    private LinearLayout text_return_re;
    @ViewInject(R.id.show)
    private LinearLayout show;

    private grAjax_detail_tousuImpl suImpl;
    private String id;
    private grAjax_tousu_detailImpl detailImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_complaint);
        id = getIntent().getStringExtra("id");
        ViewUtils.inject(this);
        // onLoading has to come after ViewUtils.inject, because show is only filled in by the
        // injection.
        onLoading(show);
        suImpl = new grAjax_detail_tousuImpl();
        suImpl.setAction("grAjax_detail_tousu");
        suImpl.setId(id);
        suImpl.setTdh_cat("1");
        suImpl.setPdm_cat("1");
        detailImpl = new grAjax_tousu_detailImpl();
        detailImpl.setAction("grAjax_tousu_detail");
        detailImpl.grAjax_tousu_detail(id, "2", "1", this);
    }

    @OnClick({R.id.complaint, R.id.text_return, R.id.text_return_re})
    private void OnClick(View view) {
        switch (view.getId()) {
            case R.id.complaint:
                // Empty input never reaches the server; a toast asks the user to complete the
                // field instead.
                if (TextUtils.isEmpty(ShowUtil.getText(content))) {
                    ShowUtil.showToash(this, "请填写以上完整内容");
                } else {
                    // The progress dialog opened here is closed by either submission callback.
                    showDialog();
                    suImpl.setContent(ShowUtil.getText(content));
                    suImpl.grAjax_detail_tousu(this, this);
                }
                break;
            case R.id.text_return:
                finish();
                break;
            case R.id.text_return_re:
                finish();
                break;
        }
    }

    @Override
    public void error() {
        onError();
        // Retry repeats only the lookup of an existing complaint, not a submission, using the same
        // id and category arguments as onCreate.
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailImpl.grAjax_tousu_detail(id, "2", "1", CustomerdemandComplaint.this);
            }
        });
    }

    @Override
    public void grAjax_detail_toususuccess(String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);
        // Success leaves the screen, while failure stays so the user can edit and resend.
        finish();
    }

    @Override
    public void grAjax_detail_tousufail(String msg) {
        closeDialog();
        ShowUtil.showToash(this, msg);

    }

    @Override
    public void showSuccess() {
        // Read-only mode: the stored text is shown, editing is disabled, and the submit button and
        // normal return are swapped for text_return_re.
        content.setText(detailImpl.getContent());
        content.setEnabled(false);
        complaint.setVisibility(View.GONE);
        text_return.setVisibility(View.GONE);
        text_return_re.setVisibility(View.VISIBLE);
        title.setText("您已经投诉过了");
        onDone();
    }

    @Override
    public void showFailed(String errormsg) {
        // A failed lookup is treated as no complaint yet, so the form stays editable.
        onDone();
    }


}
