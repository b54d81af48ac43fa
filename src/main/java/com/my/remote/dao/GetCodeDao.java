package com.my.remote.dao;

/**
 * The first argument is named code and the second type; both are Strings.
 */
public interface GetCodeDao {
    void getCode(String code,String type,GetCodeListener listener);
}
