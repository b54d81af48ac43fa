/*
 * Sends and receives a broadcast under ACTION with no extras, and calls the listener's onUpData on
 * receipt. This lets one screen tell another to refresh.
 */
package com.my.remote.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CustomerEmployReceiver extends BroadcastReceiver {
    public static final String ACTION = "CustomerEmployReceiver";
    private CustomerEmployReceiverListener listener;
    private Context context;

    public CustomerEmployReceiver(CustomerEmployReceiverListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * With this constructor listener stays null, so the instance can send through sendBroadCsat
     * but onReceive does nothing.
     */
    public CustomerEmployReceiver(Context context) {
        this.context = context;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onUpData();
        }

    }

    public interface CustomerEmployReceiverListener {
        void onUpData();
    }

    public void sendBroadCsat() {
        Intent intent = new Intent();
        intent.setAction(ACTION);
        // Sends through the context given to the constructor, not the one passed to onReceive.
        context.sendBroadcast(intent);
    }
}
