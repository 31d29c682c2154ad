package app.db;

import androidx.room.RoomDatabase;
import androidx.room.q_2;

/**
 * Holds one delete-all statement per flashback table, both built in the constructor.
 */
public final class FlashbackDeleterImpl implements FlashbackDeleter {
    private final RoomDatabase database;
    private final q_2 deleteDescriptionsStatement;
    private final q_2 deleteItemsStatement;

    public FlashbackDeleterImpl(RoomDatabase database) {
        this.database = database;
        new FlashbackDescriptionInsert(database);
        new FlashbackItemInsert(database);
        new FlashbackDescriptionDelete(database);
        this.deleteDescriptionsStatement = new FlashbackDescriptionDeleteAll(database);
        this.deleteItemsStatement = new FlashbackItemDeleteAll(database);
    }

    /**
     * w() is reached only if q() returns normally. The finally block always runs i() and then
     * c(acquire), so the statement is handed back even after a failure.
     */
    @Override
    public final int deleteAllDescriptions() {
        this.database.d();
        j2.f_2 acquire = this.deleteDescriptionsStatement.a();
        this.database.e();
        try {
            int rows = acquire.q();
            this.database.w();
            return rows;
        } finally {
            this.database.i();
            this.deleteDescriptionsStatement.c(acquire);
        }
    }

    /**
     * Same sequence as deleteAllDescriptions, run against flashback_description_item.
     */
    @Override
    public final int deleteAllItems() {
        this.database.d();
        j2.f_2 acquire = this.deleteItemsStatement.a();
        this.database.e();
        try {
            int rows = acquire.q();
            this.database.w();
            return rows;
        } finally {
            this.database.i();
            this.deleteItemsStatement.c(acquire);
        }
    }
}
