/*
 * Sends a new delivery address for the current user to the server as an add_addr POST and reports
 * the outcome to an AddAddressListener. Callers fill the eight fields through the setters first
 * and then call upData. upData reads each field while it builds the request, so changing a field
 * afterward does not alter a request already sent. The reply is parsed as JSON, and its integer
 * status picks the callback: 0 passes the server's msg to addFailed and 1 passes it to addSuccess.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.AddAddressDao;
import com.my.remote.dao.AddAddressListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加地址
 */
public class AddAddressImpl implements AddAddressDao {
    /*收/卸货联系人*/
    private String name;
    /*收/卸货联系电话*/
    private String phone;
    /*收/卸货地址*/
    private String mrc_addr;
    /*区域ID*/
    private String qu_id;
    /*是否默认地址*/
    private String def;
    /*地址的经度*/
    private String lng;
    /*地址的纬度*/
    private String lat;
    /*是否为带门牌号的详细地址*/
    private String dizhi;
    /**
     * Builds a new request on every call. The listener may be null, in which case the request is
     * still sent and its outcome is dropped.
     */
    @Override
    public void upData(Context context, final AddAddressListener listener) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action","add_addr");
        // The context is used only here, to look up the value sent as mra_bh.
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        params.addQueryStringParameter("mrc_name",name);
        params.addQueryStringParameter("mrc_tel",phone);
        params.addQueryStringParameter("qu_id",qu_id);
        params.addQueryStringParameter("mrc_addr",mrc_addr);
        params.addQueryStringParameter("mrc_def",def);
        params.addQueryStringParameter("lng",lng);
        params.addQueryStringParameter("lat",lat);
        params.addQueryStringParameter("dizhi",dizhi);
        // Every value travels as a query-string parameter even though the method is POST. send
        // returns at once, and one of the two callbacks below runs later.
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                // Any HttpException, not only a timeout, produces the same fixed message. The
                // error and msg arguments are not passed on.
                if (listener != null){
                    listener.addFailed("请求超时，请检查网络后重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> result) {
                try {
                    // If the body is not JSON, or lacks "status" or "msg", the JSONException is
                    // printed and reported through addFailed.
                    JSONObject object = new JSONObject(result.result);
                    // Only status 0 and 1 are handled. Any other value matches no case, so neither
                    // listener method fires for that reply.
                    switch (object.getInt("status")){
                        case 0:
                            if (listener != null){
                                listener.addFailed(object.getString("msg"));
                            }
                            break;
                        // The msg text from the reply goes to addSuccess unchanged. If msg is
                        // missing, getString throws and the catch block reports addFailed instead.
                        case 1:
                            if (listener != null){
                                listener.addSuccess(object.getString("msg"));
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null){
                        listener.addFailed("数据解析失败，请稍后重试");
                    }
                }
            }
        });
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMrc_addr() {
        return mrc_addr;
    }

    public void setMrc_addr(String mrc_addr) {
        this.mrc_addr = mrc_addr;
    }

    public String getQu_id() {
        return qu_id;
    }

    public void setQu_id(String qu_id) {
        this.qu_id = qu_id;
    }

    public String getDef() {
        return def;
    }

    public void setDef(String def) {
        this.def = def;
    }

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
}
