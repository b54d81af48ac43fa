/*
 * Contract for loading one page of job-seeker listings into a listener.
 */
package com.my.remote.job.net;

public interface FBPersonApplybaselistDao {
	public void getperosonList(String startpage, FBPersonApplybaselistListener listener);
}
