package app.hints.db;

import androidx.room.RoomDatabase;
import androidx.room.q_2;

final class HintClearStatement extends q_2 {
    HintClearStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        // No WHERE clause, so every row of hints is removed.
        return "DELETE FROM hints";
    }
}
