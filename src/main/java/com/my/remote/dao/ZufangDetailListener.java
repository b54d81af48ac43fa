/*
 * Generic result callback: onSuccess hands back a T, and onFail an error message.
 */
package com.my.remote.dao;

public interface ZufangDetailListener<T> {
    void onSuccess(T bean);
    void onFail(String error);
}
