// Stand-in for the Hyphenate chat SDK (no chat server here): conversations of every user, kept in this process.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    // user name -> (other party -> conversation), shared by every client of this process
    private static final Map<String, Map<String, EMConversation>> store = new HashMap<String, Map<String, EMConversation>>();

    private final EMClient client;
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<EMMessageListener>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    private static EMConversation conversationOf(String user, String other) {
        Map<String, EMConversation> map = store.get(user);
        if (map == null) {
            map = new HashMap<String, EMConversation>();
            store.put(user, map);
        }
        EMConversation conversation = map.get(other);
        if (conversation == null) {
            conversation = new EMConversation(other);
            map.put(other, conversation);
        }
        return conversation;
    }

    /**
     * Sends as the logged-in user: the message goes into the sender's conversation with the
     * receiver, and an unread copy into the receiver's conversation with the sender. Fails when
     * nobody is logged in.
     */
    public void sendMessage(EMMessage message) {
        String from = client.getCurrentUser();
        if (from == null || message.getTo() == null || message.getTo().length() == 0) {
            message.setStatus(EMMessage.Status.FAIL);
            return;
        }
        message.setFrom(from);
        EMMessage received = message.receivedCopy();
        synchronized (store) {
            conversationOf(from, message.getTo()).addMessage(message);
            if (!from.equals(message.getTo())) {
                conversationOf(message.getTo(), from).addMessage(received);
            }
        }
        message.setStatus(EMMessage.Status.SUCCESS);
    }

    /** The logged-in user's conversation with the user named, or null when they have none. */
    public EMConversation getConversation(String id) {
        String user = client.getCurrentUser();
        if (user == null || id == null) {
            return null;
        }
        synchronized (store) {
            Map<String, EMConversation> map = store.get(user);
            return map == null ? null : map.get(EMClient.userName(id));
        }
    }

    /** The logged-in user's conversations by the other party's name. */
    public Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> all = new HashMap<String, EMConversation>();
        String user = client.getCurrentUser();
        if (user != null) {
            synchronized (store) {
                Map<String, EMConversation> map = store.get(user);
                if (map != null) {
                    all.putAll(map);
                }
            }
        }
        return all;
    }

    public void loadAllConversations() {
        // The conversations are already in memory.
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Hands the logged-in user's received messages not yet delivered to the message listeners,
     * oldest first, on the main thread. Called when the user logs in.
     */
    void deliver() {
        String user = client.getCurrentUser();
        if (user == null) {
            return;
        }
        final List<EMMessage> messages = new ArrayList<EMMessage>();
        synchronized (store) {
            Map<String, EMConversation> map = store.get(user);
            if (map != null) {
                for (EMConversation conversation : map.values()) {
                    for (EMMessage message : conversation.getAllMessages()) {
                        if (message.direct() == EMMessage.Direct.RECEIVE && !message.delivered) {
                            message.delivered = true;
                            messages.add(message);
                        }
                    }
                }
            }
        }
        if (messages.isEmpty()) {
            return;
        }
        Collections.sort(messages, new Comparator<EMMessage>() {
            @Override
            public int compare(EMMessage a, EMMessage b) {
                return a.getMsgTime() < b.getMsgTime() ? -1 : (a.getMsgTime() == b.getMsgTime() ? 0 : 1);
            }
        });
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener listener : messageListeners) {
                    listener.onMessageReceived(messages);
                }
            }
        });
    }
}
