/*
 * Add outcome as text: a message on success, error text on failure.
 */
package com.my.remote.dao;

public interface Resource_addListener {
    void Resource_addsuccess(String msg);
    void Resource_addfail( String errorcontent);
}
