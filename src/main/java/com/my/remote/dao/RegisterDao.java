package com.my.remote.dao;

public interface RegisterDao {
    /**
     * Argument order is phone, password, daili_bh; all three are Strings.
     */
    void upData(String phone, String password, String daili_bh, RegisterListener registerListener);
}
