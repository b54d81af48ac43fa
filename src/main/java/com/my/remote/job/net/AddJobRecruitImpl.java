/*
 * Collects the fields of a job posting through setters, then posts them with the current user's ID
 * in one form-encoded request and turns the server's JSON reply into listener calls. Callers fill
 * the fields first and call addJob afterwards, since the request is built from whatever the fields
 * hold at that moment. The reply's status picks addSuccess or addFailed with the server's msg.
 * Parse errors and transport failures both end in addFailed with a fixed Chinese text. The call
 * returns before the reply arrives.
 */
package com.my.remote.job.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.my.remote.util.Config;
import com.my.remote.util.LogUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AddJobRecruitImpl implements AddJobRecruitDao {
    /**
     * Each field is sent under a parameter key spelled like the field, but the key is a separate
     * string literal in addJob, so renaming a field does not change what goes on the wire. All are
     * Strings, so lng and lat go out as whatever text they were set to.
     */
    private String lng,lat, dizhi, rb_company,rb_area,rb_title,rb_year,rb_edu,
            rb_mon_pay,rb_position,rb_num,rb_welfare,rb_work,rb_type,rb_hold,
            rb_contact ,rb_tel ,rb_email ;

    /**
     * The parameters are built before this method returns, so setter calls made afterwards affect
     * no request already sent; the reply is handled later in the handler's callbacks.
     */
    @Override
    public void addJob(Context mContext, final AddJobRecruitListener mListener) {
        AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);// 加入https 支持
        RequestParams params = new RequestParams();
        params.put("action", "recruit_base_add");
        // mra_bh is not a field: it is read from Config for the given Context on every call, and
        // this is the only use of mContext.
        params.put("mra_bh",  Config.getUserID(mContext));
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("dizhi", dizhi);
        params.put("rb_company", rb_company);
        params.put("rb_area", rb_area);
        params.put("rb_title", rb_title);
        params.put("rb_year", rb_year);
        params.put("rb_edu", rb_edu);
        params.put("rb_mon_pay", rb_mon_pay);
        params.put("rb_position", rb_position);
        params.put("rb_num", rb_num);
        params.put("rb_welfare", rb_welfare);
        params.put("rb_work", rb_work);
        params.put("rb_type", rb_type);
        params.put("rb_hold", rb_hold);
        params.put("rb_contact", rb_contact);
        params.put("rb_tel", rb_tel);
        params.put("rb_email", rb_email);
        // Writes every parameter, rb_contact, rb_tel and rb_email included, through LogUtils
        // before the request leaves.
        LogUtils.Log("发布招聘参数",params.toString());
        // Posts asynchronously: addJob returns at once, and the outcome arrives later through one
        // of the handler methods below.
        client.post("https://app.jobs-backend.example/api/App.ashx?", params,
                new JsonHttpResponseHandler() {
                    // Runs only when the reply body parses as a JSON object. A reply that is a
                    // JSON array goes to a callback not overridden here, so the listener hears
                    // nothing.
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        try {
                            // getInt also accepts a numeric string, so both 1 and "1" match. A
                            // missing or non-numeric status throws and goes to addFailed. Any other
                            // status value calls neither listener method.
                            switch (response.getInt("status")) {
                                // Both branches read msg. A response without msg throws and is
                                // reported through addFailed.
                                case 0:
                                    // Every listener call in this handler is guarded, so a caller
                                    // may pass null and still send the request.
                                    if (mListener != null) {
                                        mListener.addFailed(response
                                                .getString("msg"));
                                    }
                                    break;
                                case 1:
                                    if (mListener != null) {
                                        mListener.addSuccess(response
                                                .getString("msg"));
                                    }
                                    break;
                            }

                        } catch (JSONException e) {
                            // JSON errors are printed and reported to the caller through
                            // addFailed.
                            e.printStackTrace();
                            if (mListener != null) {
                                mListener.addFailed("数据解析失败，请稍后重试");
                            }
                        }

                    }

                    // Together with the overload below, this handles transport errors and replies
                    // the handler could not read as a JSON object. Both report the same fixed text
                    // whatever the cause, and statusCode and throwable are not passed on.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        if (mListener != null) {
                            mListener.addFailed("请求超时，请检查网络后重试");
                        }
                    }

                    // Overload for failures that come with a JSON object body; that body is not
                    // read, and the listener gets the same text as above.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        if (mListener != null) {
                            mListener.addFailed("请求超时，请检查网络后重试");
                        }
                    }
                });
    }

    /**
     * Plain accessors. Each setter only stores its value, so empty or malformed input is sent to
     * the server as given, and a field never set is still null when addJob reads it.
     */
    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getDizhi() {
        return dizhi;
    }

    public void setDizhi(String dizhi) {
        this.dizhi = dizhi;
    }

    public String getRb_company() {
        return rb_company;
    }

    public void setRb_company(String rb_company) {
        this.rb_company = rb_company;
    }

    public String getRb_area() {
        return rb_area;
    }

    public void setRb_area(String rb_area) {
        this.rb_area = rb_area;
    }

    public String getRb_title() {
        return rb_title;
    }

    public void setRb_title(String rb_title) {
        this.rb_title = rb_title;
    }

    public String getRb_year() {
        return rb_year;
    }

    public void setRb_year(String rb_year) {
        this.rb_year = rb_year;
    }

    public String getRb_edu() {
        return rb_edu;
    }

    public void setRb_edu(String rb_edu) {
        this.rb_edu = rb_edu;
    }

    public String getRb_mon_pay() {
        return rb_mon_pay;
    }

    public void setRb_mon_pay(String rb_mon_pay) {
        this.rb_mon_pay = rb_mon_pay;
    }

    public String getRb_position() {
        return rb_position;
    }

    public void setRb_position(String rb_position) {
        this.rb_position = rb_position;
    }

    public String getRb_num() {
        return rb_num;
    }

    public void setRb_num(String rb_num) {
        this.rb_num = rb_num;
    }

    public String getRb_welfare() {
        return rb_welfare;
    }

    public void setRb_welfare(String rb_welfare) {
        this.rb_welfare = rb_welfare;
    }

    public String getRb_work() {
        return rb_work;
    }

    public void setRb_work(String rb_work) {
        this.rb_work = rb_work;
    }

    public String getRb_type() {
        return rb_type;
    }

    public void setRb_type(String rb_type) {
        this.rb_type = rb_type;
    }

    public String getRb_hold() {
        return rb_hold;
    }

    public void setRb_hold(String rb_hold) {
        this.rb_hold = rb_hold;
    }

    public String getRb_contact() {
        return rb_contact;
    }

    public void setRb_contact(String rb_contact) {
        this.rb_contact = rb_contact;
    }

    public String getRb_tel() {
        return rb_tel;
    }

    public void setRb_tel(String rb_tel) {
        this.rb_tel = rb_tel;
    }

    public String getRb_email() {
        return rb_email;
    }

    public void setRb_email(String rb_email) {
        this.rb_email = rb_email;
    }
}
