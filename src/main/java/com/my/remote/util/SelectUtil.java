/*
 * Static helpers for multi-select lists. Two of them set every flag in a Boolean list and return
 * the same list. The other two turn a map of selected positions into a comma-joined id string.
 */
package com.my.remote.util;

import com.my.remote.bean.MyLovePRBean;
import com.my.remote.bean.MyReleaseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SelectUtil {
	/**
	 * 取消全选
	 * @param isSelected
	 */
	public static ArrayList<Boolean> cancalAll(ArrayList<Boolean> isSelected) {
		for (int i = 0; i < isSelected.size(); i++) {
			isSelected.set(i, false);
		}
		// The list is changed in place, and the return value is the argument itself.
		return isSelected;
	}

	/**
	 * 全选
	 * @param isSelected
	 */
	public static ArrayList<Boolean> selectAll(ArrayList<Boolean> isSelected) {
			for (int i = 0; i < isSelected.size(); i++) {
				isSelected.set(i, true);
		}
		return isSelected;
	}
	
	//获取选中的id
	public static String getSelectId(HashMap<Integer, Boolean> isSelected,ArrayList<MyReleaseBean> listBeans){
		String result = "";
		
		// Only the keys are used, as indexes into listBeans, so an entry mapped to false is still
		// included. Each id gets a trailing comma: keys 0 and 2 with ids 7 and 9 give "7,9," in
		// HashMap iteration order, and an empty map gives an empty string.
		Iterator<Map.Entry<Integer, Boolean>> iterator = isSelected.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<Integer, Boolean> next = iterator.next();
			result += listBeans.get(next.getKey()).getId()+",";
		}
		
		return result;
	}

	public static String getSelectLoveId(HashMap<Integer, Boolean> isSelected,ArrayList<MyLovePRBean> listBeans){
		String result = "";

		Iterator<Map.Entry<Integer, Boolean>> iterator = isSelected.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<Integer, Boolean> next = iterator.next();
			result += listBeans.get(next.getKey()).getId()+",";
		}

		return result;
	}

}
