package com.my.remote.bean;

/**
 * One price unit of select_serve_unit; the picker shows "元/" + name and hands back the id.
 */
public class UnitBean {

	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

}
