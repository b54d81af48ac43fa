/*
 * None of the three callbacks takes an argument, so no outcome carries data.
 */
package com.my.remote.dao;

public interface MySharePingjiaShowListener {
    void error();
    void success();
    void failed();
}
