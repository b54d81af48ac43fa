/*
 * Two callbacks, each carrying a message, for publishing success or failure.
 */
package com.my.remote.house.net;

/**
 * 发布二手房
 */
public interface SaleHouseAddListener {
	void addSuccess(String msg);

	void addFailed(String msg);
}
