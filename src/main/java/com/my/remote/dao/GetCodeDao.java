package com.my.remote.dao;

/**
 * action and phone are both Strings.
 */
public interface GetCodeDao {
    void getCode(String action,String phone,GetCodeListener listener);
}
