/*
 * The outcome arrives as one string through either Onsuccess or OnFail.
 */
package com.my.remote.dao;

public interface YHASCListener {

    void Onsuccess( String errorcontent);
    void OnFail( String errorcontent);
}
