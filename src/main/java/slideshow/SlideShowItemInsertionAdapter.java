package slideshow;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.slideshow.model.SlideshowItem;

/**
 * Binds a SlideshowItem to the three placeholders in uri, identifier, label order.
 */
final class SlideShowItemInsertionAdapter extends EntityInsertionAdapter<SlideshowItem> {
    SlideShowItemInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final void bind(j2.f_2 statement, SlideshowItem slideshowItem) {
        // Indices are 1-based and must match the column order in the SQL below. A null field binds
        // SQL NULL.
        if (slideshowItem.getUri() == null) {
            statement.N0(1);
        } else {
            statement.k0(1, slideshowItem.getUri());
        }
        if (slideshowItem.getIdentifier() == null) {
            statement.N0(2);
        } else {
            statement.k0(2, slideshowItem.getIdentifier());
        }
        if (slideshowItem.getLabel() == null) {
            statement.N0(3);
        } else {
            statement.k0(3, slideshowItem.getLabel());
        }
    }

    @Override
    public final String b() {
        // OR REPLACE makes a row that clashes on a unique key overwrite the old one instead of
        // failing.
        return "INSERT OR REPLACE INTO `slideShowItems` (`uri`,`identifier`,`type`) VALUES (?,?,?)";
    }
}
