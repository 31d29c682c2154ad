package com.torsavio.calnezo.sdk.database;

/**
 * The database did not answer in time. The sync engine then sends the items collected so far
 * instead of dropping the item that timed out.
 */
public class DatabaseTimeoutException extends DatabaseException {

	public DatabaseTimeoutException() {
	}

	public DatabaseTimeoutException(String message) {
		super(message);
	}

	public DatabaseTimeoutException(String message, Throwable cause) {
		super(message, cause);
	}

	@Override
	protected String getName() {
		return "DatabaseTimeoutException";
	}
}
