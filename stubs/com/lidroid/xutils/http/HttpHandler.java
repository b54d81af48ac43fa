// Stand-in for xUtils 2 (HttpHandler): a running request; cancel() stops it and drops its callbacks.
package com.lidroid.xutils.http;

import okhttp3.Call;

public class HttpHandler<T> {
    private final Call call;
    private volatile boolean cancelled;

    /** call is null for an answer taken from the cache. */
    public HttpHandler(Call call) {
        this.call = call;
    }

    public void cancel() {
        cancelled = true;
        if (call != null) {
            call.cancel();
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
