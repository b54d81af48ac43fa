// Stand-in for xUtils 2 (ResponseInfo): what a successful request delivers (the body text or the downloaded file).
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
