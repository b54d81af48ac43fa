/*
 * Both outcomes of selectpaypsw arrive as one string, whatever the parameter names say.
 */
package com.my.remote.dao;

public interface Select_paypswListener {
    void selectpaypswsuccess( String errorcontent);
    void selectpaypswfail(String errorcontent);
}
