package com.torsavio.calnezo.sdk.database;

/**
 * The database has no room for the records to be added or replaced.
 */
public class DatabaseFullException extends DatabaseException {

	public DatabaseFullException() {
	}

	public DatabaseFullException(String message) {
		super(message);
	}

	public DatabaseFullException(String message, Throwable cause) {
		super(message, cause);
	}

	@Override
	protected String getName() {
		return "DatabaseFullException";
	}
}
