/*
 * Requests the resource library with no input besides the ResourceLibListener callback.
 */
package com.my.remote.dao;

public interface ResourceLibDao {
    void resourcelib(ResourceLibListener resourceLibListener);
}
