package com.torsavio.calnezo.sdk.database;

/**
 * A record to be replaced or deleted does not exist in the database.
 */
public class ItemNotFoundException extends DatabaseException {

	public ItemNotFoundException() {
	}

	public ItemNotFoundException(String message) {
		super(message);
	}

	public ItemNotFoundException(String message, String id) {
		super(message, id);
	}

	@Override
	protected String getName() {
		return "ItemNotFoundException";
	}
}
