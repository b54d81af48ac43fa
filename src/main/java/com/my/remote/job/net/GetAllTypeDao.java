/*
 * Contract for fetching all job types and related option lists.
 */
package com.my.remote.job.net;

public interface GetAllTypeDao {
   public void getAllType(GetAllTypeListener listener);
}
