package com.my.remote.dao;

public interface CustomerRevokeDao {
	/**
	 * No Context here; uid is passed explicitly among three Strings.
	 */
	void revoke(String id, String key, String uid, StringListener linstener);
}
