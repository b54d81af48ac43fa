/*
 * Cancels by one id with no Context; ShopCancalListener gets the result.
 */
package com.my.remote.dao;

public interface ShopCancalDao {
    void cancal(String id, ShopCancalListener shopCancalListener);
}
