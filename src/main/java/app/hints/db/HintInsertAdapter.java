/*
 * Room insertion adapter that writes one hint row per entry. On a key conflict the existing row is
 * replaced, not rejected.
 */
package app.hints.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
final class HintInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement acquire, Object value) {
        // Binds the entry's name to placeholder 1; a null name becomes SQL NULL instead of
        // throwing.
        SearchHintEntry searchHintEntry = (SearchHintEntry) value;
        if (searchHintEntry.getName() == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, searchHintEntry.getName());
        }
    }

    HintInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `hints` (`name`) VALUES (?)";
    }
}
