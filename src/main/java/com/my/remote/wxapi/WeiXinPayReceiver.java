/*
 * Broadcast receiver that relays a "WeiXinPay" broadcast to a listener, and can also send that
 * broadcast itself through the stored context. It only hears the broadcast once registered with a
 * filter for ACTION, and the intent's contents are ignored.
 */
package com.my.remote.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 微信发送回调广播类
 * */
public class WeiXinPayReceiver extends BroadcastReceiver {

    public static final String ACTION = "WeiXinPay";
    private WeiXinPayReceiverListener listener;
    private Context context;

    public interface WeiXinPayReceiverListener{
        void onUpData();
    }

    public WeiXinPayReceiver( WeiXinPayReceiverListener listener,Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Built without a listener, so onReceive does nothing; this form only serves for
     * sendBroadCsat.
     */
    public WeiXinPayReceiver(Context context){
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(listener!=null){
            listener.onUpData();
        }
    }

    /**
     * 发送微信支付回调广播
     * */
    public void sendBroadCsat(){
        Intent intent = new Intent();
        intent.setAction(ACTION);
        context.sendBroadcast(intent);
    }
}
