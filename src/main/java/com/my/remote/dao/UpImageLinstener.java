package com.my.remote.dao;

public interface UpImageLinstener {
    /**
     * url arrives on success; failure passes err text.
     */
    void upSuccess(String url);
    void upFailed(String err);

}
