// Stand-in for xUtils 2 (DbException): a failed database query.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
