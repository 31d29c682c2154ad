/*
 * Supplies Room with a reusable update that sets timeStamp, the first parameter, on rows whose
 * tagName equals the second parameter.
 */
package app.tags;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class UpdateTimestampQuery extends SharedSQLiteStatement {

	UpdateTimestampQuery (RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return "UPDATE tags SET timeStamp =? WHERE tagName =?";
	}
}
