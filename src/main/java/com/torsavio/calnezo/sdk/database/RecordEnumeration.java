/*
 * Iterator over Records produced by RecordSet.items; only the check for more elements may throw
 * DatabaseException.
 */
package com.torsavio.calnezo.sdk.database;

public interface RecordEnumeration {

	public boolean hasMoreElements() throws DatabaseException;

	public Record nextElement();

}
