/*
 * Success passes a string plus a CompanyBean, and failure passes a message.
 */
package com.my.remote.dao;

import com.my.remote.bean.CompanyBean;

public interface GetCompanyListener {
    void companySuccess(String str,CompanyBean bean);
    void companyFailed(String msg);
}
