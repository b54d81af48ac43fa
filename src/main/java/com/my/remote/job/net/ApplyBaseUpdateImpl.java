/*
 * Holds a full resume as 24 String fields set through setters and sends all of them, with action
 * apply_base_update, in one POST whose parameters travel in the query string. The server's JSON
 * status picks Success or Fail with its msg. An unreadable reply goes to Fail with a fixed text,
 * while a network failure calls onerror() with no message. Because it is Serializable, a filled
 * instance can be put into a Bundle or Intent extra and sent later.
 */
package com.my.remote.job.net;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑应聘简历 Impl
 *
 */
public class ApplyBaseUpdateImpl implements ApplyBaseUpdateDao, Serializable {
    /**
     * Each field maps one-to-one to a query parameter of the same spelling, with the ab_, ad_ and
     * ai_ prefixes kept on the wire. A field never set is still null when updatedata reads it.
     */
    private String ab_bh, ab_name, ab_sex, ab_birth, ab_born_city, ab_life_city
            , ab_join_job, ab_position, ab_mon_pay, ab_tel, ab_email
            , ab_height, ab_lable, ad_edu, ad_job, ad_project, ad_skill, ad_award
            , ad_eva, ai_type, ai_mon_pay, ai_position, ai_city, ai_status;

    /**
     * Sends every stored field in one update request and returns at once. Results reach the listener,
     * which may be null.
     */
    @Override
    public void updatedata(Context context, final ApplyBaseUpdateListener listener) {
        // The fields are read at this point, so setters must be called before updatedata; later
        // changes do not reach a request already built.
        HttpUtils utils = new HttpUtils();
        RequestParams paramss = new RequestParams();
        // addQueryStringParameter puts each value in the URL even though the method is POST, so
        // every value, however long, lengthens the URL and nothing goes in the body.
        paramss.addQueryStringParameter("action", "apply_base_update");
        // Unlike ApplyBaseUpdateImplNew, this request adds no mra_bh from Config.
        paramss.addQueryStringParameter("ab_bh", ab_bh);
        paramss.addQueryStringParameter("ab_name", ab_name);
        paramss.addQueryStringParameter("ab_sex", ab_sex);
        paramss.addQueryStringParameter("ab_birth", ab_birth);
        paramss.addQueryStringParameter("ab_born_city", ab_born_city);
        paramss.addQueryStringParameter("ab_life_city", ab_life_city);
        paramss.addQueryStringParameter("ab_join_job", ab_join_job);
        paramss.addQueryStringParameter("ab_position", ab_position);
        paramss.addQueryStringParameter("ab_mon_pay", ab_mon_pay);
        paramss.addQueryStringParameter("ab_tel", ab_tel);
        paramss.addQueryStringParameter("ab_email", ab_email);
        paramss.addQueryStringParameter("ab_height", ab_height);
        paramss.addQueryStringParameter("ab_lable", ab_lable);
        paramss.addQueryStringParameter("ad_edu", ad_edu);
        paramss.addQueryStringParameter("ad_job", ad_job);
        paramss.addQueryStringParameter("ad_project", ad_project);
        paramss.addQueryStringParameter("ad_skill", ad_skill);
        paramss.addQueryStringParameter("ad_award", ad_award);
        paramss.addQueryStringParameter("ad_eva", ad_eva);
        paramss.addQueryStringParameter("ai_type", ai_type);
        paramss.addQueryStringParameter("ai_mon_pay", ai_mon_pay);
        paramss.addQueryStringParameter("ai_position", ai_position);
        paramss.addQueryStringParameter("ai_city", ai_city);
        paramss.addQueryStringParameter("ai_status", ai_status);
        // Asynchronous: updatedata returns before the reply, which one of the callbacks below
        // handles.
        utils.send(HttpRequest.HttpMethod.POST, "https://app.jobs-backend.example/api/App.ashx?", paramss, new RequestCallBack<String>() {
            // Runs for replies xUtils treats as successful; the body is parsed here rather than by
            // the library.
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    // responseInfo.result is the raw body text. A body that is not a JSON object
                    // throws here and goes to Fail with the parse text.
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // getInt accepts 1 or "1". A missing status throws and reaches Fail, and
                    // so does a missing msg in either branch. Other status values call nothing.
                    switch (jsonObject.getInt("status")) {
                        case 0:
                            if (listener != null) {
                                listener.Fail(jsonObject
                                        .getString("msg"));
                            }
                            break;
                        case 1:
                            if (listener != null) {
                                listener.Success(jsonObject
                                        .getString("msg"));
                            }
                            break;
                    }

                } catch (JSONException e) {
                    // JSON errors are printed and reported through Fail.
                    e.printStackTrace();
                    if (listener != null) {
                        listener.Fail("数据解析失败，请稍后重试");
                    }
                }
            }
            // Only transport failures reach onerror(). The HttpException and msg are dropped, so
            // the listener learns no status code or cause. ApplyBaseUpdateImplNew sends such
            // failures to Fail instead.
            @Override
            public void onFailure(HttpException error, String msg) {
                if (listener != null) {
                    listener.onerror();
                }
            }
        });
    }

    /**
     * Plain accessors with no checks: empty strings, nulls and unchecked formats are forwarded
     * exactly as set, and the Serializable form keeps whatever values they hold.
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

    public String getAb_birth() {
        return ab_birth;
    }

    public void setAb_birth(String ab_birth) {
        this.ab_birth = ab_birth;
    }

    public String getAb_born_city() {
        return ab_born_city;
    }

    public void setAb_born_city(String ab_born_city) {
        this.ab_born_city = ab_born_city;
    }

    public String getAb_life_city() {
        return ab_life_city;
    }

    public void setAb_life_city(String ab_life_city) {
        this.ab_life_city = ab_life_city;
    }

    public String getAb_join_job() {
        return ab_join_job;
    }

    public void setAb_join_job(String ab_join_job) {
        this.ab_join_job = ab_join_job;
    }

    public String getAb_position() {
        return ab_position;
    }

    public void setAb_position(String ab_position) {
        this.ab_position = ab_position;
    }

    public String getAb_mon_pay() {
        return ab_mon_pay;
    }

    public void setAb_mon_pay(String ab_mon_pay) {
        this.ab_mon_pay = ab_mon_pay;
    }

    public String getAb_tel() {
        return ab_tel;
    }

    public void setAb_tel(String ab_tel) {
        this.ab_tel = ab_tel;
    }

    public String getAb_email() {
        return ab_email;
    }

    public void setAb_email(String ab_email) {
        this.ab_email = ab_email;
    }

    public String getAb_height() {
        return ab_height;
    }

    public void setAb_height(String ab_height) {
        this.ab_height = ab_height;
    }

    public String getAb_lable() {
        return ab_lable;
    }

    public void setAb_lable(String ab_lable) {
        this.ab_lable = ab_lable;
    }

    public String getAd_edu() {
        return ad_edu;
    }

    public void setAd_edu(String ad_edu) {
        this.ad_edu = ad_edu;
    }

    public String getAd_job() {
        return ad_job;
    }

    public void setAd_job(String ad_job) {
        this.ad_job = ad_job;
    }

    public String getAd_project() {
        return ad_project;
    }

    public void setAd_project(String ad_project) {
        this.ad_project = ad_project;
    }

    public String getAd_skill() {
        return ad_skill;
    }

    public void setAd_skill(String ad_skill) {
        this.ad_skill = ad_skill;
    }

    public String getAd_award() {
        return ad_award;
    }

    public void setAd_award(String ad_award) {
        this.ad_award = ad_award;
    }

    public String getAd_eva() {
        return ad_eva;
    }

    public void setAd_eva(String ad_eva) {
        this.ad_eva = ad_eva;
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
