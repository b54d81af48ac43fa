/*
 * Takes a Context plus realname and idCard strings, and reports through Dk_autonymListener.
 */
package com.my.remote.dao;

import android.content.Context;

public interface Dk_autonymDao {
    void DKautonym(Context context, String realname, String idCard,Dk_autonymListener dk_autonymListener);
}
