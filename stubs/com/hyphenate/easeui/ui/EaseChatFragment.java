// Stand-in for the Hyphenate EaseUI kit (no chat server here): a plain chat screen, the messages in a list, an input and a send button.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.my.remote.R;

import java.util.ArrayList;
import java.util.List;

public class EaseChatFragment extends Fragment implements EMMessageListener {
    protected int chatType;
    protected String toChatUsername;
    protected ListView messageList;
    protected EditText editMessage;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    private final MessageAdapter adapter = new MessageAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ease_fragment_chat, container, false);
        Bundle args = getArguments();
        chatType = args.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        toChatUsername = args.getString(EaseConstant.EXTRA_USER_ID);
        ((TextView) view.findViewById(R.id.ease_chat_title)).setText(toChatUsername);
        messageList = (ListView) view.findViewById(R.id.ease_message_list);
        editMessage = (EditText) view.findViewById(R.id.ease_edit_message);
        messageList.setAdapter(adapter);
        view.findViewById(R.id.ease_btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTextMessage(editMessage.getText().toString());
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(this);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    /** Blank text is not sent. */
    protected void sendTextMessage(String content) {
        if (TextUtils.isEmpty(content.trim())) {
            Toast.makeText(getActivity(), "消息内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        onSetMessageAttributes(message);
        EMClient.getInstance().chatManager().sendMessage(message);
        if (message.status() == EMMessage.Status.FAIL) {
            Toast.makeText(getActivity(), "发送失败", Toast.LENGTH_SHORT).show();
            return;
        }
        editMessage.setText("");
        refresh();
    }

    /** Lets a subclass add attributes to each message before it is sent. */
    protected void onSetMessageAttributes(EMMessage message) {
    }

    /** Shows the conversation's messages; being on screen, they count as read. */
    protected void refresh() {
        messages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            messages.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        for (EMMessage message : list) {
            if (message.conversationId().equals(toChatUsername)) {
                refresh();
                return;
            }
        }
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView text = (TextView) convertView;
            if (text == null) {
                text = new TextView(getActivity());
                text.setPadding(24, 12, 24, 12);
            }
            // Only text bodies are shown here, and any other message type gets its sender and an
            // empty text, while EaseUI draws images, voice and other types in their own rows.
            EMMessage message = getItem(position);
            String body = message.getType() == EMMessage.Type.TXT
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : "";
            text.setText(message.getFrom() + ": " + body);
            text.setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.RIGHT : Gravity.LEFT);
            return text;
        }
    }
}
