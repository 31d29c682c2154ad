/*
 * Empties the flashback description table and the flashback item table through two shared prepared
 * DELETE statements on one Room database. Each delete method acquires its statement, runs it
 * inside a transaction and returns the count of rows removed.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class FlashbackDeleterImpl implements FlashbackDeleter {
    private final RoomDatabase database;
    private final SharedSQLiteStatement deleteDescriptionsStatement;
    private final SharedSQLiteStatement deleteItemsStatement;

    public FlashbackDeleterImpl(RoomDatabase database) {
        this.database = database;
        new FlashbackDescriptionInsert(database);
        new FlashbackItemInsert(database);
        new FlashbackDescriptionDelete(database);
        this.deleteDescriptionsStatement = new FlashbackDescriptionDeleteAll(database);
        this.deleteItemsStatement = new FlashbackItemDeleteAll(database);
    }

    @Override
    public final int deleteAllDescriptions() {
        // Room's guard against running this blocking call from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement acquire = this.deleteDescriptionsStatement.acquire();
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped, so endTransaction
        // rolls the delete back and the exception reaches the caller.
        this.database.beginTransaction();
        try {
            int rows = acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return rows;
        } finally {
            this.database.endTransaction();
            // Released only after the transaction ends, so the next call can reuse the same
            // compiled statement.
            this.deleteDescriptionsStatement.release(acquire);
        }
    }

    @Override
    public final int deleteAllItems() {
        // Same acquire, transaction and release sequence as deleteAllDescriptions, run against
        // flashback_description_item.
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement acquire = this.deleteItemsStatement.acquire();
        this.database.beginTransaction();
        try {
            int rows = acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return rows;
        } finally {
            this.database.endTransaction();
            this.deleteItemsStatement.release(acquire);
        }
    }
}
