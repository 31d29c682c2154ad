/*
 * Supplies Room with a reusable delete for the tags table that removes rows whose tagName equals
 * the single bound parameter.
 */
package app.tags;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class DeleteTagQuery extends SharedSQLiteStatement {

	DeleteTagQuery(RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM tags WHERE tagName = ?";
	}
}
