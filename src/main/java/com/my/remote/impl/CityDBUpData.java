/*
 * Sends the update_db action to the server. On status 1 it passes the reply's integer type and
 * string url to the listener. upData is static and keeps no state, and the listener can tell a
 * server refusal (failed) from transport or parsing problems (error).
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CityDBUpData {

    public static void upData(final DBUpDataListener listener) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "update_db");
        // Only the action parameter is sent; no account or city value goes with it.
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://app.remote-service.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                if (listener != null) {
                    listener.error();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                try {
                    JSONObject object = new JSONObject(responseInfo.result);
                    switch (object.getInt("status")) {
                        case 0:
                            if (listener != null)
                                listener.failed();
                            break;
                        case 1:
                            // Both fields must be present. A missing type or url throws before
                            // success is called, and the listener gets error instead.
                            if (listener != null)
                                listener.success(object.getInt("type"), object.getString("url"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.error();
                    }
                }

            }
        });

    }

    /**
     * Three outcomes: success with data, failed for status 0, and error for a transport failure or a malformed reply.
     */
    public interface DBUpDataListener {
        /**
         * type and url come straight from the reply's fields of the same names, with no checking.
         */
        void success(int type, String url);

        void failed();

        void error();
    }
}
