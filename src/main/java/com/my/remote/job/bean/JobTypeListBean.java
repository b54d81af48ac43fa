package com.my.remote.job.bean;

import java.util.ArrayList;

/**
 * Answer of get_job: the job types.
 */
public class JobTypeListBean {

	private ArrayList<JobBigTypeBean> list;

	public ArrayList<JobBigTypeBean> getList() {
		return list;
	}

}
