/*
 * A list page arrives as raw string text; failure comes as text or a bare error().
 */
package com.my.remote.dao;

public interface Resource_listListener {
    void Resource_listsuccess(String msg);
    void Resource_listfail( String errorcontent);
    void error();
}
