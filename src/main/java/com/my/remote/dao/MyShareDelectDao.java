/*
 * delect takes an id string and reports through the StringListener type.
 */
package com.my.remote.dao;

public interface MyShareDelectDao {
    void delect(String id,StringListener listener);
}
