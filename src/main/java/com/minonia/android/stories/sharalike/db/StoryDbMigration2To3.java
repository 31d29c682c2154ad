/*
 * Migration from schema version 2 to 3 that runs no SQL, letting Room upgrade a version-2 file to
 * version 3 with its tables and rows kept as they are.
 */
package com.minonia.android.stories.sharalike.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class StoryDbMigration2To3 extends Migration {
    public StoryDbMigration2To3() {
        super(2, 3);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // Nothing to change between versions 2 and 3.
    }
}
