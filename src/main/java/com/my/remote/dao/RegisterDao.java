package com.my.remote.dao;

public interface RegisterDao {
    /**
     * Argument order is phone, password, check; all three are Strings.
     */
    void upData(String phone, String password, String check, RegisterListener registerListener);
}
