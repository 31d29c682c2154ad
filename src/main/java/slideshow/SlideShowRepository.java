package slideshow;

import com.minonia.android.slideshows.database.SlideShowDatabase;

import app.slideshow.model.SlideshowItem;

import java.util.List;

/**
 * Keeps the items of the slideshow being shown in the slideshow database. Both calls touch the
 * database, so callers run them off the main thread.
 */
public final class SlideShowRepository {
    private final SlideShowDatabase database;

    public SlideShowRepository(SlideShowDatabase database) {
        this.database = database;
    }

    /**
     * Replaces the stored items with the given ones; null leaves no items stored.
     */
    public void updateItems(List<SlideshowItem> items) {
        SlideShowItemDao dao = database.slideShowDao();
        dao.deleteAll();
        if (items != null) {
            dao.insertAll(items);
        }
    }

    /**
     * Returns the stored items, in the order the database yields them.
     */
    public List<SlideshowItem> loadSlideshowItems() {
        return database.slideShowDao().getAll();
    }
}
