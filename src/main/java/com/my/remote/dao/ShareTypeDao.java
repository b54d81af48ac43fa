/*
 * Requests share types with no inputs; ShareTypeListener receives the list.
 */
package com.my.remote.dao;

public interface ShareTypeDao {
    void getData(ShareTypeListener shareTypeListener);
}
