/*
 * Asks the server for a bank list for the current account and a given type, then keeps the parsed
 * result in an instance list that callers read back through getArrayList. The request is
 * asynchronous: Bank_list returns at once and the outcome arrives later through one of the
 * listener's callbacks. Status 1 replaces the stored list before bank_listsuccess fires, so the
 * list holds the new result only after that callback.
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
import com.my.remote.bean.bank;
import com.my.remote.dao.Bank_listDao;
import com.my.remote.dao.Bank_listListener;
import com.my.remote.util.Config;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Bank_listImpl implements Bank_listDao {
    /**
     * Owned by this instance and reused across calls. Each status 1 reply clears and refills it;
     * other statuses and transport failures leave the previous contents untouched.
     */
    private ArrayList<bank> arrayList = new ArrayList<bank>();

    /**
     * Returns the field itself, not a copy, so a later successful call changes the list an earlier
     * caller already holds.
     */
    public ArrayList<bank> getArrayList() {
        return arrayList;
    }

    @Override
    public void Bank_list(final Context cntext, final String type, final Bank_listListener listener) {

        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "bank_list");
        params.addQueryStringParameter("mra_bh", Config.getUserID(cntext));
        params.addQueryStringParameter("type", type);
        // The three values go on the query string even though the method is POST. The request runs
        // asynchronously, and the callback below receives the body as a string.
        utils.send(HttpRequest.HttpMethod.POST, "https://app.remote-service.example/api/App.ashx?", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // A transport failure reports error with no detail. The listener may be null, and
                // every callback in this file checks for that.
                if (listener != null) {
                    listener.error();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    // A body that is not JSON, or that lacks an integer status, throws
                    // JSONException and ends in error.
                    JSONObject object = new JSONObject(responseInfo.result);
                    // Status 0 and 1 reach the listener. Any other status ends without a
                    // callback.
                    switch (object.getInt("status")) {
                        case 0:
                            if (listener != null) {
                                listener.bank_listfail(object.getString("msg"));
                            }
                            break;
                        case 1:

                            // The list is cleared before parsing. If the list field is then
                            // missing, the stored list ends up empty and error is reported instead
                            // of success.
                            arrayList.clear();
                            JSONArray array = object.getJSONArray("list");
                            // Gson needs the TypeToken to know the element type of the generic
                            // list, and the JSONArray is turned back into text for it.
                            Type type = new TypeToken<LinkedList<bank>>() {
                            }.getType();
                            Gson gson = new Gson();
                            LinkedList<bank> linkedList = gson.fromJson(array.toString(), type);
                            // Copies each parsed bank into the shared list in server order. An
                            // empty array leaves the list empty and still reports success.
                            for (int i = 0; i < linkedList.size(); i++) {
                                arrayList.add(linkedList.get(i));
                            }
                            if (listener != null) {
                                listener.bank_listsuccess(object.getString("msg"));
                            }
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
