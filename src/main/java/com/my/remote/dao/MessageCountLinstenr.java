package com.my.remote.dao;

/**
 * Success delivers four int counts and a truename string together.
 */
public interface MessageCountLinstenr {
    void countSuccess(int count1,int count2,int count3,int count4,String truename);
    void countFailed(String msg);
}
