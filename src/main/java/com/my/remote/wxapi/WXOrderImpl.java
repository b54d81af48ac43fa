/*
 * Sends the prepay order request over HTTP with xUtils and turns the JSON reply into a listener
 * callback. Every map entry becomes a query-string parameter of a POST, and both the parameters
 * and the raw reply are logged. The reply's status field picks the path: 0 reports the server's
 * msg as a failure, and 1 maps the whole reply onto OrderBean with Gson and reports success.
 * Network errors and unreadable JSON also end in failed, each with a fixed message.
 */
package com.my.remote.wxapi;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.util.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器交互实现类
 * */
public class WXOrderImpl implements WXOrderDao{

    @Override
    public void getOrder(HashMap<String, String>hashmap, final WXOrderListener listener) {
        HttpUtils utils = new HttpUtils();
        final RequestParams params =new RequestParams();
        // A null or empty map sends the request with no parameters.
        if (hashmap != null && hashmap.size() >0){
            Set<Map.Entry<String, String>> set = hashmap.entrySet();
            for (Map.Entry<String, String> entry :set){
                params.addQueryStringParameter(entry.getKey(), entry.getValue());
            }
        }
        LogUtils.Log("微信预支付订单访问参数",params.getQueryStringParams().toString());
        utils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        if( listener != null){
                            listener.failed("请求超时，请检查网络后重试");
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        try {
                            JSONObject j = new JSONObject(arg0.result);
                            LogUtils.Log("微信预支付订单返回数据",arg0.result);
                            // getInt throws JSONException when status is missing or not a number,
                            // which lands in the catch below. Any status other than 0 or 1 matches
                            // no case, so no callback fires.
                            switch (j.getInt("status")) {
                                case 0:
                                    if (listener != null) {
                                        listener.failed(j
                                                .getString("msg")
                                                .toString());
                                        break;
                                    } else {
                                        break;
                                    }
                                case 1:
                                    Gson gson = new Gson();
                                    OrderBean bean =  gson.fromJson(j.toString(),OrderBean.class);
                                    if (listener != null){
                                        listener.success(bean);
                                    }
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.failed("数据解析失败，请稍后重试");
                            }
                        }
                    }
                });
    }
}
