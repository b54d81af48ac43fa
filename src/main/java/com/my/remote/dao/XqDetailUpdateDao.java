/*
 * Runs upDate with no inputs; XqDetailUpdateListener receives the text outcome.
 */
package com.my.remote.dao;

public interface XqDetailUpdateDao {
    void upDate(XqDetailUpdateListener xqDetailUpdateListener);
}
