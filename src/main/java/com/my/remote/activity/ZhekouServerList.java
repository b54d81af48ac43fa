/*
 * Shows a grid of discount service items for the id passed in the launching intent, with the page
 * title taken from its "name" extra. initView puts the page into its loading state and asks
 * ZhekouServerImpl for the items. The result comes back through one of this activity's listener
 * callbacks. serverSuccess fills the grid and makes each tap open CasualDetail, serverFailed shows
 * the message, and error offers a retry that repeats the same request.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.adapter.ZheKouServerAdapter;
import com.my.remote.bean.MyZhekouServerBean;
import com.my.remote.dao.ZhekouServerListener;
import com.my.remote.impl.ZhekouServerImpl;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;

/**
 * 折扣周边的项目的展示页面
 *
 */
public class ZhekouServerList extends BaseActivityWhite implements ZhekouServerListener {

    private String id;
    @ViewInject(R.id.grid)
    private GridView grid;
    private Intent intent;
    private ZhekouServerImpl serverImpl;
    private ZheKouServerAdapter adapter;
    @ViewInject(R.id.show)
    private LinearLayout show;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhekou_server_list);
        // The title comes from the launching intent's "name" extra; the back icon is a fixed
        // drawable.
        TitleUtil.initTitle(this, getIntent().getStringExtra("name"), R.drawable.back_gray);
        ViewUtils.inject(this);
        initView();
    }

    private void initView() {
        // One Intent is reused for every grid tap; each tap overwrites its target class and all
        // three extras before starting it.
        intent = new Intent();
        onLoading(show);
        id = getIntent().getStringExtra("id");
        serverImpl = new ZhekouServerImpl();
        // Passing this activity as the listener routes the reply to serverSuccess, serverFailed or
        // error.
        serverImpl.getServer(id, this);

    }


    /**
     * 加载失败时展示错误页面
     */
    @Override
    public void error() {
        onError();
        mLayout.setErrorButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新加载数据
                onLoading(show);
                // The retry reuses the id stored in initView, so it always reloads the same list.
                serverImpl.getServer(id, ZhekouServerList.this);
            }
        });
    }


    /**
     * 请求失败的操作
     *
     * @param msg
     */
    @Override
    public void serverFailed(String msg) {
        ShowUtil.show(this, msg);
        onDone();
    }

    /**
     * 请求成功返回服务项目的集合时需要的操作
     *
     * @param beans
     */
    @Override
    public void serverSuccess(final ArrayList<MyZhekouServerBean> beans) {
        // A new adapter is built on each success, so a reload replaces the grid contents instead
        // of appending to them.
        adapter = new ZheKouServerAdapter(this, beans, R.layout.zhekou_server_item);
        grid.setAdapter(adapter);
        // 点击服务加载服务详情
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Inside this method the parameter id shadows the activity's id field; the "id"
                // extra below comes from the tapped bean, not from either id.
                intent.setClass(ZhekouServerList.this, CasualDetail.class);
                // 服务id
                intent.putExtra("id", beans.get(position).getId());
                // cat参数
                intent.putExtra("cat", beans.get(position).getCat());

                // 折扣
                intent.putExtra("zhekou", beans.get(position).getZhekou());

                startActivity(intent);
            }
        });
        onDone();
    }

}
