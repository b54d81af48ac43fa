/*
 * Holds a server reply: its status code, message, the match's content and money as text, and a
 * list of picture entries, read through getters only.
 */
package com.my.remote.love.bean;

import com.my.remote.bean.imgurl;
import java.util.ArrayList;

/**
 * Answer of select_linkservcie: the service match form (content, money, pictures).
 */
public class FuWuPiPeiBean {

	private int status;
	private String msg;
	private String content;
	private String money;
	private ArrayList<imgurl> list;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public String getContent() {
		return content;
	}

	public String getMoney() {
		return money;
	}

	public ArrayList<imgurl> getList() {
		return list;
	}

}
