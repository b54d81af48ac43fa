/*
 * Declares deletion by id String with no Context parameter, answered through DelMsgListener.
 */
package com.my.remote.dao;

public interface DelMsgDao {
	void upData(String id, DelMsgListener linstener);
}
