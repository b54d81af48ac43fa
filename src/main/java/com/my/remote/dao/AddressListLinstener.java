/*
 * Callbacks: failure passes a message, and success passes an ArrayList of AddressBean.
 */
package com.my.remote.dao;

import com.my.remote.bean.AddressBean;

import java.util.ArrayList;

public interface AddressListLinstener {
	void addressFailed(String failed);

	void addressSuccess(ArrayList<AddressBean> list);
}
