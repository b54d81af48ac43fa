/*
 * Shows the progress entries of a service as a list. The order id and the request action come from
 * the intent. initdata hands the action to DetailMessageImpl and fetches the entries,
 * messageSuccess binds them to a new adapter, and error offers a retry that repeats the fetch.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.adapter.Service_Follow_upAdapter;
import com.my.remote.bean.DetailMessageBean;
import com.my.remote.dao.DetailMessageListener;
import com.my.remote.impl.DetailMessageImpl;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

public class Service_follow_Up_Activity extends BaseActivity implements DetailMessageListener {

    @ViewInject(R.id.listview)
    private ListView listview;
    @ViewInject(R.id.show)
    private LinearLayout show;
    private Service_Follow_upAdapter adapter;
    private DetailMessageImpl messageImpl;
    private String id;
    private String action;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_follow_up);
        TitleUtil.initTitle(this, "服务进度");
        ViewUtils.inject(this);
        // Loading state stays until a callback calls onDone or onError.
        onLoading(show);
        id = getIntent().getStringExtra("id");
        action = getIntent().getStringExtra("action");
        initdata();
    }

    private void initdata() {
        messageImpl = new DetailMessageImpl();
        // The action has to be set before getMessage, because the retry reuses this same object.
        messageImpl.setAction(action);
        messageImpl.getMessage(id, this);
    }

    @Override
    public void messageSuccess(ArrayList<DetailMessageBean> dataList) {
        adapter = new Service_Follow_upAdapter(this, dataList, R.layout.service_folow_up_item);
        listview.setAdapter(adapter);
        onDone();
    }

    @Override
    public void messageFailed(String msg) {
        // On failure only the loading state ends, and no adapter is set.
        onDone();
    }

    @Override
    public void error() {
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry uses the same impl, so the action set in initdata still applies.
                messageImpl.getMessage(id, Service_follow_Up_Activity.this);
            }
        });
    }
}
