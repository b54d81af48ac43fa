package com.my.remote.dao;

import android.content.Context;

public interface CasualServerDao {
	/**
	 * Coordinates go in as Strings, lng before lat, so swapping them compiles silently.
	 */
	void getData(Context activity, String id, String lng, String lat, CasualServerListener linstener);
}
