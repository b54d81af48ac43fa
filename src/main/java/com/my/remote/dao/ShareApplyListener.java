/*
 * Apply outcome as text: one string on success, one on failure.
 */
package com.my.remote.dao;

public interface ShareApplyListener {
    void applySuccess(String errorcontent);
    void applyFailed(String errorcontent);

}
