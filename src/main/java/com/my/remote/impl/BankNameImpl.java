/*
 * Looks up which bank a card number belongs to with a select_bank POST and returns the bank's id
 * and name to a BankNameListener. It sends only the card number, with no user id, so no Context is
 * needed. Status 1 yields nameSuccess, and status 0 yields nameFailed with the server's msg.
 * Network or parse errors yield nameFailed with a fixed message.
 */
package com.my.remote.impl;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.dao.BankNameDao;
import com.my.remote.dao.BankNameListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据卡号获取银行
 */
public class BankNameImpl implements BankNameDao {
    @Override
    public void upData(String card, final BankNameListener listener) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("action","select_bank");
        requestParams.addQueryStringParameter("card_id",card);
        // The method returns nothing, and the reply arrives later in one of the callbacks.
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://service.example/api/App.ashx?", requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                if (listener != null) {
                    listener.nameFailed("请求超时，请检查网络后重试");
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> result) {
                try {
                    JSONObject object = new JSONObject(result.result);
                    // Other status values give no callback.
                    switch (object.getInt("status")){
                        case 0:
                            //失败
                            if (listener != null) {
                                listener.nameFailed(object.getString("msg"));
                            }
                            break;
                        case 1:
                            //成功
                            if (listener != null) {
                                // Both "bank_id" and "bank_name" must be present. If either is
                                // missing, getString throws and nameFailed is called.
                                listener.nameSuccess(object.getString("bank_id"), object.getString("bank_name"));
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.nameFailed("数据解析失败，请稍后重试");
                    }
                }
            }
        });
    }
}
