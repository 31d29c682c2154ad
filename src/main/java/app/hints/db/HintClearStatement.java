/*
 * Shared Room statement that deletes every row of the hints table when executed.
 */
package app.hints.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
final class HintClearStatement extends SharedSQLiteStatement {
    HintClearStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM hints";
    }
}
