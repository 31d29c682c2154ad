/*
 * Contract for a sync store that is opened for an adapter type and device identifier. It reports
 * counts of modified and synced records and exposes full and modified record sets. It keeps
 * current and next anchor strings and reports capability flags such as hierarchy, field-level and
 * photo-state support. It also lists the content types it serves and the fields supported for
 * each.
 */
package com.torsavio.calnezo.sdk.database;

import com.torsavio.calnezo.sdk.core.SyncData;

import java.util.List;

public interface SyncDatabase {
	public void open(String adapterType, String deviceIdentifier)
			throws DatabaseException;

	public List<ContentType2> getContentTypes();

	public int getModifiedRecordsCount() throws DatabaseException;

	public int getSyncedRecordsCount() throws DatabaseException;

	public RecordSet getRecords();

	public RecordSet getModifiedRecords();

	public void close() throws DatabaseException;

	public String getAnchor();

	/**
	 * Works with getAnchor and getNextAnchor as string markers; commitSnapshot takes a status
	 * flag.
	 */
	public void setAnchor(String anchor);

	public void reset() throws DatabaseException;

	public boolean supportsHierarchy();

	public boolean supportsFieldLevel();

	public boolean supportsPhotoState();

	public int getMaxItemSize();

	public int getRecordsCount();

	public String getNextAnchor();

	public void clear();

	public void clearCloudContacts();

	public void commitSnapshot(boolean status);

	/**
	 * Keyed by the ContentType2 value, which compares by type, version and the enabled flag.
	 */
	public List<SyncData> getSupportedFields(ContentType2 contentType)
			throws DatabaseException;

}
