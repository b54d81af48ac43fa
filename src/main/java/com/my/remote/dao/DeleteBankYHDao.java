/*
 * Declares deletion by id String with no Context parameter, answered through DeBankYHListener.
 */
package com.my.remote.dao;

public interface DeleteBankYHDao {
	void deletebankYH(String id,DeBankYHListener linstener);
}
