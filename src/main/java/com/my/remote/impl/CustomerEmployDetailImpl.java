/*
 * Requests the detail of one order under a fixed action, with the current user ID and the order
 * id. On status 1 it hands the entire reply object to Gson to build a CustomerEmployDetailBean. It
 * follows the same flow as CustomerDetailImpl and differs in the action sent and in the bean and
 * listener types. detailFailed carries the server's msg for status 0. error() carries no text and
 * covers both a failed request and a body that cannot be read as JSON.
 */
package com.my.remote.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.bean.CustomerEmployDetailBean;
import com.my.remote.dao.CustomerEmployDetailDao;
import com.my.remote.dao.CustomerEmployDetailListener;
import com.my.remote.util.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户获取订单详情
 *
 */
public class CustomerEmployDetailImpl implements CustomerEmployDetailDao {

    /**
     * Each call is independent and keeps no state in the instance; the reply is delivered later,
     * and only if listener is not null.
     */
    @Override
    public void getDetail(Context context, String id,
                          final CustomerEmployDetailListener listener) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "rcAjax_detail");
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        params.addQueryStringParameter("id", id);
        utils.send(HttpRequest.HttpMethod.POST, "https://app.example/api/App.ashx?", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        if (listener != null) {
                            listener.error();
                        }
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        try {
                            JSONObject object = new JSONObject(arg0.result);
                            // Left null unless the status is 1, the only branch that needs to map
                            // the reply.
                            Gson gson = null;
                            switch (object.getInt("status")) {
                                case 0:
                                    if (listener != null) {
                                        listener.detailFailed(object.getString("msg"));
                                    }
                                    break;

                                case 1:
                                    gson = new Gson();
                                    // The bean is filled from top-level keys of the reply. A field
                                    // is set only when a key of the same name sits at the top
                                    // level; the others keep their defaults.
                                    CustomerEmployDetailBean bean = gson.fromJson(
                                            object.toString(),
                                            CustomerEmployDetailBean.class);
                                    if (listener != null) {
                                        listener.detailSuccess(bean);
                                    }
                                    break;
                                // Statuses other than 0 and 1 produce no listener call at all.
                                default:
                                    break;
                            }
                        } catch (JSONException e) {
                            // Unparsable bodies and a missing status or msg end here and call
                            // error(). Gson mapping errors are not JSONException and are not
                            // caught here.
                            e.printStackTrace();
                            if (listener != null) {
                                listener.error();
                            }
                        }
                    }
                });
    }

}
