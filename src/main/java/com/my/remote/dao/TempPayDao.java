/*
 * Gets a sign from sum and id strings, answered through TempPayListener.
 */
package com.my.remote.dao;

public interface TempPayDao {
    void getSign(String sum, String id, TempPayListener tempPayListener);
}
