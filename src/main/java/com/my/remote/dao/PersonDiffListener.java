/*
 * Receives a diff outcome: grade and count as strings, failure text, or a bare error() call.
 */
package com.my.remote.dao;

public interface PersonDiffListener {
    void diffSuccess(String grade, String count);

    void diffFailed(String error);

    void error();
}
