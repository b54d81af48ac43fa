/*
 * Contract for requesting house categories, answered through a HouseTypeListener callback.
 */
package com.my.remote.house.net;

public interface HouseTypeDao {

	/**
	 * 获取分类
	 */
	void getType(HouseTypeListener listener);
}
