/*
 * Outcome of ZhiFuPasswordDao.isTrue: zhifuSuccess takes no data, while zhifuFailed carries an
 * error message.
 */
package com.my.remote.dao;

public interface ZhiFuPasswordListener {
    void zhifuSuccess();
    void zhifuFailed(String error);
}
