package com.my.remote.dao;

public interface RegisterDao {
    /**
     * Argument order is phone, password, daili_bh, code; all four are Strings.
     */
    void upData(String phone, String password, String daili_bh, String code, RegisterListener registerListener);
}
