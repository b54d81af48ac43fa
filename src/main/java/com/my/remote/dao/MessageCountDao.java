/*
 * Takes only a Context, and the counts arrive through the MessageCountLinstenr callbacks.
 */
package com.my.remote.dao;

import android.content.Context;

public interface MessageCountDao {
    void getData(Context context,MessageCountLinstenr linstenr);
}
