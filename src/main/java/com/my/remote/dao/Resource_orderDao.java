package com.my.remote.dao;

import android.content.Context;

public interface Resource_orderDao {
    /**
     * userid, tuijianren and ordercode are all Strings; position alone decides meaning.
     */
    void resource_order(Context context, String userid,String tuijianren,String ordercode, Resource_orderListener resource_orderListener);
}
