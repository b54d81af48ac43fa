package com.my.remote.dao;

public interface UpImageLinstener {
    /**
     * msg arrives on success; failure passes err text.
     */
    void upSuccess(String msg);
    void upFailed(String err);

}
