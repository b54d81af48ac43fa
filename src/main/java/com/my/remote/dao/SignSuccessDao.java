/*
 * Requests sign with no inputs; SignSuccessListener receives a url.
 */
package com.my.remote.dao;

public interface SignSuccessDao {
    void sign(SignSuccessListener signSuccessListener);
}
