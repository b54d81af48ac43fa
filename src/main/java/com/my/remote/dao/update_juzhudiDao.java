/*
 * Takes only a Context; success and failure messages go to updateListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface update_juzhudiDao {
	void update_juhzhudi(Context context, updateListener listener);
}
