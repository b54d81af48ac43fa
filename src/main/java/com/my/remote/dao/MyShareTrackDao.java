/*
 * Takes a share_id string without a Context, and reports to MyShareTrackListener.
 */
package com.my.remote.dao;

public interface MyShareTrackDao {
    void getTrack(String share_id,MyShareTrackListener listener);
}
