/*
 * Result of an order request: a parsed OrderBean, or a message to show.
 */
package com.my.remote.wxapi;

/**
 * 请求监听类
 * */
public interface WXOrderListener {
    void success(OrderBean bean);
    void failed(String msg);
}
