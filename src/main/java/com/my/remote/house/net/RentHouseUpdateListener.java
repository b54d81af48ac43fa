/*
 * Receives the server or fallback message after a rental listing update.
 */
package com.my.remote.house.net;

/**
 * 修改返回
 */
public interface RentHouseUpdateListener {
	void success(String msg);

	void fail(String msg);
}
