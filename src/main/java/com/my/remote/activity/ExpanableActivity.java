/*
 * Loads the full service list from the server once at creation and shows it in an expandable list,
 * with toast feedback for group and child events. onCreate injects the views before getType runs,
 * so listView is set by the time the async response reaches setAdapter. The only state kept is the
 * adapter built from the response list.
 */
package com.my.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.adapter.ExpandableAdapter;
import com.my.remote.bean.ServerListBean;
import com.my.remote.bean.ServerListOne;
import com.my.remote.love.net.MyDataListener;
import com.my.remote.love.net.NetCall;
import com.my.remote.love.net.UIReFlashHandle;

import java.util.ArrayList;
import java.util.HashMap;

public class ExpanableActivity extends BaseActivity {

    /**
     * Filled by ViewUtils.inject in onCreate and null before that.
     */
    @ViewInject(R.id.list)
    private ExpandableListView listView;

    private ExpandableAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expandable_layout);
        // Must run before getType, because the response handler calls setAdapter, which uses the
        // injected listView.
        ViewUtils.inject(this);
        getType();
    }

    private void getType() {
        HashMap<String,String>hashMap=new HashMap<>();
        hashMap.put("action","news_all_service");
        // Sends only the action parameter. The response is parsed into ServerListBean and its list
        // is handed to setAdapter, while the network and failure callbacks leave the screen
        // unchanged.
        NetCall.getInstance(this).get(hashMap, new UIReFlashHandle<>(new MyDataListener<ServerListBean>() {
            @Override
            public void onSuccess(ServerListBean t) {
                setAdapter(t.getList());
            }

            @Override
            public void onErrorNet(String msg) {

            }

            @Override
            public void onFailed(String msg) {

            }
        },ServerListBean.class));
    }

    /**
     * Builds a new adapter on every call, so a repeated response replaces the data rather than
     * appending to it.
     */
    protected void setAdapter(ArrayList<ServerListOne> list) {
        adapter=new ExpandableAdapter(this,list) ;
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false lets the view do its default expand or collapse. Group 0 returns
                // false and toggles normally, while any other group shows a toast and returns
                // true, which consumes the click, so tapping those groups does not toggle them.
                boolean handled = false;
                if (groupPosition != 0) {
                    Toast.makeText(ExpanableActivity.this, "第" + groupPosition
                                    + "组" + "被点击了",
                            Toast.LENGTH_SHORT).show();
                    handled = true;
                }
                return handled;
            }
        });

        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // The toast shows the zero-based group index, so the third group reports 2.
                Toast.makeText(ExpanableActivity.this, "第" + groupPosition
                                + "组"
                                + "展开",
                        Toast.LENGTH_SHORT).show();
            }
        });

        listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                Toast.makeText(ExpanableActivity.this, "第" + groupPosition
                                + "组"
                                + "合拢",
                        Toast.LENGTH_SHORT).show();
            }
        });

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                Toast.makeText(ExpanableActivity.this, "第" + groupPosition
                                + "组" + "的" + "第" + childPosition
                                + "被点击了",
                        Toast.LENGTH_SHORT).show();
                // Returning true marks the child click as handled by this listener.
                return true;
            }
        });
    }


}
