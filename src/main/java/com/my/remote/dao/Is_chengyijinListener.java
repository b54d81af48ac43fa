/*
 * Splits success into two argument-less callbacks, and only failure carries a message.
 */
package com.my.remote.dao;

public interface Is_chengyijinListener {
    void haveChengyijin();
    void noChengyijin();
    void Is_chengyijinfail(String mdg);
}
