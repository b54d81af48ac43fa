package com.my.remote.dao;

public interface CompanyListener {
    void companyFailed(String failed);

    /**
     * Despite its name, list is a single String, not a collection.
     */
    void companySuccess(String list);
}
