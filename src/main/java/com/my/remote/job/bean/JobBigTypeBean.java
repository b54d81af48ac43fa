/*
 * A mutable node with id, name and a list of JobSmellTypeBean children; getList hands back the
 * stored list itself, so changes through it alter this bean.
 */
package com.my.remote.job.bean;

import java.util.ArrayList;

/**
 * First-level job type with its second levels.
 */
public class JobBigTypeBean {

	private String id;
	private String name;
	private ArrayList<JobSmellTypeBean> list;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<JobSmellTypeBean> getList() {
		return list;
	}

	public void setList(ArrayList<JobSmellTypeBean> list) {
		this.list = list;
	}

}
