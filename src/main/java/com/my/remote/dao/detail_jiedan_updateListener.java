/*
 * Outcome of detail_jiedan_updateDao: a result string on success, an error message otherwise.
 */
package com.my.remote.dao;

public interface detail_jiedan_updateListener {
    void detail_jiedan_updatesuccess(String result);
    void detail_jiedan_updateail(String error);
}
