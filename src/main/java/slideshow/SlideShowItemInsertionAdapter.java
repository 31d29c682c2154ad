/*
 * Insert statement for slideShowItems that binds each SlideshowItem's uri, identifier and label to
 * the query's three placeholders. SlideShowItemDaoImpl.insertAll calls it for a whole list inside
 * one transaction.
 */
package slideshow;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.slideshow.model.SlideshowItem;

final class SlideShowItemInsertionAdapter extends EntityInsertionAdapter<SlideshowItem> {
    SlideShowItemInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, SlideshowItem slideshowItem) {
        // Positions 1 to 3 follow the column order in createQuery (uri, identifier, type); a null
        // field is bound as SQL NULL, not as text.
        if (slideshowItem.getUri() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, slideshowItem.getUri());
        }
        if (slideshowItem.getIdentifier() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, slideshowItem.getIdentifier());
        }
        if (slideshowItem.getLabel() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, slideshowItem.getLabel());
        }
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that clashes on a unique or primary key overwrite the stored row
        // instead of failing the batch.
        return "INSERT OR REPLACE INTO `slideShowItems` (`uri`,`identifier`,`type`) VALUES (?,?,?)";
    }
}
