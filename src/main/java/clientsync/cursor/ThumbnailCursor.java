/*
 * Wraps a database cursor to expose two extra string columns, square_thumbnail and
 * aspect_thumbnail, whose values are computed from the row's checksum, contentToken and _id
 * through a PathBuilder instead of being read from the wrapped cursor. Column names, counts and
 * indexes are answered from a private list built from VaultProvider.FILE_PROJECTION plus those two
 * names, so the wrapped cursor's columns must line up with that projection by position. Computed
 * paths are memoized per row id in one cache per virtual column, kept for the life of the cursor.
 */
package clientsync.cursor;

import android.database.Cursor;
import android.database.CursorWrapper;
import android.util.SparseArray;

import com.minonia.mobilecomponents.android.clientsync.provider.VaultProvider;

import java.util.ArrayList;
import java.util.Arrays;

import app.ixvavio.PathBuilder;

public final class ThumbnailCursor extends CursorWrapper {
    private ArrayList<String> columnNames;
    int squareThumbnailIndex;
    SparseArray<String> thumbnailCache;
    private SparseArray<String> aspectThumbnailCache;
    int aspectThumbnailIndex;
    private PathBuilder thumbnailResolver;

    public ThumbnailCursor(Cursor cursor, PathBuilder thumbnailResolver) {
        super(cursor);
        this.thumbnailCache = new SparseArray<>();
        this.aspectThumbnailCache = new SparseArray<>();
        this.columnNames = new ArrayList<>(Arrays.asList(VaultProvider.FILE_PROJECTION));
        // Two virtual columns appended after the file projection
        this.squareThumbnailIndex = this.columnNames.size();
        this.columnNames.add("square_thumbnail");
        // With a projection of, say, 10 names, square_thumbnail gets index 10 and aspect_thumbnail
        // 11, and getColumnCount reports 12.
        this.aspectThumbnailIndex = this.columnNames.size();
        this.columnNames.add("aspect_thumbnail");
        this.thumbnailResolver = thumbnailResolver;
    }

    @Override
    public final String getString(int columnIndex) {
        if (columnIndex == this.squareThumbnailIndex || columnIndex == this.aspectThumbnailIndex) {
            // These nested calls resolve real projection columns, so they fall through to the
            // wrapped cursor instead of recursing into this branch again.
            String checksumColumn = getString(getColumnIndex("checksum"));
            String contentToken = getString(getColumnIndex("contentToken"));
            int id = getInt(getColumnIndex("_id"));
            // Thumbnail paths are cached per row id, separately for each thumbnail column
            SparseArray<String> cache = columnIndex == this.squareThumbnailIndex ? this.thumbnailCache : this.aspectThumbnailCache;
            String thumbnailPath = cache.get(id);
            if (thumbnailPath == null) {
                // The flag is false for the square column and true for the aspect column.
                thumbnailPath = this.thumbnailResolver.buildPath(checksumColumn, contentToken, columnIndex != this.squareThumbnailIndex);
                cache.put(id, thumbnailPath);
            }
            return thumbnailPath;
        }
        return super.getString(columnIndex);
    }

    @Override
    public final int getColumnCount() {
        return this.columnNames.size();
    }

    @Override
    public final int getColumnIndex(String columnName) {
        // Only the private list is searched, so a name outside the projection and the two virtual
        // columns yields -1.
        return this.columnNames.indexOf(columnName);
    }

    @Override
    public final String getColumnName(int columnIndex) {
        // An index outside the list throws IndexOutOfBoundsException from ArrayList.
        return this.columnNames.get(columnIndex);
    }

    @Override
    public final String[] getColumnNames() {
        // A new array is built on each call, so callers cannot change the column list through the
        // result.
        ArrayList<String> arrayList = this.columnNames;
        return arrayList.toArray(new String[arrayList.size()]);
    }
}
