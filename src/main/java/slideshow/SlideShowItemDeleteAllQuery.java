/*
 * Reusable statement that deletes every row of slideShowItems; SlideShowItemDaoImpl.deleteAll
 * acquires it, runs it inside a transaction and releases it afterwards.
 */
package slideshow;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

final class SlideShowItemDeleteAllQuery extends SharedSQLiteStatement {
    SlideShowItemDeleteAllQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM slideShowItems";
    }
}
