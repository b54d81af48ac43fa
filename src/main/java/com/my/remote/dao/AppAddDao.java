/*
 * Declares sending an appId String with a Context, answered through AppAddListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface AppAddDao {
	void upAppId(Context activity, String appId, AppAddListener linstener);
}
