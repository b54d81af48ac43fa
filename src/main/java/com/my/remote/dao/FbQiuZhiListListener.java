/*
 * Three outcomes: failure with result text, an argument-less error, or an ArrayList of
 * FBPersonApplybaseListBean.
 */
package com.my.remote.dao;

import com.my.remote.job.bean.FBPersonApplybaseListBean;

import java.util.ArrayList;

public interface FbQiuZhiListListener {
    void onFail(String result);
    void onError();
    void onSuccess(ArrayList<FBPersonApplybaseListBean> list);
}
