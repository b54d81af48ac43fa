/*
 * Runs upData for one id; UpDefaultListener receives the text outcome.
 */
package com.my.remote.dao;

public interface UpDefaultDao {
    void upData(String id, UpDefaultListener listener);
}
