/*
 * Implements TagStore over a Room database, reading tag names with a one-off query and writing
 * through three shared statements plus an insertion adapter. Every write first asserts it is not
 * inside a suspending transaction, then runs in its own transaction that is marked successful only
 * after the statement runs, so an exception rolls it back when endTransaction is called. Each
 * shared statement is acquired per call and released in the finally block so the next call can
 * reuse it.
 */
package app.tags;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class TagDaoImpl implements TagStore {

	private final RoomDatabase database;
	private final EntityInsertionAdapter<TagEntry> insertionAdapter;
	private final SharedSQLiteStatement updateTimestampQuery;
	private final SharedSQLiteStatement deleteTagQuery;
	private final SharedSQLiteStatement deleteAllQuery;

	public TagDaoImpl (final RoomDatabase database) {
		this.database = database;
		this.insertionAdapter = new TagInsertionAdapter(database);
		this.updateTimestampQuery = new UpdateTimestampQuery(database);
		this.deleteTagQuery = new DeleteTagQuery(database);
		this.deleteAllQuery = new DeleteAllQuery(database);
	}

	@Override
	public final List<String> getTags () {
		// The query takes no arguments, so its parameter count is 0; releasing it in the finally
		// block returns it to Room's pool.
		final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT tagName FROM tags ORDER BY timeStamp DESC", 0);
		this.database.assertNotSuspendingTransaction();

		final Cursor cursor = this.database.query(statement);
		try {
			// Sizing the list from the row count avoids regrowing it while rows are copied.
			final List<String> tags = new ArrayList<>(cursor.getCount());

			while (cursor.moveToNext()) {
				// A NULL tagName becomes a null element rather than being skipped, so the list
				// size always equals the row count.
				tags.add(cursor.isNull(0) ? null : cursor.getString(0));
			}

			return tags;
		} finally {
			cursor.close();
			statement.release();
		}
	}

	@Override
	public final void clearTags () {
		database.assertNotSuspendingTransaction();
		// The statement is acquired before the transaction begins, and it is released only after
		// endTransaction has run.
		SupportSQLiteStatement acquire = this.deleteAllQuery.acquire();
		database.beginTransaction();

		try {
			acquire.executeUpdateDelete();
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
			this.deleteAllQuery.release(acquire);
		}
	}

	@Override
	public final void addListener (final TagEntry tag) {
		database.assertNotSuspendingTransaction();
		database.beginTransaction();

		try {
			this.insertionAdapter.insert(tag);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public final void addTag (final long timestamp, final String tagName) {
		database.assertNotSuspendingTransaction();

		SupportSQLiteStatement acquire = this.updateTimestampQuery.acquire();
		// Index 1 is the SET value and index 2 is the WHERE value, matching the order of
		// placeholders in the UPDATE.
		acquire.bindLong(1, timestamp);

		if (tagName == null) {
			// In SQL, "tagName = NULL" matches no row, so a null name updates nothing.
			acquire.bindNull(2);
		} else {
			acquire.bindString(2, tagName);
		}

		database.beginTransaction();
		try {
			acquire.executeUpdateDelete();
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
			this.updateTimestampQuery.release(acquire);
		}
	}

	@Override
	public final void removeTag (final String tag) {
		database.assertNotSuspendingTransaction();
		SupportSQLiteStatement acquire = this.deleteTagQuery.acquire();
		if (tag == null) {
			// As with addTag, binding NULL into "tagName = ?" deletes no rows.
			acquire.bindNull(1);
		} else {
			acquire.bindString(1, tag);
		}

		database.beginTransaction();
		try {
			acquire.executeUpdateDelete();
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
			this.deleteTagQuery.release(acquire);
		}
	}
}
