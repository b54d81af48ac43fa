/*
 * Callbacks: failure gives a message, and success gives an ArrayList of Strings.
 */
package com.my.remote.dao;

import java.util.ArrayList;

public interface BannerImageListener {
	void bannerFailed(String failed);

	void bannerSuccess(ArrayList<String> list);
}
