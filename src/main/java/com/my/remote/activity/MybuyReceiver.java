/*
 * Carries a reload signal. sendBroadCsat sends an intent with only ACTION set, and onReceive
 * passes it on to the listener. The listener is null for instances built with the one-argument
 * constructor, so those instances only send.
 */
package com.my.remote.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MybuyReceiver extends BroadcastReceiver {
	private MybuyReceiverListener listener;
	private Context context;
	public static final String ACTION = "MybuyReceiver";
	public MybuyReceiver(MybuyReceiverListener listener, Context context){
		this.listener=listener;
		this.context=context;
	}
	
	public MybuyReceiver(Context context){
		this.context = context;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(listener != null)
			listener.onupData();
	}
	
	public interface MybuyReceiverListener{
		public void onupData();
	}
	
	public void sendBroadCsat(){
		Intent intent = new Intent();
		intent.setAction(ACTION);
		context.sendBroadcast(intent);
	}
}
