/*
 * Fetches the detail of one share by id and passes it to a listener. getData sends only the
 * share_detail action and the id; no user id is sent, so no Context is needed. On status 1 Gson
 * builds a ShareDetailBean from the whole reply, and detailSuccess receives it together with msg.
 * Status 0 calls detailFailed with msg, while network and parse failures both call error().
 */
package com.my.remote.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.bean.ShareDetailBean;
import com.my.remote.dao.ShareDetailDao;
import com.my.remote.dao.ShareDetailListener;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields, so separate getData calls share no state.
 */
public class ShareDetailImpl implements ShareDetailDao {
    @Override
    public void getData(String id, final ShareDetailListener listener) {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action","share_detail");
        params.addQueryStringParameter("id",id);

        // send is asynchronous, so getData returns before any listener call.
        http.send(HttpRequest.HttpMethod.POST, "https://app.service.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                if (listener != null){
                    listener.error();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JSONObject json = null;
                try {
                    json = new JSONObject(responseInfo.result);
                    // A status other than 0 or 1 ends with no callback, so the listener hears
                    // nothing.
                    switch (json.getInt("status")){
                        case 0:
                            if (listener != null){
                                listener.detailFailed(json.getString("msg"));
                            }
                            break;
                        case 1:

                            // For a plain class this TypeToken gives the same type as
                            // ShareDetailBean.class. Gson maps the whole reply, so the bean's
                            // fields line up with the top-level keys of the response.
                            Type type = new TypeToken<ShareDetailBean>(){}.getType();
                            Gson gson = new Gson();
                            ShareDetailBean bean = gson.fromJson(json.toString(), type);
                            if (listener != null){
                                // msg is read after the bean is built. If it is missing, the
                                // JSONException is reported to the listener through error().
                                listener.detailSuccess(bean,json.getString("msg"));
                            }
                            break;
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null){
                        // Network failures and JSON parse failures both end in error() with no
                        // message, so the listener cannot tell them apart.
                        listener.error();
                    }
                }
            }
        });
    }
}
