/*
 * Success delivers a price string and failure delivers error text; there is no error() callback.
 */
package com.my.remote.dao;

public interface PersonPayListener {
    void paySuccess(String price);

    void payFailed(String error);
}
