/*
 * Contract for publishing a job-seeker profile for the user of a context.
 */
package com.my.remote.job.net;

import android.content.Context;

public interface FbPersonDetailDao {
	public void fbPerson(Context mContext, FbPersonDetailListener listener);
}
