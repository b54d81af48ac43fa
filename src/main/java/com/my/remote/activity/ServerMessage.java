/*
 * Shows two message categories, system and user, each with unread and total counts fetched by
 * MessageCountImpl, plus a badge with the chat client's unread conversation count. onResume
 * refreshes both the badge and the counts, and countSuccess rebuilds the two-row list from scratch
 * each time. Deleting a row goes from the adapter's onDel, to a confirmation dialog, to onSure, to
 * DelAllImpl; a successful delete fetches the counts again. Tapping a row opens MessageList with
 * that row's position as its type.
 */
package com.my.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.remote.R;
import com.my.remote.adapter.MessageAdapte;
import com.my.remote.bean.MessageCountBean;
import com.my.remote.dao.DelAllListener;
import com.my.remote.dao.MessageCountLinstenr;
import com.my.remote.easemessage.EaseConversation;
import com.my.remote.easemessage.MessageEvents;
import com.my.remote.impl.DelAllImpl;
import com.my.remote.impl.MessageCountImpl;
import com.my.remote.util.ShowUtil;
import com.my.remote.util.SlideListView;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class ServerMessage extends Fragment implements MessageCountLinstenr, MessageAdapte.onDelectAll,
        com.my.remote.util.DeleteDialog.onSureLinstener, DelAllListener, Observer {

    @ViewInject(R.id.my_list)
    private SlideListView my_list;

    private MessageAdapte adapte;


    private View view;

    private ArrayList<MessageCountBean> arrayList;

    private MessageCountBean bean;

    private MessageCountImpl countImpl;

    private DelAllImpl allImpl;

    @ViewInject(R.id.title_layout)
    private LinearLayout titleLayout;

    @ViewInject(R.id.count)
    TextView count;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.server_message, null);
        // Injection must run before the listeners below, which use the injected my_list.
        ViewUtils.inject(this, view);

        // The title bar gets top padding equal to the system bar height, so it sits below the
        // status bar.
        titleLayout.setPadding(0, TitleUtil.getSystemBarHeight(getActivity(), titleLayout), 0, 0);

        countImpl = new MessageCountImpl();
        allImpl = new DelAllImpl();
        arrayList = new ArrayList<>();

        my_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // SlideListView decides whether clicks count, so a tap is ignored when it reports
                // clicks are not allowed.
                if (my_list.isAllowItemClick()) {
                    Intent intent = new Intent(getActivity(), MessageList.class);
                    // The row position becomes the type sent on: "0" for system messages and "1"
                    // for user messages. This matches the row order built in countSuccess.
                    intent.putExtra("type", "" + position);
                    if (position == 0) {
                        intent.putExtra("name", "系统消息");
                    } else {
                        intent.putExtra("name", "用户消息");
                    }
                    startActivity(intent);
                }
            }
        });

        return view;
    }

    @OnClick({R.id.huihua})
    private void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.huihua:
                intent = new Intent();
                intent.setClass(getActivity(), EaseConversation.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        new MessageEvents().addObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge shows the chat SDK's unread total and is hidden when it is 0.
        if (EMClient.getInstance().chatManager().getUnreadMessageCount() > 0) {
            count.setVisibility(View.VISIBLE);
            count.setText("" + EMClient.getInstance().chatManager().getUnreadMessageCount());
        } else {
            count.setVisibility(View.GONE);
        }
        countImpl.getData(getActivity(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        new MessageEvents().deleteObserver(this);
    }

    @Override
    public void countSuccess(int user_wei, int user_count, int wei, int count, String msg) {
        // The list is cleared and refilled in a fixed order, system first and user second. List
        // positions and delete indices rely on this order.
        arrayList.clear();

        bean = new MessageCountBean();
        bean.setImg(R.drawable.fwxx_06);
        bean.setText("系统消息");
        bean.setWei_num("" + wei);
        bean.setCount_num("" + count);
        arrayList.add(bean);

        bean = new MessageCountBean();
        bean.setImg(R.drawable.fwxx_03);
        bean.setText("用户消息");
        bean.setWei_num("" + user_wei);
        bean.setCount_num("" + user_count);
        arrayList.add(bean);

        adapte = new MessageAdapte(getActivity(), arrayList, R.layout.message_item, this);
        my_list.setAdapter(adapte);
    }

    @Override
    public void countFailed(String msg) {
        ShowUtil.showToash(getActivity(), msg);
    }

    @Override
    public void onDel(int index) {
        // The slid-open row is reset before the confirmation dialog appears.
        my_list.turnNormal();
        // The row index is kept in a field so onSure can send it once the user confirms.
        this.index = index;
        new com.my.remote.util.DeleteDialog(getActivity(), "是否删除所选信息？", this).show();
    }

    private int index;

    @Override
    public void onSure() {
        allImpl.delect(getActivity(), "" + index, this);
    }

    /**
     * After a successful delete, the counts are fetched again, which rebuilds both rows with fresh
     * numbers.
     */
    @Override
    public void allSuccess(String msg) {
        countImpl.getData(getActivity(), this);
        ShowUtil.showToash(getActivity(), msg);
    }

    @Override
    public void allFailed(String msg) {
        ShowUtil.showToash(getActivity(), msg);
    }


    @Override
    public void update(Observable observable, Object data) {
    }
}
