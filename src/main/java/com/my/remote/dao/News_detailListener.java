package com.my.remote.dao;

/**
 * Success delivers content and msg as two separate strings.
 */
public interface News_detailListener {
    void news_detailsuccess(String content,String msg);
    void news_detailfail(String msg);
    void error();
}
