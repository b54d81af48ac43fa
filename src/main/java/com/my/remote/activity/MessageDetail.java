/*
 * Shows one message, loaded by the id from the intent through MsgDetailImpl, in four text views.
 * The right title button deletes the same id through DelMsgImpl. On success it sets result 1 and
 * finishes, which MessageList's onActivityResult, checking request code 1 and result code 1,
 * treats as a reason to reload its list from page 0.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.bean.MessageDetailBean;
import com.my.remote.dao.DelMsgListener;
import com.my.remote.dao.MsgDetailListener;
import com.my.remote.impl.DelMsgImpl;
import com.my.remote.impl.MsgDetailImpl;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

/**
 * 消息详情
 */
public class MessageDetail extends BaseActivityWhite implements MsgDetailListener, DelMsgListener {
    @ViewInject(R.id.send)
    private TextView send;// 发送者
    @ViewInject(R.id.con)
    private TextView con;// 消息内容
    @ViewInject(R.id.acc)
    private TextView acc;// 发送对象
    @ViewInject(R.id.time)
    private TextView time;// 发送时间
    private MsgDetailImpl detailImpl;
    private String id;
    private DelMsgImpl msgImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_detail);
        // The right title button, labelled "删除", is handled by onClick below.
        TitleUtil.initTitleWhite(this, "", R.drawable.cancal, "删除");
        // Must run before the load result arrives, because msgSuccess writes into the injected
        // text views.
        ViewUtils.inject(this);
        id = getIntent().getStringExtra("id");
        detailImpl = new MsgDetailImpl();
        // Asynchronous load; the result arrives in msgSuccess or msgFailed.
        detailImpl.getData(id, this);
        // Only used when the delete button is pressed.
        msgImpl = new DelMsgImpl();
    }

    @OnClick(R.id.title_right)
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_right:
                msgImpl.upData(id, this);
                break;
        }
    }

    @Override
    public void msgSuccess(MessageDetailBean bean) {
        send.setText(bean.getMes_send());
        con.setText(bean.getMes_con());
        // An empty recipient is shown as "系统".
        if (bean.getMes_acc().equals("")) {
            acc.setText("系统");
        } else {
            acc.setText(bean.getMes_acc());
        }
        time.setText(bean.getMes_time());
    }

    @Override
    public void msgFailed(String msg) {
        ShowUtil.showToash(this, msg);
    }

    @Override
    public void delSuccess(String msg) {
        ShowUtil.showToash(this, msg);
        // Result code 1 is the value MessageList checks to know a deletion happened.
        setResult(1);
        finish();
    }

    @Override
    public void delFailed(String msg) {
        ShowUtil.showToash(this, msg);
    }
}
