/*
 * Detail arrives as a raw string; failures come as text or as an argument-less error().
 */
package com.my.remote.dao;

public interface Resource_detailListener {
    void Resource_detailsuccess(String msg);
    void Resource_detailfail(String errorcontent);
    void error();
}
