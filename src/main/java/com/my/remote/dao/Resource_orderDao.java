package com.my.remote.dao;

import android.content.Context;

public interface Resource_orderDao {
    /**
     * id, tel and content are all Strings; position alone decides meaning.
     */
    void resource_order(Context context, String id,String tel,String content, Resource_orderListener resource_orderListener);
}
