/*
 * Fetches one record by ab_bh with a GET request and hands it to the listener either as an
 * ApplyBaseDetailBean or as a failure message. The reply text is parsed by hand to read status.
 * Only on status 1 is the whole object mapped to the bean with Gson.
 */
package com.my.remote.job.net;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.job.bean.ApplyBaseDetailBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取求职者详情 impl
 *
 */
public class ApplyBaseDetailImpl implements ApplyBaseDetailDao {
    @Override
    public void getdata(String ab_bh, final ApplyBaseDetailListener mListener) {
        HttpUtils utils = new HttpUtils();
        RequestParams paramss = new RequestParams();
        paramss.addQueryStringParameter("action", "apply_base_detail");
        paramss.addQueryStringParameter("ab_bh", ab_bh);
        // The parameters go into the query string of a GET. The call returns before the reply,
        // which arrives through the callback below.
        utils.send(HttpRequest.HttpMethod.GET, "https://app.jobs-backend.example/api/App.ashx?", paramss, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // Status 0 passes the server's msg to onFail. A status other than 0 or 1 calls
                    // neither listener method.
                    switch (jsonObject.getInt("status")) {
                        case 0:
                            if (mListener != null) {
                                mListener.onFail(jsonObject
                                        .getString("msg"));
                            }
                            break;
                        case 1:
                            Gson gson = new Gson();
                            // Gson maps the complete reply object, so the JSON it reads still
                            // holds status and msg beside the record fields; keys with no matching
                            // bean field are skipped.
                            ApplyBaseDetailBean mData = gson.fromJson(jsonObject.toString(), ApplyBaseDetailBean.class);
                            if (mListener != null) {
                                mListener.onSuccess(mData);
                            }
                            break;
                    }

                } catch (JSONException e) {
                    // If the body is unparseable or status or msg is missing, the error is
                    // logged and reported to the listener.
                    e.printStackTrace();
                    if (mListener != null) {
                        mListener.onFail("数据解析失败，请稍后重试");
                    }
                }
            }

            // Any transport failure gives the same fixed text; error and msg are not passed on.
            @Override
            public void onFailure(HttpException error, String msg) {
                if (mListener != null) {
                    mListener.onFail("请求超时，请检查网络后重试");
                }
            }
        });
    }
}
