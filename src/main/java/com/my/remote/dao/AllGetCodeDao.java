/*
 * Declares getCode, which takes a tel String and delivers its result to a StringListener.
 */
package com.my.remote.dao;

public interface AllGetCodeDao {
	void getCode(String tel, StringListener linstener);
}
