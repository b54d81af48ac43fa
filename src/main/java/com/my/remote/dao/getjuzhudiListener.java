/*
 * Callbacks for get_juzhudiDao: success delivers a JUzhudiBean, and getfail an error message.
 */
package com.my.remote.dao;

import com.my.remote.bean.JUzhudiBean;

public interface getjuzhudiListener {
	void success(JUzhudiBean bean);
	void getfail(String error);
}
