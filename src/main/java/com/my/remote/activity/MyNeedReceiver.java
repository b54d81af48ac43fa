/*
 * Sends and receives the "MyNeedReceiver" action. When one arrives it calls the listener's
 * onupData. An instance built with only a context has no listener and is used just to send.
 */
package com.my.remote.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyNeedReceiver extends BroadcastReceiver {
	private MyNeedReceiverListener listener;
	private Context context;
	public static final String ACTION = "MyNeedReceiver";

	public MyNeedReceiver(MyNeedReceiverListener listener ,Context context) {
		this.listener = listener;
		this.context = context;
	}

	public MyNeedReceiver(Context context) {
		this.context = context;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The listener is null when the single-argument constructor was used, so such an instance
		// ignores broadcasts.
		if (listener != null) {
			listener.onupData();
		}
	}

	public void sendBroadCsat() {
		Intent intent = new Intent();
		intent.setAction(ACTION);
		context.sendBroadcast(intent);
	}

	public interface MyNeedReceiverListener {
		public void onupData();
	}

}
