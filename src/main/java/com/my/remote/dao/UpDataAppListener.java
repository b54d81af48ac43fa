/*
 * Success delivers an AppBean; failure delivers one error string.
 */
package com.my.remote.dao;

import com.my.remote.bean.AppBean;

public interface UpDataAppListener {
    void success(AppBean bean);
    void failed(String error);
}
