/*
 * Same method names as AddBankLinstener, but success here carries an ArrayList of BankBean.
 */
package com.my.remote.dao;

import com.my.remote.bean.BankBean;

import java.util.ArrayList;

public interface BankListListener {
	void bankFailed(String failed);

	void bankSuccess(ArrayList<BankBean> list);
}
