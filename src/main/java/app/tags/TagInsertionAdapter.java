/*
 * Binds a TagEntry to Room's insert statement, putting its timestamp in parameter 1 and its name
 * in parameter 2. INSERT OR REPLACE replaces an existing row that conflicts on a uniqueness
 * constraint instead of failing.
 */
package app.tags;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final class TagInsertionAdapter extends EntityInsertionAdapter<TagEntry> {

	@Override
	public final void bind(SupportSQLiteStatement statement, TagEntry entity) {
		statement.bindLong(1, entity.getTimeStamp());

		if (entity.getTagName() == null) {
			statement.bindNull(2);
		} else {
			statement.bindString(2, entity.getTagName());
		}
	}

	TagInsertionAdapter (RoomDatabase database) {
		super(database);
	}

	@Override
	public final String createQuery() {
		return "INSERT OR REPLACE INTO `tags` (`timeStamp`,`tagName`) VALUES (?,?)";
	}
}
