/*
 * Submits a bank card or Alipay account for the current user as an add_bank POST and reports the
 * result to an AddBankLinstener. The setters store the seven account fields, and upData reads them
 * while it builds the request, so the setters must run before upData for their values to be sent.
 * The JSON reply's status decides the callback: 0 hands msg to bankFailed and 1 hands it to
 * bankSuccess. A transport error or an unparseable body also ends in bankFailed, with a fixed
 * message.
 */
package com.my.remote.impl;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.AddBankDao;
import com.my.remote.dao.AddBankLinstener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加银行卡、支付宝账号
 */
public class AddBankImpl implements AddBankDao {
    /*银行ID*/
    private String bank_id;
    /*银行卡、支付宝账户号*/
    private String card;
    /*收款人姓名*/
    private String name;
    /**
     * Sent unchanged as the bank_phone parameter. Nothing here checks its format.
     */
    private String bank_phone;
    /*账户类型*/
    private String type;
    /**
     * Sent unchanged as the cityname parameter.
     */
    private String cityname;
    /*短信验证码（支付宝账户）*/
    private String code;

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBank_phone(String bank_phone) {
        this.bank_phone = bank_phone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Each call makes a new HttpUtils and parameter set, so repeated calls send independent
     * requests using the field values current at call time.
     */
    @Override
    public void upData(Context context, final AddBankLinstener linstener) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action","add_bank");
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        params.addQueryStringParameter("bank_id",bank_id);
        params.addQueryStringParameter("card",card);
        params.addQueryStringParameter("name",name);
        params.addQueryStringParameter("bank_phone",bank_phone);
        params.addQueryStringParameter("type",type);
        params.addQueryStringParameter("cityname",cityname);
        // Unlike the other fields, code goes into the request body rather than the query string,
        // so the server must read it from the POST body.
        params.addBodyParameter("code",code);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                if (linstener !=null){
                    linstener.bankFailed("请求超时，请检查网络后重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> result) {
                try {
                    // A body that is not JSON, or a missing "status" or "msg", is printed and
                    // reported through bankFailed.
                    JSONObject object = new JSONObject(result.result);
                    // Status values other than 0 and 1 reach neither callback.
                    switch (object.getInt("status")){
                        case 0:
                            if (linstener != null) {
                                linstener.bankFailed(object.getString("msg"));
                            }
                            break;
                        case 1:
                            if (linstener != null){
                                linstener.bankSuccess(object.getString("msg"));
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (linstener != null) {
                        linstener.bankFailed("数据解析失败，请稍后重试");
                    }
                }
            }
        });
    }
}
