/*
 * Requests data for the given myShopID with no Context; results go to ZhekouServerListener.
 */
package com.my.remote.dao;

public interface ZhekouServerDao {
    void getServer(String myShopID, ZhekouServerListener listener);
}
