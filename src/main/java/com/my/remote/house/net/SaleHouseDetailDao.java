package com.my.remote.house.net;

/**
 * 获取二手房详情
 */
public interface SaleHouseDetailDao {

	/**
	 * 获取详情
	 * 
	 * @param sh_bh
	 *            房源编号
	 * @param listener
	 */
	void getDetail(String sh_bh, SaleHouseDetailListener listener);
}
