package app.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.o;
import androidx.room.q_2;

import java.util.ArrayList;
import java.util.List;

import story.description.StoryDescription;
import story.description.StoryDescriptionItem2;

/**
 * Every write runs between e() and i(). w() is reached only when the statement returns normally.
 */
public final class StoryDaoImpl implements StoryDao {
    private final RoomDatabase database;
    private final androidx.room.f_2<StoryDescription> insertStoryAdapter;
    private final androidx.room.f_2<StoryDescriptionItem2> insertItemAdapter;
    private final androidx.room.e_2<StoryDescriptionItem2> deleteItemAdapter;
    private final q_2 updateTitleStatement;
    private final q_2 deleteStoryStatement;
    private final q_2 deleteAllStoriesStatement;
    private final q_2 deleteAllItemsStatement;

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
        o localC = o.c("SELECT * FROM story_description WHERE id == ?", 1);
        localC.z0(1, storyId);
        this.database.d();
        Cursor cursor = this.database.v(localC);
        try {
            int localId = i2.b_2.a(cursor, "id");
            int startDate = i2.b_2.a(cursor, "startDate");
            int endDate = i2.b_2.a(cursor, "endDate");
            int title = i2.b_2.a(cursor, "title");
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
            // Runs on every path, so the cursor and query are released even when reading throws.
            cursor.close();
            localC.release();
        }
    }

    @Override
    public final int getStoryCount() {
        o localC = o.c("SELECT COUNT(*) FROM story_description", 0);
        this.database.d();
        Cursor cursor = this.database.v(localC);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            localC.release();
        }
    }

    @Override
    public final long insertStory(StoryDescription story) {
        this.database.d();
        this.database.e();
        try {
            long result = this.insertStoryAdapter.g(story);
            this.database.w();
            return result;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final List<StoryDescription> getStoriesPage(int limit, int offset) {
        o localC = o.c("SELECT * FROM story_description ORDER BY id DESC LIMIT ? OFFSET ?", 2);
        localC.z0(1, limit);
        localC.z0(2, offset);
        this.database.d();
        Cursor cursor = this.database.v(localC);
        try {
            int columnIdIndex = i2.b_2.a(cursor, "id");
            int columnStartDateIndex = i2.b_2.a(cursor, "startDate");
            int columnEndDateIndex = i2.b_2.a(cursor, "endDate");
            int columnTitleIndex = i2.b_2.a(cursor, "title");
            // Sized from the row count. An empty result gives an empty list, never null.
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
    public final List<StoryDescription> searchStoriesByTitle(String query) {
        o localC = o.c("SELECT * FROM story_description WHERE title LIKE ? ORDER BY id DESC", 1);
        // A null query makes the LIKE test NULL for every row, so the result is empty.
        if (query == null) {
            localC.N0(1);
        } else {
            localC.k0(1, query);
        }
        this.database.d();
        Cursor cursor = this.database.v(localC);
        try {
            int columnIdIndex = i2.b_2.a(cursor, "id");
            int columnStartDateIndex = i2.b_2.a(cursor, "startDate");
            int columnEndDateIndex = i2.b_2.a(cursor, "endDate");
            int columnTitleIndex = i2.b_2.a(cursor, "title");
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
        this.database.d();
        j2.f_2 acquire = this.updateTitleStatement.a();
        if (title == null) {
            acquire.N0(1);
        } else {
            acquire.k0(1, title);
        }
        acquire.z0(2, id);
        // Bindings are done before e(). Only the execution sits inside the try.
        this.database.e();
        try {
            int rows = acquire.q();
            this.database.w();
            return rows;
        } finally {
            this.database.i();
            this.updateTitleStatement.c(acquire);
        }
    }

    @Override
    public final int deleteStory(long id) {
        this.database.d();
        j2.f_2 acquire = this.deleteStoryStatement.a();
        acquire.z0(1, id);
        this.database.e();
        try {
            int rows = acquire.q();
            this.database.w();
            return rows;
        } finally {
            this.database.i();
            this.deleteStoryStatement.c(acquire);
        }
    }

    @Override
    public final StoryDescription getFirstStory() {
        o localC = o.c("SELECT * FROM story_description ORDER BY id ASC LIMIT 1", 0);
        this.database.d();
        Cursor cursor = this.database.v(localC);
        try {
            int localId = i2.b_2.a(cursor, "id");
            int startDate = i2.b_2.a(cursor, "startDate");
            int endDate = i2.b_2.a(cursor, "endDate");
            int title = i2.b_2.a(cursor, "title");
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
        this.database.d();
        j2.f_2 acquire = this.deleteAllItemsStatement.a();
        this.database.e();
        try {
            int rows = acquire.q();
            this.database.w();
            return rows;
        } finally {
            this.database.i();
            this.deleteAllItemsStatement.c(acquire);
        }
    }

    @Override
    public final int deleteAllStories() {
        this.database.d();
        j2.f_2 acquire = this.deleteAllStoriesStatement.a();
        this.database.e();
        try {
            int rows = acquire.q();
            this.database.w();
            return rows;
        } finally {
            this.database.i();
            this.deleteAllStoriesStatement.c(acquire);
        }
    }

    @Override
    public final int deleteItems(List<StoryDescriptionItem2> items) {
        this.database.d();
        this.database.e();
        try {
            int n = this.deleteItemAdapter.e(items) + 0;
            this.database.w();
            return n;
        } finally {
            this.database.i();
        }
    }

    @Override
    public final List<StoryDescriptionItem2> getItemsByStoryId(long storyId) {
        o localC = o.c("SELECT * FROM story_description_item WHERE storyId == ? ORDER BY creationDate DESC", 1);
        localC.z0(1, storyId);
        this.database.d();
        Cursor cursor = this.database.v(localC);
        try {
            int columnMediaIdIndex = i2.b_2.a(cursor, "mediaId");
            int columnStoryIdIndex = i2.b_2.a(cursor, "storyId");
            int columnCreationDateIndex = i2.b_2.a(cursor, "creationDate");
            ArrayList<StoryDescriptionItem2> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                StoryDescriptionItem2 item = new StoryDescriptionItem2();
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
        this.database.d();
        this.database.e();
        try {
            List<Long> result = this.insertItemAdapter.h(items);
            this.database.w();
            return result;
        } finally {
            this.database.i();
        }
    }
}
