/*
 * Contract for a collection of Records. Callers can add, delete and replace records, build a
 * Record from encoded bytes, iterate the set in a given format and apply a batch operation chosen
 * by an integer operation type.
 */
package com.torsavio.calnezo.sdk.database;

import java.util.List;

public interface RecordSet {
	/**
	 * Each of these three calls returns a list of Records.
	 */
	public List<Record> add(Record r);

	public List<Record> delete(Record r);

	public List<Record> replace(Record r);

	/**
	 * Builds a Record from raw bytes, using the client encoding to interpret them, and may throw
	 * DatabaseException.
	 */
	public Record create(String id, byte[] stringBytes,
			String objectKey, String clientEncoding)
			throws DatabaseException;

	public void updateSnapshotForTablet(String anchor);

	public RecordEnumeration items(String format);

	public void performDAOOperation(List<Record> Records,
			int operationType, String clientEncoding)
			throws DatabaseException;
}
