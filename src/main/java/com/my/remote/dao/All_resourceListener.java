/*
 * Callbacks in which success and failure each carry only a String message.
 */
package com.my.remote.dao;

public interface All_resourceListener {
	void All_resourcesuccess(String msg);
	void All_resourcefail(String msg);
}
