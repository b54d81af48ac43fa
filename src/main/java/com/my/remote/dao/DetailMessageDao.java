/*
 * Declares getMessage by id String with no Context parameter, answered through
 * DetailMessageListener.
 */
package com.my.remote.dao;

public interface DetailMessageDao {
	void getMessage(String id, DetailMessageListener linstener);
}
