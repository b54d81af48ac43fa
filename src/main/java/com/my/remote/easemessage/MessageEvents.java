/*
 * Relays messages from the Hyphenate chat manager to Observers: a static listener, registered on
 * class initialization, calls every observer once per received message. The observer list is
 * static, so registering through any instance counts everywhere.
 */
package com.my.remote.easemessage;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * 新聊天消息事件，观察者由所有实例共用，每条新消息通知一次（data为EMMessage）
 */
public class MessageEvents extends Observable {
    private static final Vector<Observer> observers = new Vector<Observer>();

    private static final EMMessageListener listener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            MessageEvents events = new MessageEvents();
            for (EMMessage message : messages) {
                events.post(message);
            }
        }
    };

    static {
        EMClient.getInstance().chatManager().addMessageListener(listener);
    }

    @Override
    public void addObserver(Observer o) {
        if (o != null && !observers.contains(o)) {
            observers.add(o);
        }
    }

    @Override
    public void deleteObserver(Observer o) {
        observers.remove(o);
    }

    private void post(EMMessage message) {
        // Loops over an array snapshot, so an observer may add or remove observers inside update
        // without breaking the iteration.
        for (Observer o : observers.toArray(new Observer[0])) {
            o.update(this, message);
        }
    }
}
