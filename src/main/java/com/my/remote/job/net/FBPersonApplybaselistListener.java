/*
 * onError signals an unusable reply, onFail a transport failure, and onSuccess the accumulated
 * list.
 */
package com.my.remote.job.net;

import com.my.remote.job.bean.FBPersonApplybaseListBean;

import java.util.ArrayList;

public interface FBPersonApplybaselistListener {
	public void onError();

	public void onFail(String error);

	public void onSuccess(ArrayList<FBPersonApplybaseListBean> arrayList);
}
