/*
 * Carries a plain refresh signal between screens: sendBroadCsat sends an intent with ACTION, and
 * onReceive passes it to the listener, if one is set, without reading the intent.
 */
package com.my.remote.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyEmployReceiver extends BroadcastReceiver{

    public static final String ACTION = "MyEmployReceiver";

    private MyEmployReceiverListener listener;

    private Context context;

    public MyEmployReceiver(MyEmployReceiverListener listener,Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * With no listener, onReceive does nothing, so an instance made this way is only useful for
     * calling sendBroadCsat.
     */
    public MyEmployReceiver(Context context){
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener!=null){
            listener.onUpData();
        }
    }

    public void sendBroadCsat(){
        Intent intent = new Intent();
        intent.setAction(ACTION);
        this.context.sendBroadcast(intent);
    }

    public interface MyEmployReceiverListener{
        void onUpData();
    }
}
