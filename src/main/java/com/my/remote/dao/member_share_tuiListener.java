/*
 * Outcome of member_share_tuiDao: a result string on success, an error message on failure.
 */
package com.my.remote.dao;

public interface member_share_tuiListener {
	void member_share_tuisuccess(String result);
	void member_share_tuifail(String error);

}
