/*
 * Three callbacks: a string on success, a message on failure, and nothing on error.
 */
package com.my.remote.dao;

public interface New_listListener {
    void new_listsuccess(String str);
    void new_listfail(String msg);
    void error();
}
