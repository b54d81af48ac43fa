package com.my.remote.dao;

/**
 * Success delivers title and content as two separate strings.
 */
public interface News_detailListener {
    void news_detailsuccess(String title,String content);
    void news_detailfail(String msg);
    void error();
}
