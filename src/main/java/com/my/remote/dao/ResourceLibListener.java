/*
 * Both resourcesuccess and resourcefail hand back a single string, whatever the parameter names
 * say.
 */
package com.my.remote.dao;

public interface ResourceLibListener {
    void resourcesuccess(String errorcontent);
    void resourcefail(String errorcontent);
}
