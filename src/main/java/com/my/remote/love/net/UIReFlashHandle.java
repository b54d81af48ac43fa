/*
 * Turns the three message codes NetCall sends into listener calls on the thread this handler
 * belongs to.
 */
package com.my.remote.love.net;

import android.os.Handler;
import android.os.Message;

import java.lang.reflect.Type;

/**
 * 自定义handle解析
 */
public class UIReFlashHandle<T> extends Handler {
	protected MyDataListener<T> listener;
	protected Type type;

	public static final int SUCCESS = 1;// 请求成功

	public static final int FAILED = 0;// 请求失败

	public static final int NONET = -1;// 没网络

	/**
	 * The inherited no-argument Handler constructor binds to the current thread's Looper.
	 * Callbacks therefore run on the thread that built this handle, and building it on a thread
	 * without a Looper throws.
	 */
	public UIReFlashHandle( MyDataListener<T> listener, Type type ) {
		this.listener = listener ;
		this.type = type ;
	}

	@Override
	public void handleMessage( Message msg ) {
		// Codes other than the three constants are ignored.
		switch (msg.what) {
			case UIReFlashHandle.SUCCESS:
				listener.onSuccess((T)msg.obj);
				break;
			case UIReFlashHandle.FAILED:
				listener.onFailed((String)msg.obj);
				break;
			case UIReFlashHandle.NONET:
				listener.onErrorNet((String)msg.obj);
				break;
		}
	}
}
