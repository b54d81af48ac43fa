/*
 * Carries a parameterless "bank data changed" signal: sendBroadCsat broadcasts ACTION through the
 * stored context, and onReceive passes each received intent on to the listener when one was given.
 */
package com.my.remote.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyBankReceiver extends BroadcastReceiver {
	private Context context;
	private MyBankReceiverListener listener;
	public static final String ACTION ="MyBankReceiver";
	
	public MyBankReceiver(Context context) {
		this.context = context;
	}
	
	/**
	 * Receiving side uses this constructor; the one-argument form can only send.
	 */
	public MyBankReceiver(Context context, MyBankReceiverListener listener) {
		this.context = context;
		this.listener = listener;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (listener != null) {
			listener.upDate();
		}
	}
	
	public void sendBroadCsat(){
		Intent intent = new Intent();
		intent.setAction(MyBankReceiver.ACTION);
		context.sendBroadcast(intent);
	}
	
	public interface MyBankReceiverListener{
		void upDate();
	}
}
