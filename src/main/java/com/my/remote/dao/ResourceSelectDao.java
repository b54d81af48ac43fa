/*
 * Fetches a resource selection for a Context, answering through ResourceSelectListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface ResourceSelectDao {
    void getResource(Context context, ResourceSelectListener resourceSelectListener);
}
