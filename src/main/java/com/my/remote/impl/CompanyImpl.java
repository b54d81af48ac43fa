/*
 * Collects eight string fields through setters and sends them in one asynchronous form POST on the
 * loopj client, together with the current user ID from Config. The JSON reply then decides which
 * CompanyListener callback runs. upData reads the fields only when it is called, so every setter
 * must come first. An instance keeps its values across calls, so reusing one resends whatever was
 * set before.
 */
package com.my.remote.impl;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.my.remote.dao.CompanyDao;
import com.my.remote.dao.CompanyListener;
import com.my.remote.util.Config;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善公司信息
 *
 */
public class CompanyImpl implements CompanyDao {

    /**
     * Each of these eight fields is sent under a form key spelled exactly like the field name. A
     * field whose setter was never called is still null when upData runs.
     */
    private String mrm_name;
    private String mrm_don;
    private String mrm_cper;
    private String mrm_cdon;
    private String mrm_front;
    private String img_front;
    private String img_verso;
    private String mrm_cat;

    /**
     * Builds the request and returns at once; the listener is called later from the client's
     * callbacks. With a null listener the request is still sent, but no outcome is reported.
     */
    @Override
    public void upData(Context context, final CompanyListener listener) {
        // A new client is made on every call; the two numbers are the ports it uses for http and
        // https.
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
        RequestParams params = new RequestParams();
        params.put("action", "qy_autonym");
        // The user ID is read from Config on each call rather than kept in a field of this class.
        params.put("mra_bh", Config.getUserID(context));
        params.put("mrm_name", mrm_name);
        params.put("mrm_don", mrm_don);
        params.put("mrm_cper", mrm_cper);
        params.put("mrm_cdon", mrm_cdon);
        params.put("mrm_front", mrm_front);
        params.put("img_front", img_front);
        params.put("img_verso", img_verso);
        params.put("mrm_cat", mrm_cat);
        client.post(
                context,
                "https://app.example/api/App.ashx?",
                params,
                new JsonHttpResponseHandler() {

                    // This overload handles failures whose body is plain text rather than JSON. It
                    // reports the same fixed message as the overload below, so the listener cannot
                    // tell the two kinds of failure apart.
                    @Override
                    public void onFailure(int statusCode,
                                          Header[] headers, String responseString,
                                          Throwable throwable) {
                        if (listener != null) {
                            listener.companyFailed("请求超时，请检查网络后重试");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        if (listener != null) {
                            listener.companyFailed("请求超时，请检查网络后重试");
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        try {
                            // Only status 0 and 1 reach the listener. Any other integer falls to
                            // default, so for a reply such as status 2 with any msg the listener
                            // hears nothing about that request.
                            switch (response.getInt("status")) {
                                case 0:
                                    if (listener != null) {
                                        listener.companyFailed(response
                                                .getString("msg"));
                                    }
                                    break;

                                case 1:
                                    if (listener != null) {
                                        listener.companySuccess(response.getString("msg"));
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } catch (JSONException e) {
                            // A reply without an int status or a msg string ends here, and
                            // companyFailed is called.
                            e.printStackTrace();
                            if (listener != null) {
                                listener.companyFailed("数据解析失败，请稍后重试");
                            }
                        }
                    }

                });
    }

    public void setMrm_name(String mrm_name) {
        this.mrm_name = mrm_name;
    }

    public void setMrm_don(String mrm_don) {
        this.mrm_don = mrm_don;
    }

    public void setMrm_cper(String mrm_cper) {
        this.mrm_cper = mrm_cper;
    }

    public void setMrm_cdon(String mrm_cdon) {
        this.mrm_cdon = mrm_cdon;
    }

    public void setMrm_front(String mrm_front) {
        this.mrm_front = mrm_front;
    }

    public void setImg_front(String img_front) {
        this.img_front = img_front;
    }

    public void setImg_verso(String img_verso) {
        this.img_verso = img_verso;
    }

    public void setMrm_cat(String mrm_cat) {
        this.mrm_cat = mrm_cat;
    }

}
