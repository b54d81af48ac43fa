/*
 * Success delivers an int level plus four contact strings; failure carries one error string.
 */
package com.my.remote.dao;

public interface PersonLevListener {
    void levSuccess(int level, String telphone, String weichat, String qq, String mingpian);

    void levFailed(String error);

    void error();
}
