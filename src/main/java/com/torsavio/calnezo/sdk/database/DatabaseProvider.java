/*
 * Factory returning the SyncDatabase for an adapter type and owner identifier, or throwing
 * DatabaseException.
 */
package com.torsavio.calnezo.sdk.database;

public interface DatabaseProvider {
	public SyncDatabase getDatabase(String adapterType,
			String ownerIdentifier) throws DatabaseException;
}
