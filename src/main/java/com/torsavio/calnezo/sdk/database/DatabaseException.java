/*
 * Database error that can carry an optional string id next to its message and cause. The id stays
 * null unless one of the two constructors taking an id is used.
 */
package com.torsavio.calnezo.sdk.database;

import com.torsavio.calnezo.sdk.F1Exception;

public class DatabaseException extends F1Exception {
	private String id;

	public DatabaseException() {
	}

	public DatabaseException(String message) {
		super(message);
	}

	public DatabaseException(String message, String id) {
		super(message);
		this.id = id;
	}

	public DatabaseException(String message, Throwable cause) {
		super(message, cause);
	}

	public DatabaseException(String message, Throwable cause, String id) {
		super(message, cause);
		this.id = id;
	}

	public String getId() {
		return id;
	}

	@Override
	protected String getName() {
		return "DatabaseException";
	}
}
