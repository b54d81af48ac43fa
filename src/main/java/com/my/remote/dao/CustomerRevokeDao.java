package com.my.remote.dao;

public interface CustomerRevokeDao {
	/**
	 * No Context here; type, id and content are three Strings.
	 */
	void revoke(String type, String id, String content, StringListener linstener);
}
