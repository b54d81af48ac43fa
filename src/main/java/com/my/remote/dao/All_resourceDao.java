/*
 * Declares one request with no input besides the listener; its outcome reaches an
 * All_resourceListener.
 */
package com.my.remote.dao;

public interface All_resourceDao {
	void all_resource(All_resourceListener linstener);
}
