/*
 * Receives the message after a sale listing update succeeds or fails.
 */
package com.my.remote.house.net;

public interface SaleHouseChangeListener {
	void changeSuccess(String msg);

	void changeFailed(String msg);
}
