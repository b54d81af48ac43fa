package com.my.remote.dao;

public interface CompanyListener {
    void companyFailed(String failed);

    /**
     * msg is a single String.
     */
    void companySuccess(String msg);
}
