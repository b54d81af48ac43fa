/*
 * Reports an outcome: success with no data, failure with text, or error() with nothing.
 */
package com.my.remote.dao;

public interface PersonListener {

    void personSuccess();

    void personFailed(String error);

    void error();
}
