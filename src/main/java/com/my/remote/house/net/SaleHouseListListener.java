/*
 * Receives a sale page's outcome: the full list, a server message, or an error.
 */
package com.my.remote.house.net;

import com.my.remote.house.bean.HouseListBean;

import java.util.ArrayList;

public interface SaleHouseListListener {
	void houseSuccess(ArrayList<HouseListBean> houseBeans);
	void houseFailed(String info);
	void error();
}
