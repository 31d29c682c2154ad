/*
 * Supplies Room with a reusable, parameterless statement that deletes every row of the tags table.
 */
package app.tags;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeleteAllQuery extends SharedSQLiteStatement {

	DeleteAllQuery(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM tags";
	}
}
