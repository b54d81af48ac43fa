package com;

/**
 * One region row of the province database (province.db): catid is the row's id, upid the catid
 * of its parent (0 for a province). pinyin and firstchar order the city pickers.
 */
public class Province {

	private int catid;
	private int upid;
	private String name;
	private String pinyin;
	private String firstchar;

	public int getCatid() {
		return catid;
	}

	public void setCatid(int catid) {
		this.catid = catid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPinyin() {
		return pinyin;
	}

	public String getFirstchar() {
		return firstchar;
	}

}
