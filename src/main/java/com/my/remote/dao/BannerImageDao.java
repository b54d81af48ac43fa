package com.my.remote.dao;

import android.content.Context;

public interface BannerImageDao {
	/**
	 * type is passed as text; the image list returns through BannerImageListener.
	 */
	void getImage(Context activity, String type, BannerImageListener linstener);
}
