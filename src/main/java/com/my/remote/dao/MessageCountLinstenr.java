package com.my.remote.dao;

/**
 * Success delivers four int counts and a msg string together.
 */
public interface MessageCountLinstenr {
    void countSuccess(int userUnread,int userTotal,int systemUnread,int systemTotal,String msg);
    void countFailed(String msg);
}
