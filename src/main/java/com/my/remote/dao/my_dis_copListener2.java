/*
 * Callbacks for my_dis_copDao2: like my_dis_copListener, with methods suffixed 2 and no error().
 */
package com.my.remote.dao;

public interface my_dis_copListener2 {
	void my_dis_copsuccess2(String result);
	void my_dis_copfail2(String error);
}
