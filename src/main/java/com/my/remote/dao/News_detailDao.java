/*
 * Takes a newsid string without a Context, and reports to News_detailListener.
 */
package com.my.remote.dao;

public interface News_detailDao {
    void news_detail(String newsid,News_detailListener linstener);
}
