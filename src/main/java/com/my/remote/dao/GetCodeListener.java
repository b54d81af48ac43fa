package com.my.remote.dao;

/**
 * The failure callback's parameter is named code; the success callback's is msg.
 */
public interface GetCodeListener {
    void getCodeSuccess(String msg);
    void getCodeFailed(String code);
}
