/*
 * Sends a shorter version of the resume update: eleven String fields plus the current user's ID
 * from Config go out as a form-encoded POST body with action apply_base_update. The reply's status
 * chooses Success or Fail with the server's msg. Parse errors and network errors also end in Fail
 * with a fixed text, and onerror() is never called here.
 */
package com.my.remote.job.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.my.remote.util.Config;

import java.io.Serializable;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑应聘简历 Impl
 *
 */
public class ApplyBaseUpdateImplNew implements ApplyBaseUpdateDao, Serializable {
    /**
     * Where these fields overlap with ApplyBaseUpdateImpl they keep the same key names; ab_years
     * appears only here.
     */
    private String ab_bh, ab_name, ab_sex, ab_years, ab_tel
            , ad_job, ai_type, ai_mon_pay, ai_position, ai_city, ai_status;

    /**
     * Posts the update as a form-encoded body and returns at once. The listener may be null.
     */
    @Override
    public void updatedata(Context context, final ApplyBaseUpdateListener listener) {
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);// 加入https 支持
        RequestParams params = new RequestParams();
        params.put("action", "apply_base_update");
        // mra_bh comes from Config for the given Context on every call, and this is the only use
        // of context.
        params.put("mra_bh",  Config.getUserID(context));
        // Fields go in through put, so they travel in the POST body rather than in the URL as in
        // ApplyBaseUpdateImpl; a field never set is still null here.
        params.put("ab_years", ab_years);
        params.put("ab_bh", ab_bh);
        params.put("ab_name", ab_name);
        params.put("ab_sex", ab_sex);
        params.put("ab_tel", ab_tel);
        params.put("ad_job", ad_job);
        params.put("ai_type", ai_type);
        params.put("ai_mon_pay", ai_mon_pay);
        params.put("ai_position", ai_position);
        params.put("ai_city", ai_city);
        params.put("ai_status", ai_status);

        // Returns before the reply; the handler methods below deliver the result later.
        client.post("https://app.jobs-backend.example/api/App.ashx?", params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        try {
                            // getInt accepts 1 or "1". Status 1 sends msg to Success, 0 sends it
                            // to Fail, and other values call nothing. A missing status or msg
                            // throws into the catch.
                            switch (response.getInt("status")) {
                                case 0:
                                    if (listener != null) {
                                        listener.Fail(response
                                                .getString("msg"));
                                    }
                                    break;
                                case 1:
                                    if (listener != null) {
                                        listener.Success(response.getString("msg"));
                                    }
                                    break;
                            }

                        } catch (JSONException e) {
                            // A parse error becomes a Fail with a fixed text, so the listener gets
                            // the same method it gets for a server rejection.
                            e.printStackTrace();
                            if (listener != null) {
                                listener.Fail("数据解析失败，请稍后重试");
                            }
                        }

                    }

                    // This and the overload below cover transport errors and replies not readable
                    // as a JSON object. Both report the same timeout text whatever the cause, and
                    // neither calls onerror().
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        if (listener != null) {
                            listener.Fail("请求超时，请检查网络后重试");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        if (listener != null) {
                            listener.Fail("请求超时，请检查网络后重试");
                        }
                    }
                });
    }

    /**
     * Plain accessors. Setters store values unchecked and must be called before updatedata, which
     * reads them while building the request.
     */
    public String getAb_bh() {
        return ab_bh;
    }

    public void setAb_bh(String ab_bh) {
        this.ab_bh = ab_bh;
    }

    public String getAb_name() {
        return ab_name;
    }

    public void setAb_name(String ab_name) {
        this.ab_name = ab_name;
    }

    public String getAb_sex() {
        return ab_sex;
    }

    public void setAb_sex(String ab_sex) {
        this.ab_sex = ab_sex;
    }

    public String getAb_years() {
        return ab_years;
    }

    public void setAb_years(String ab_years) {
        this.ab_years = ab_years;
    }

    public String getAb_tel() {
        return ab_tel;
    }

    public void setAb_tel(String ab_tel) {
        this.ab_tel = ab_tel;
    }

    public String getAd_job() {
        return ad_job;
    }

    public void setAd_job(String ad_job) {
        this.ad_job = ad_job;
    }

    public String getAi_type() {
        return ai_type;
    }

    public void setAi_type(String ai_type) {
        this.ai_type = ai_type;
    }

    public String getAi_mon_pay() {
        return ai_mon_pay;
    }

    public void setAi_mon_pay(String ai_mon_pay) {
        this.ai_mon_pay = ai_mon_pay;
    }

    public String getAi_position() {
        return ai_position;
    }

    public void setAi_position(String ai_position) {
        this.ai_position = ai_position;
    }

    public String getAi_city() {
        return ai_city;
    }

    public void setAi_city(String ai_city) {
        this.ai_city = ai_city;
    }

    public String getAi_status() {
        return ai_status;
    }

    public void setAi_status(String ai_status) {
        this.ai_status = ai_status;
    }
}
