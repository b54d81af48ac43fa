/*
 * Callbacks: failure passes a message, and success passes a single AddressBean.
 */
package com.my.remote.dao;

import com.my.remote.bean.AddressBean;

public interface AddressDefaultListener {
	void getFailedAdd(String failed);

	void getSuccess(AddressBean bean);
}
