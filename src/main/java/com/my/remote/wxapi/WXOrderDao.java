/*
 * Contract for requesting a prepay order; the result arrives through a WXOrderListener.
 */
package com.my.remote.wxapi;

import java.util.HashMap;

/**
 * 服务器数据交互接口
 * */
public interface WXOrderDao {
    void getOrder(HashMap<String,String> params,WXOrderListener listener);
}
