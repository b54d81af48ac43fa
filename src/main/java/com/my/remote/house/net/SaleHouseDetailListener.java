package com.my.remote.house.net;

import com.my.remote.house.bean.HouseDetailBean;

/**
 * 详情返回
 */
public interface SaleHouseDetailListener {
	/**
	 * 成功
	 * 
	 * @param bean
	 */
	void detailSuccess(HouseDetailBean bean);

	/**
	 * 错误
	 * 
	 * @param msg
	 */
	void detailFailed(String msg);

	/**
	 * 获取错误
	 */
	void error();
}
