/*
 * Blocking Room implementation of StoryDao over the story_description and story_description_item
 * tables. Reads acquire a pooled RoomSQLiteQuery, bind its arguments, copy cursor rows into
 * StoryDescription or StoryDescriptionItem2 objects, then close the cursor and release the query
 * in finally. Writes run inside a transaction that commits only after setTransactionSuccessful, so
 * a thrown exception rolls the change back, and shared statements are released after the
 * transaction ends. Every method calls assertNotSuspendingTransaction before touching the
 * database.
 */
package app.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import java.util.ArrayList;
import java.util.List;

import story.description.StoryDescription;
import story.description.StoryDescriptionItem2;

public final class StoryDaoImpl implements StoryDao {
    /**
     * The single database that every adapter and statement below is built on and that all
     * transactions are opened on.
     */
    private final RoomDatabase database;
    private final androidx.room.EntityInsertionAdapter<StoryDescription> insertStoryAdapter;
    private final androidx.room.EntityInsertionAdapter<StoryDescriptionItem2> insertItemAdapter;
    /**
     * Deletes items by matching each item's mediaId only.
     */
    private final androidx.room.EntityDeletionOrUpdateAdapter<StoryDescriptionItem2> deleteItemAdapter;
    /**
     * Each shared statement is compiled once and reused, so every acquire must be paired with a
     * release, which the finally blocks guarantee.
     */
    private final SharedSQLiteStatement updateTitleStatement;
    private final SharedSQLiteStatement deleteStoryStatement;
    private final SharedSQLiteStatement deleteAllStoriesStatement;
    private final SharedSQLiteStatement deleteAllItemsStatement;

    public StoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertStoryAdapter = new StoryInsert(database);
        this.insertItemAdapter = new StoryItemInsert(database);
        this.deleteItemAdapter = new StoryItemDelete(database);
        this.updateTitleStatement = new StoryUpdateTitle(database);
        this.deleteStoryStatement = new StoryDelete(database);
        this.deleteAllStoriesStatement = new StoryDeleteAll(database);
        this.deleteAllItemsStatement = new StoryItemDeleteAll(database);
    }

    @Override
    public final StoryDescription getStoryById(long storyId) {
        // Pooled query whose argument count of 1 must match its single placeholder; == is SQLite's
        // equality operator, the same as =.
        RoomSQLiteQuery localC = RoomSQLiteQuery.acquire("SELECT * FROM story_description WHERE id == ?", 1);
        localC.bindLong(1, storyId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(localC);
        try {
            // Column indexes are looked up by name, so table column order does not matter, and a
            // missing column throws IllegalArgumentException.
            int localId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int startDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
            int endDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
            int title = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
            StoryDescription result = null;
            // Returns null when no story has this id, and reads at most the first row.
            if (cursor.moveToFirst()) {
                result = new StoryDescription();
                result.setId(cursor.getLong(localId));
                result.setStartDate(cursor.getLong(startDate));
                result.setEndDate(cursor.getLong(endDate));
                // Title is the only nullable column mapped here, so it is checked with isNull
                // before getString.
                result.setTitle(cursor.isNull(title) ? null : cursor.getString(title));
            }
            return result;
        } finally {
            // The cursor is closed before the query goes back to Room's pool, so the pooled object
            // is never reused while its results are still being read.
            cursor.close();
            localC.release();
        }
    }

    @Override
    public final int getStoryCount() {
        RoomSQLiteQuery localC = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM story_description", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(localC);
        try {
            // COUNT(*) always yields one row, so the 0 fallback applies only to a cursor with no
            // rows.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            localC.release();
        }
    }

    @Override
    public final long insertStory(StoryDescription story) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns the row id the insert reports; for a story whose id is 0, StoryInsert's
            // nullif writes NULL into the id column.
            long result = this.insertStoryAdapter.insertAndReturnId(story);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List<StoryDescription> getStoriesPage(int limit, int offset) {
        // Newest ids come first; for example, limit 20 with offset 40 skips the 40 highest ids and
        // returns the next 20, fewer on the last page, and an empty list past the end.
        RoomSQLiteQuery localC = RoomSQLiteQuery.acquire("SELECT * FROM story_description ORDER BY id DESC LIMIT ? OFFSET ?", 2);
        localC.bindLong(1, limit);
        localC.bindLong(2, offset);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(localC);
        try {
            int columnIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnStartDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
            int columnEndDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
            int columnTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
            // Presized to the row count so the list does not grow while it is filled.
            ArrayList<StoryDescription> result = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so this loop visits each row once and
            // returns an empty list when nothing matches.
            while (cursor.moveToNext()) {
                StoryDescription story = new StoryDescription();
                story.setId(cursor.getLong(columnIdIndex));
                story.setStartDate(cursor.getLong(columnStartDateIndex));
                story.setEndDate(cursor.getLong(columnEndDateIndex));
                story.setTitle(cursor.isNull(columnTitleIndex) ? null : cursor.getString(columnTitleIndex));
                result.add(story);
            }
            return result;
        } finally {
            cursor.close();
            localC.release();
        }
    }

    @Override
    public final List<StoryDescription> searchStoriesByTitle(String query) {
        // The Java literal '\\' is a single backslash in SQL, so callers can escape % and _ with
        // it; the query is used as the whole pattern, so callers must supply any wildcards
        // themselves.
        RoomSQLiteQuery localC = RoomSQLiteQuery.acquire("SELECT * FROM story_description WHERE title LIKE ? ESCAPE '\\' ORDER BY id DESC", 1);
        // A null query binds NULL, and title LIKE NULL is never true, so the result is an empty
        // list.
        if (query == null) {
            localC.bindNull(1);
        } else {
            localC.bindString(1, query);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(localC);
        try {
            int columnIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnStartDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
            int columnEndDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
            int columnTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
            ArrayList<StoryDescription> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                StoryDescription story = new StoryDescription();
                story.setId(cursor.getLong(columnIdIndex));
                story.setStartDate(cursor.getLong(columnStartDateIndex));
                story.setEndDate(cursor.getLong(columnEndDateIndex));
                story.setTitle(cursor.isNull(columnTitleIndex) ? null : cursor.getString(columnTitleIndex));
                result.add(story);
            }
            return result;
        } finally {
            cursor.close();
            localC.release();
        }
    }

    @Override
    public final int updateStoryTitle(long id, String title) {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction begins, with the new title at
        // index 1 and the id at index 2.
        androidx.sqlite.db.SupportSQLiteStatement acquire = this.updateTitleStatement.acquire();
        if (title == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, title);
        }
        acquire.bindLong(2, id);
        this.database.beginTransaction();
        try {
            // Returns the number of rows changed, which is 0 when no story has this id.
            int rows = acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return rows;
        } finally {
            this.database.endTransaction();
            this.updateTitleStatement.release(acquire);
        }
    }

    @Override
    public final int deleteStory(long id) {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement acquire = this.deleteStoryStatement.acquire();
        // Binds the id to the single placeholder in StoryDelete; the result is 0 when no story has
        // this id.
        acquire.bindLong(1, id);
        this.database.beginTransaction();
        try {
            int rows = acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return rows;
        } finally {
            this.database.endTransaction();
            this.deleteStoryStatement.release(acquire);
        }
    }

    @Override
    public final StoryDescription getFirstStory() {
        // The story with the lowest id, or null when the table is empty.
        RoomSQLiteQuery localC = RoomSQLiteQuery.acquire("SELECT * FROM story_description ORDER BY id ASC LIMIT 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(localC);
        try {
            int localId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int startDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
            int endDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
            int title = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
            StoryDescription result = null;
            if (cursor.moveToFirst()) {
                result = new StoryDescription();
                result.setId(cursor.getLong(localId));
                result.setStartDate(cursor.getLong(startDate));
                result.setEndDate(cursor.getLong(endDate));
                result.setTitle(cursor.isNull(title) ? null : cursor.getString(title));
            }
            return result;
        } finally {
            cursor.close();
            localC.release();
        }
    }

    @Override
    public final int deleteAllItems() {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement acquire = this.deleteAllItemsStatement.acquire();
        this.database.beginTransaction();
        try {
            // Returns how many item rows were removed, which is 0 on an empty table.
            int rows = acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return rows;
        } finally {
            this.database.endTransaction();
            this.deleteAllItemsStatement.release(acquire);
        }
    }

    @Override
    public final int deleteAllStories() {
        this.database.assertNotSuspendingTransaction();
        androidx.sqlite.db.SupportSQLiteStatement acquire = this.deleteAllStoriesStatement.acquire();
        this.database.beginTransaction();
        try {
            // Returns how many story rows were removed, which is 0 on an empty table.
            int rows = acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return rows;
        } finally {
            this.database.endTransaction();
            this.deleteAllStoriesStatement.release(acquire);
        }
    }

    @Override
    public final int deleteItems(List<StoryDescriptionItem2> items) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple runs the mediaId delete once per item and adds up the affected rows,
            // so a repeated mediaId counts only on its first delete and a null mediaId matches
            // nothing; the shared transaction rolls back the whole batch if any delete throws.
            int n = this.deleteItemAdapter.handleMultiple(items) + 0;
            this.database.setTransactionSuccessful();
            return n;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final List<StoryDescriptionItem2> getItemsByStoryId(long storyId) {
        // Items of one story, ordered newest creationDate first.
        RoomSQLiteQuery localC = RoomSQLiteQuery.acquire("SELECT * FROM story_description_item WHERE storyId == ? ORDER BY creationDate DESC", 1);
        localC.bindLong(1, storyId);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = this.database.query(localC);
        try {
            int columnMediaIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "mediaId");
            int columnStoryIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "storyId");
            int columnCreationDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "creationDate");
            ArrayList<StoryDescriptionItem2> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                StoryDescriptionItem2 item = new StoryDescriptionItem2();
                // mediaId is nullable, so it is checked with isNull before getString.
                item.setMediaId(cursor.isNull(columnMediaIdIndex) ? null : cursor.getString(columnMediaIdIndex));
                item.setStoryId(cursor.getLong(columnStoryIdIndex));
                item.setCreationDate(cursor.getLong(columnCreationDateIndex));
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            localC.release();
        }
    }

    @Override
    public final List<Long> insertItems(List<StoryDescriptionItem2> items) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Returns one row id per item in input order, with -1 for an item skipped by OR
            // IGNORE; the shared transaction rolls back every insert if one throws.
            List<Long> result = this.insertItemAdapter.insertAndReturnIdsList(items);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }
}
