package com.my.remote.love.net;

/**
 * Called on the thread of the UIReFlashHandle that relays the result, never on the network thread.
 */
public interface MyDataListener<T> {
	/**
	 * 获取到服务器数据回调
	 *
	 * @param data
	 *            返回的数据
	 */
	void onSuccess(T data);

	/**
	 * 请求失败状态
	 *
	 * @param failMsg
	 *            状态信息
	 */
	void onFailed(String failMsg);

	void onErrorNet(String msg);
}
