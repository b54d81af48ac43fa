/*
 * Registration outcome: success carries no data, and failure carries one error string.
 */
package com.my.remote.dao;

public interface RegisterListener {
    void registerSuccess();

    void registerFailed(String err);
}
