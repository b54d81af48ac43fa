/*
 * Requests one page of buy_share_list records for the current user from the remote API and keeps
 * every page received so far in one list on this instance. The request carries the action name,
 * the value Config.getUserID returns for the context, the type and the page start. Results come
 * back through the listener. error() covers a failed request or an unreadable body.
 * Buy_share_listFailed gets the server msg on status 0. Buy_share_listSuccess gets the accumulated
 * list on status 1. Pages from successive calls on one object add up until a call with start_page
 * "0" resets them.
 */
package com.my.remote.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.remote.bean.MyBuyBean;
import com.my.remote.dao.Buy_share_listListener;
import com.my.remote.dao.buy_share_listDao;
import com.my.remote.util.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class buy_share_listImpl implements buy_share_listDao {
    /**
     * Shared across every call on this instance and passed to the listener as the same list
     * object, so the caller's reference sees later pages arrive in it.
     */
    private ArrayList<MyBuyBean> arraylist=new ArrayList<MyBuyBean>();
    public ArrayList<MyBuyBean> getArraylist() {
        return arraylist;
    }

    @Override
    public void buy_share_list(final Context context, final String start_page
            , String type, final Buy_share_listListener listener) {
        //绑定参数
        HttpUtils http=new HttpUtils();
        RequestParams params=new RequestParams();
        params.addQueryStringParameter("action","buy_share_list");
        //用户编号
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        params.addQueryStringParameter("type",type);
        //start_page 数据开始页数
        params.addQueryStringParameter("start_page",start_page);
        //发送请求
        http.send(HttpRequest.HttpMethod.POST, "https://app.remote-api.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                if (listener!=null){
                    listener.error();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                try {
                    JSONObject json=new JSONObject(arg0.result);
                    // A missing or non-numeric status throws JSONException and ends in error().
                    // Any status other than 0 or 1 matches no case, and no callback runs.
                    switch (json.getInt("status")) {
                        case 0://获取失败
                            if (listener!=null){
                                listener.Buy_share_listFailed((json.getString("msg")));
                            }
                            break;
                        case 1://获得数据
                            // Only the exact string "0" starts a fresh list. For example, a call
                            // with "0" that returns 10 items leaves 10 entries, and a following
                            // call with "1" that returns 10 more leaves 20.
                            if (start_page.equals("0")){
                                arraylist.clear();
                            }
                            JSONArray array=json.getJSONArray("list");
                            // The anonymous TypeToken subclass keeps the generic element type, so
                            // Gson builds MyBuyBean objects rather than generic maps.
                            Type type=new TypeToken<LinkedList<MyBuyBean>>(){}.getType();
                            Gson gson=new Gson();
                            LinkedList<MyBuyBean> mybuybean=gson.fromJson(array.toString(), type);
                            // Items are appended in the order the server listed them, after any
                            // earlier pages. If two requests are in flight, their pages land in
                            // the order the responses arrive.
                            for (int i=0;i<mybuybean.size();i++){
                                arraylist.add(mybuybean.get(i));

                            }
                            if (listener!=null){
                                listener.Buy_share_listSuccess(arraylist,json.getString("msg"));
                            }

                            break;

                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks status, msg or list, is logged
                    // and reported through error().
                    e.printStackTrace();
                    if (listener!=null){
                        listener.error();
                    }
                }
            }
        });
    }
}
