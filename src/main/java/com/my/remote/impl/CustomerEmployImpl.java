/*
 * Loads a paged order list under a fixed action, sending the current user ID, the page number and
 * a type filter. Every page received so far is kept in one ArrayList held by the instance. Page
 * "0" starts the list again and later pages are appended, so one listing must keep using the same
 * instance across its pages. Each success passes that same growing list to listSuccess. Status 0
 * goes to listFailed with the server's msg, and network or parse problems go to error().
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
import com.my.remote.bean.CustomerEmployBean;
import com.my.remote.dao.CustomerEmployDao;
import com.my.remote.dao.CustomerEmployListener;
import com.my.remote.util.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户获用户的订单列表
 *
 */
public class CustomerEmployImpl implements CustomerEmployDao {

    /**
     * Owned by this instance and handed to the listener by reference on every success, so the
     * caller sees later pages appear in the object it already holds.
     */
    private ArrayList<CustomerEmployBean> arrayList;

    public CustomerEmployImpl() {
        arrayList = new ArrayList<CustomerEmployBean>();
    }

    /**
     * page must be exactly the string "0" to reset the list; any other value, such as "1",
     * appends. type is sent as given.
     */
    @Override
    public void getList(Context context, final String page, String type, final CustomerEmployListener listener) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "rcAjax_list");
        params.addQueryStringParameter("mra_bh", Config.getUserID(context));
        params.addQueryStringParameter("start_page", page);
        params.addQueryStringParameter("type", type);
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
                            switch (object.getInt("status")) {
                                case 0:
                                    if (listener != null) {
                                        listener.listFailed(object.getString("msg"));
                                    }
                                    break;

                                case 1:
                                    // Example: page "0" returning 10 items leaves the list at 10,
                                    // and page "1" with 10 more makes it 20. Page "0" again clears
                                    // it before adding.
                                    if (page.equals("0")) {
                                        // The list is cleared before "list" is read. A page "0"
                                        // reply without a list therefore leaves it empty, and the
                                        // listener is then told through error().
                                        arrayList.clear();
                                    }
                                    JSONArray array = object.getJSONArray("list");
                                    // This local Type is separate from the String type parameter
                                    // of getList. The TypeToken supplies the generic LinkedList
                                    // type that Gson needs to build CustomerEmployBean elements.
                                    Type type = new TypeToken<LinkedList<CustomerEmployBean>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    LinkedList<CustomerEmployBean> linkedList = gson
                                            .fromJson(array.toString(), type);
                                    // An empty "list" array adds nothing, and listSuccess still
                                    // runs with the list unchanged.
                                    for (int i = 0; i < linkedList.size(); i++) {
                                        arrayList.add(linkedList.get(i));
                                    }
                                    if (listener != null) {
                                        listener.listSuccess(arrayList);
                                    }
                                    break;
                                // Any other status leaves the list as it was and calls nothing on
                                // the listener.
                                default:
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.error();
                            }
                        }
                    }
                });
    }

}
