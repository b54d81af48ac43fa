/*
 * Asks the user to confirm a deletion and then performs it for the "server_id" extra. The "cat"
 * extra picks the mode: "0" shows one prompt and deletes through MyDeleteAllImpl, and any other
 * value shows the other prompt and uses MyServerDeleteImpl. Both report through delFailed and
 * delSuccess, and success finishes with result code 1.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.dao.MyServerDeleteListener;
import com.my.remote.impl.MyDeleteAllImpl;
import com.my.remote.impl.MyServerDeleteImpl;
import com.my.remote.util.ShowUtil;

public class DeleteDialog extends BaseActivity implements MyServerDeleteListener {
    @ViewInject(R.id.text)
    private TextView text;
    private String mtp_bh;
    private MyServerDeleteImpl deleteImpl;
    private MyDeleteAllImpl allImpl;
    private String cat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.del_dialog);
        initView();
    }

    public void initView() {
        ViewUtils.inject(this);
        mtp_bh = getIntent().getStringExtra("server_id");
        cat = getIntent().getStringExtra("cat");
        // cat is checked here and again in onClick, so the prompt text and the delete path always
        // follow the same value.
        if (cat.equals("0")) {
            text.setText("是否删除全场优惠信息？");
        } else {
            text.setText("是否删除此优惠服务？");
        }
        deleteImpl = new MyServerDeleteImpl();
        allImpl = new MyDeleteAllImpl();
    }


    @OnClick({R.id.cancal, R.id.sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancal:
                finish();
                break;
            case R.id.sure:
                // For example, cat "0" sends mtp_bh to allImpl, while cat "1" sends it to
                // deleteImpl.
                if (cat.equals("0")) {
                    allImpl.del(mtp_bh, this);
                } else {
                    deleteImpl.del(mtp_bh, this);
                }
                break;
        }
    }

    @Override
    public void delFailed(String msg) {
        // Failure keeps the dialog open, so the user can confirm again or cancel.
        ShowUtil.show(this, msg);
    }

    @Override
    public void delSuccess(String msg) {
        ShowUtil.show(this, msg);
        setResult(1);
        finish();
    }
}
