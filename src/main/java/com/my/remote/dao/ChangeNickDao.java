/*
 * Declares sending a nick String with a Context, answered by ChangeNickListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface ChangeNickDao {
	void upData(Context activity, String nick, ChangeNickListener linstener);
}
