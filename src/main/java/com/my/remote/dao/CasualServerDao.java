package com.my.remote.dao;

import android.content.Context;

public interface CasualServerDao {
	/**
	 * bigtype, type and msi_bh are all Strings, so swapping them compiles silently.
	 */
	void getData(Context activity, String bigtype, String type, String msi_bh, CasualServerListener linstener);
}
