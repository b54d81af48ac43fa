/*
 * Shows the Hyphenate conversation list. onCreate loads every stored conversation into a list,
 * hands it to the EaseConversationList widget and opens a chat when a row is tapped. The peer's
 * avatar and nickname come from custom attributes on each conversation's last message, and the
 * conversation id serves as the peer id. The list is refreshed again on each resume and on each
 * MessageEvents notification that reaches update.
 */
package com.my.remote.easemessage;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.hyphenate.exceptions.HyphenateException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.remote.R;
import com.my.remote.activity.BaseActivity;
import com.my.remote.util.LogUtils;
import com.my.remote.util.TitleUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class EaseConversation extends BaseActivity implements Observer {
    @ViewInject(R.id.list)
    EaseConversationList list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_contact_layout);
        // This must run after setContentView so the injected list field is bound before
        // getConversation uses it.
        ViewUtils.inject(this);
        TitleUtil.initTitle(this, "会话列表");
        MessageEvents messageEvents = new MessageEvents();
        messageEvents.addObserver(this);
        getConversation();

    }


    @Override
    protected void onResume() {
        super.onResume();
        list.refresh();
    }

    private void getConversation() {
        EMClient.getInstance().chatManager().loadAllConversations();
//获取所有会话
        Map<String, EMConversation> map = EMClient.getInstance().chatManager().getAllConversations();
        // The list is final so the click listener can index into it. It keeps the map's iteration
        // order, and that is the order handed to list.init.
        final ArrayList<EMConversation> arrayList = new ArrayList<EMConversation>();
        LogUtils.Log("会话列表", map.size() + "");
        for (Map.Entry<String, EMConversation> entry : map.entrySet()) {
            arrayList.add(entry.getValue());
            try {
                // getStringAttribute throws HyphenateException when the attribute is missing. The
                // exception is caught for each entry, so one conversation without userNick does
                // not stop the loop.
                LogUtils.Log("会话列表", entry.getKey() + "," + entry.getValue().getLastMessage().getStringAttribute("userNick"));
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
        list.init(arrayList);
        list.refresh();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Row position i is looked up in the same arrayList given to list.init. The
                    // avatar and nickname come from whatever the last message carried.
                    UtilsMessage.startActivity(EaseConversation.this, arrayList.get(i).getLastMessage().getStringAttribute("userAvatar"), arrayList.get(i).getLastMessage().getStringAttribute("userNick"), arrayList.get(i).conversationId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void update(Observable observable, Object data) {
        list.refresh();
        // The cast assumes the observable passes an EMMessage as its argument.
        EMMessage message = (EMMessage) data;
        LogUtils.Log("数据刷新", message.conversationId() + "");
    }
}
