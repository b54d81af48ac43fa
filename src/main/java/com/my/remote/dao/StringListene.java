/*
 * Distinct from StringListener: success and fail each receive one string.
 */
package com.my.remote.dao;

public interface StringListene {
    void success( String errorcontent);
    void fail(String errorcontent);

}
