package slideshow;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.slideshow.model.SlideshowItem;

import java.util.List;

/**
 * Room access to the stored slideshow items (table slideShowItems).
 */
@Dao
public interface SlideShowItemDao {

    @Query("SELECT * FROM slideShowItems")
    List<SlideshowItem> getAll();

    @Query("DELETE FROM slideShowItems")
    void deleteAll();

    /**
     * Inserts the items, replacing rows that already exist.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<SlideshowItem> items);
}
