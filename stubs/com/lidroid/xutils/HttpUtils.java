// Stand-in for xUtils 2 (HttpUtils): real HTTP through okhttp3 on its threads, callbacks posted to the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    // Answers to GET requests by full URL: {text, expiry time in ms}.
    private static final Map<String, Object[]> CACHE = new ConcurrentHashMap<>();

    private long cacheExpiry = 60 * 1000;

    /** How long (ms) the GET answers of this instance stay in the cache; 0 keeps them out. */
    public HttpUtils configCurrentHttpCacheExpiry(long cacheExpiry) {
        this.cacheExpiry = cacheExpiry;
        return this;
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        return send(method, url, new RequestParams(), callBack);
    }

    @SuppressWarnings("unchecked")
    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params,
                                   final RequestCallBack<T> callBack) {
        // The callback's onStart is never called in this stub, while xUtils calls it before the
        // request goes out.
        final String fullUrl = params.appendQuery(url);
        final boolean get = method == HttpRequest.HttpMethod.GET;
        Object[] cached = get ? CACHE.get(fullUrl) : null;
        if (cached != null && (Long) cached[1] > System.currentTimeMillis()) {
            HttpHandler<T> handler = new HttpHandler<>(null);
            post(handler, () -> callBack.onSuccess(new ResponseInfo<>((T) cached[0])));
            return handler;
        }
        Request.Builder request = new Request.Builder().url(fullUrl);
        if (!get) {
            // Every method other than GET is sent as POST here, while xUtils sends PUT, DELETE and
            // the other methods as themselves.
            request.post(params.body());
        }
        Call call = CLIENT.newCall(request.build());
        final HttpHandler<T> handler = new HttpHandler<>(call);
        final long expiry = cacheExpiry;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(handler, () -> callBack.onFailure(new HttpException(e), e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try {
                    text = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                if (!response.isSuccessful()) {
                    fail(handler, callBack, response);
                    return;
                }
                if (get && expiry > 0) {
                    CACHE.put(fullUrl, new Object[]{text, System.currentTimeMillis() + expiry});
                }
                post(handler, () -> callBack.onSuccess(new ResponseInfo<>((T) text)));
            }
        });
        return handler;
    }

    public HttpHandler<File> download(String url, String target, RequestCallBack<File> callBack) {
        return download(url, target, false, callBack);
    }

    /** With autoResume and a partial file at target, asks only for the rest (a Range request) and appends it. */
    public HttpHandler<File> download(String url, String target, boolean autoResume,
                                      final RequestCallBack<File> callBack) {
        final File file = new File(target);
        final long have = autoResume && file.exists() ? file.length() : 0;
        Request.Builder request = new Request.Builder().url(url);
        if (have > 0) {
            request.header("Range", "bytes=" + have + "-");
        }
        Call call = CLIENT.newCall(request.build());
        final HttpHandler<File> handler = new HttpHandler<>(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(handler, () -> callBack.onFailure(new HttpException(e), e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        fail(handler, callBack, response);
                        return;
                    }
                    boolean append = response.code() == HttpURLConnection.HTTP_PARTIAL;
                    long done = append ? have : 0;
                    long total = body.contentLength() < 0 ? -1 : done + body.contentLength();
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                        byte[] buf = new byte[8192];
                        long reported = 0;
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            // Progress at most about three times a second, and once at the end.
                            if (System.currentTimeMillis() - reported >= 300) {
                                reported = System.currentTimeMillis();
                                loading(handler, callBack, total, done);
                            }
                        }
                    }
                    loading(handler, callBack, total, done);
                    post(handler, () -> callBack.onSuccess(new ResponseInfo<>(file)));
                } catch (IOException e) {
                    post(handler, () -> callBack.onFailure(new HttpException(e), e.getMessage()));
                }
            }
        });
        return handler;
    }

    private static void loading(HttpHandler<?> handler, RequestCallBack<?> callBack, long total, long current) {
        post(handler, () -> callBack.onLoading(total, current, false));
    }

    private static void fail(HttpHandler<?> handler, RequestCallBack<?> callBack, Response response) {
        String msg = response.message();
        post(handler, () -> callBack.onFailure(new HttpException(response.code(), msg), msg));
    }

    private static void post(final HttpHandler<?> handler, final Runnable callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!handler.isCancelled()) {
                callback.run();
            }
        });
    }
}
