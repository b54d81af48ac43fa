/*
 * Success passes a string, and failure passes a message named mdg.
 */
package com.my.remote.dao;

public interface Is_baozhangListener {
    void Is_baozhangsuccess(String str);
    void Is_bao_zhangfail(String mdg);
}
