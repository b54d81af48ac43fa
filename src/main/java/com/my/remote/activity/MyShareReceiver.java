/*
 * Broadcast receiver used both to announce and to react to changes to the user's shares, under a
 * single action string. The two-argument constructor makes a listener that calls onupData on each
 * broadcast. The context-only constructor makes a sender whose onReceive does nothing.
 */
package com.my.remote.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收者
 */
public class MyShareReceiver extends BroadcastReceiver {
	public static final String ACTION = "MyShareReceiver";
	private Context context;
	private MyShareReceiverListener listener;   
   public MyShareReceiver(MyShareReceiverListener listener,Context context){
	   this.listener = listener;
	   this.context=context;
	}
   public MyShareReceiver(Context context){
		this.context=context;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if (listener != null) {
			listener.onupData();
		}
	}
	
	public void sendBroadCsat() {
		Intent intent = new Intent();
		intent.setAction(MyShareReceiver.ACTION);
		context.sendBroadcast(intent);
	}
	
	public interface MyShareReceiverListener {
		public void onupData();
	}
}
