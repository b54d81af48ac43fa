/*
 * Sends query or form requests to one fixed HTTPS endpoint through a shared static OkHttpClient
 * and reports each outcome as a Message to a UIReFlashHandle. The response body is read on
 * OkHttp's callback thread, and its integer status picks the path. Status 0 sends FAILED with the
 * server's msg, and status 1 sends SUCCESS with either the raw text or a Gson-parsed object of
 * handle.type. Transport errors send NONET, while HTTP errors, empty bodies and JSON errors send
 * FAILED with a fixed text.
 */
package com.my.remote.love.net;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.my.remote.util.LogUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器访问
 *
 */
public class NetCall {

    /**
     * Created lazily by getInstance. It is public and non-final, so other code can also read or
     * replace it.
     */
    public static NetCall instance;
    /**
     * Static and overwritten by every constructor call, so each new NetCall swaps the client that
     * all instances use.
     */
    public static OkHttpClient client;

    /**
     * Double-checked locking builds the instance once. The context matters only on that first
     * call, and later contexts are ignored.
     */
    public static NetCall getInstance(Context context) {
        if (instance == null) {
            synchronized (NetCall.class) {
                if (instance == null) {
                    instance = new NetCall(context);
                }
            }
        }
        return instance;
    }

    /**
     * 初始化OkHttpClient
     *
     * @param context 上下文
     */
    public NetCall(Context context) {
        OkHttpClient.Builder build=new OkHttpClient.Builder();

            // The response cache lives in the app's cache directory with a maximum of 200 bytes,
            // since OkHttp sizes are in bytes. Connect and read each time out after 10 seconds,
            // and a timeout ends in onFailure.
            client = build
                .cache(new Cache(context.getCacheDir(), 200L)).connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS).build();

    }

    /**
     * get类型访问
     *
     * @param map 参数键值对
     * @param handle 自定义数据解析handler
     * @param <T> 返回解析数据类型
     */
    public <T > void get( Map<String,String> map,  final UIReFlashHandle<T > handle) {
        StringBuilder stringBuilder=new StringBuilder();
        // With a null or empty map, get sends nothing and the handle never receives a message.
        if (map != null && map.size()>0) {
            Set<Map.Entry<String, String>> set = map.entrySet();
            for (Map.Entry<String, String> entry : set) {
                stringBuilder.append(entry.getKey());
                stringBuilder.append("=");
                try {
                    // Only the value is URL-encoded, as UTF-8, while keys go in as written. For
                    // {"a":"1","b":"x y"} the builder holds a=1&b=x+y&, with pairs in map
                    // iteration order.
                    stringBuilder.append(URLEncoder.encode(entry.getValue(),"utf-8"));
                    stringBuilder.append("&");
                } catch (UnsupportedEncodingException e) {
                    // Every Java platform supports UTF-8, so this branch is not reached in
                    // practice.
                    e.printStackTrace();
                }
            }
            // Drops the trailing &, turning a=1&b=x+y& into a=1&b=x+y. The map is non-empty here,
            // so there is at least one character to drop.
            stringBuilder.deleteCharAt(stringBuilder.length()-1);

            Request request = new Request.Builder().url("https://app.lovedemo.example/api/App.ashx?" + stringBuilder.toString()).get().build();
            LogUtils.LogURL("访问服务器参数",request.url().toString());
            Call call = client.newCall(request);
            // enqueue returns at once, and both callbacks run on an OkHttp worker thread, so
            // results go through the handler instead of straight to the listener.
            call.enqueue(new Callback() {
                @Override public void onResponse(Call call, Response response) throws IOException {
                    // A non-2xx response is reported as FAILED.
                    if (response.isSuccessful() && handle!= null) {
                        // string() reads the whole body into memory and closes it, so the body can
                        // be read only once.
                        String sring = response.body().string();
                        LogUtils.Log("返回服务器数据",sring);
                        if (!TextUtils.isEmpty(sring)) {
                            try {
                                JSONObject jsonObject = new JSONObject(sring);
                                int status = jsonObject.getInt("status");
                                // Only status 0 and 1 send a message. Any other integer falls out
                                // of the switch, and the listener is never called.
                                switch (status) {
                                    case 0:
                                        Message msg = new Message();
                                        msg.what = UIReFlashHandle.FAILED;
                                        // If msg is absent, getString throws JSONException, and
                                        // the generic failure text is sent instead.
                                        msg.obj = jsonObject.getString("msg");
                                        handle.sendMessage(msg);
                                        break;
                                    case 1:
                                        Gson gson = new Gson();
                                        // When the handle asks for String, the raw JSON text is
                                        // delivered unparsed. This break leaves the switch and
                                        // skips the Gson parse.
                                        if (handle.type == String.class){
                                            Message message = new Message();
                                            message.what = UIReFlashHandle.SUCCESS;
                                            message.obj = sring;
                                            handle.sendMessage(message);
                                            break;
                                        }
                                        // Gson maps the whole response, status and msg included,
                                        // onto handle.type, such as a bean whose fields are named
                                        // after the JSON keys.
                                        T t  =  gson.fromJson(sring, handle.type);
                                        Message message = new Message();
                                        message.what = UIReFlashHandle.SUCCESS;
                                        message.obj = t;
                                        handle.sendMessage(message);
                                        break;

                                }
                            } catch (JSONException e) {
                                // A missing or non-integer status, or text that is not JSON, ends
                                // here and is reported as FAILED.
                                e.printStackTrace();
                                Message message = new Message();
                                message.what = UIReFlashHandle.FAILED;
                                message.obj = "获取信息失败";
                                handle.sendMessage(message);
                            }
                        } else {
                            Message message = new Message();
                            message.what = UIReFlashHandle.FAILED;
                            message.obj = "获取信息失败";
                            handle.sendMessage(message);
                        }
                    } else {
                        // Closes the unread body so the connection is released.
                        response.close();
                        if (handle != null) {
                            Message message = new Message();
                            message.what = UIReFlashHandle.FAILED;
                            message.obj = "获取信息失败";
                            handle.sendMessage(message);
                        }
                    }
                }
                // Runs on connection failure, timeout or cancellation. No response exists here, so
                // the listener's onErrorNet gets the fixed network text.
                @Override public void onFailure(Call call, IOException e) {
                    Message msg = new Message();
                    msg.what = UIReFlashHandle.NONET;
                    msg.obj = "网络问题";
                    LogUtils.Log("返回服务器数据","网络问题");
                    handle.sendMessage(msg);
                }
            });
        }
    }

    /**
     * post请求访问
     *
     * @param map 表单键值对参数
     * @param handle 自定义数据解析
     * @param <T> 返回解析类型
     */
    public <T > void post( Map<String,String> map,  final UIReFlashHandle<T > handle ) {
        // Unlike get, post still sends a request when the map is null or empty, with an empty form
        // body.
        FormBody.Builder builder = new FormBody.Builder();
        if (map != null && map.size()>0) {
        for (String key : map.keySet()) {
                // FormBody form-encodes both the key and the value, so no manual URLEncoder step
                // is needed.
                builder.add(key, map.get(key));
            }
        }
        // Uses the same endpoint as get but with an empty query, because every parameter travels
        // in the body.
        Request request = new Request.Builder().url("https://app.lovedemo.example/api/App.ashx?").post(builder.build()).build();
        // Logs the URL followed by the map's toString, as in ...App.ashx?{a=1}, because the form
        // fields are not part of the URL.
        LogUtils.LogURL("访问服务器参数",request.url().toString()+String.valueOf(map));
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && handle!= null) {
                    String sring = response.body().string();
                    LogUtils.Log("返回服务器数据",sring.toString());
                    if (!TextUtils.isEmpty(sring)) {
                        try {
                            JSONObject jsonObject = new JSONObject (sring);
                            int status = jsonObject.getInt("status");
                            switch (status) {
                                case 0:
                                    Message msg = new Message();
                                    msg.what = UIReFlashHandle.FAILED;
                                    msg.obj = jsonObject.getString("msg");
                                    handle.sendMessage(msg);
                                    break;
                                case 1:
                                    Gson gson = new Gson();
                                    if (handle.type == String.class){
                                        Message message = new Message();
                                        message.what = UIReFlashHandle.SUCCESS;
                                        message.obj = sring;
                                        handle.sendMessage(message);
                                        break;
                                    }
                                    T t  =  gson.fromJson(sring, handle.type);
                                    Message message = new Message();
                                    message.what = UIReFlashHandle.SUCCESS;
                                    message.obj = t;
                                    handle.sendMessage(message);
                                    break;

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message message = new Message();
                            message.what = UIReFlashHandle.FAILED;
                            // Handled the same way as in get, but post failures carry a different
                            // fixed text.
                            message.obj = "获取用户失败,请重试";
                            handle.sendMessage(message);
                        }
                    } else {
                        Message message = new Message();
                        message.what = UIReFlashHandle.FAILED;
                        message.obj = "获取用户失败,请重试";
                        handle.sendMessage(message);
                    }
                } else {
                    response.close();
                    if (handle != null) {
                        Message message = new Message();
                        message.what = UIReFlashHandle.FAILED;
                        message.obj = "获取用户失败,请重试";
                        handle.sendMessage(message);
                    }
                }
            }

            // Same as the onFailure in get, without the log line.
            @Override public void onFailure(Call call, IOException e) {
                Message msg = new Message();
                msg.what = UIReFlashHandle.NONET;
                msg.obj = "网络问题";
                handle.sendMessage(msg);
            }
        });
    }
}
