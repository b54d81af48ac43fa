/*
 * Receives the failure text or success message of a profile publish.
 */
package com.my.remote.job.net;

public interface FbPersonDetailListener {
	
	public void onFail(String error);
	
	public void onSuccess(String msg);
}
