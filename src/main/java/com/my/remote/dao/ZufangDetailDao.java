/*
 * Generic request parameterized by bean type T, taking neither a listener nor a Context.
 */
package com.my.remote.dao;

public interface ZufangDetailDao<T> {
    void getdata(T bean);
}
