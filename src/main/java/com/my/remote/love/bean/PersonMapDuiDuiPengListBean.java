package com.my.remote.love.bean;

import java.util.ArrayList;

/**
 * People to show on the pairing map.
 */
public class PersonMapDuiDuiPengListBean {

	private ArrayList<FindPersonMapBeanDuiDuiPengBean> list;

	public ArrayList<FindPersonMapBeanDuiDuiPengBean> getList() {
		return list;
	}

}
