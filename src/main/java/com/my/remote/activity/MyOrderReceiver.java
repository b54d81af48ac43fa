/*
 * Relays one fixed broadcast action to a listener: sendBroadCsat sends the action through the
 * stored context, and onReceive forwards each broadcast it receives to onupData.
 */
package com.my.remote.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyOrderReceiver extends BroadcastReceiver {
	public static final String ACTION = "MyOrderReceiverListener";
	private MyOrderReceiverListener listener;
	private Context context;

	public MyOrderReceiver(MyOrderReceiverListener listener, Context context) {
		this.listener = listener;
		this.context = context;
	}
	
	/**
	 * Without a listener this instance can only send; its onReceive does nothing.
	 */
	public MyOrderReceiver(Context context){
		this.context=context;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (listener != null) {
			listener.onupData();
		}
	}

	public interface MyOrderReceiverListener {
		public void onupData();
	}


	public void sendBroadCsat() {
		Intent intent = new Intent();
		intent.setAction(ACTION);
		context.sendBroadcast(intent);
	}

}
