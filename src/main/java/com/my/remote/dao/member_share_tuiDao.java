/*
 * Takes an order_id with no Context; the outcome goes to member_share_tuiListener.
 */
package com.my.remote.dao;

//推用户加入会员
public interface member_share_tuiDao {
	void member_share_tui(String order_id, member_share_tuiListener listener);
}
