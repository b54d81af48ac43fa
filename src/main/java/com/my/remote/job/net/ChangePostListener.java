/*
 * Receives the failure or success text of a posting edit.
 */
package com.my.remote.job.net;

/**
 * 修改招聘信息结果监听
 */
public interface ChangePostListener {
    public void changeFailed(String msg);
	
	public void changeSuccess(String msg);
}
