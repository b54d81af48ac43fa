/*
 * Starts a job-type request whose outcome is reported to the given listener.
 */
package com.my.remote.job.net;

public interface GetJobTypeDao {
	public  void getType(GetJobTypeListener getJobTypeListener);
}
