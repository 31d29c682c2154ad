/*
 * Declares the Room database that hands out the search-history store and the hint store, plus the
 * migration from schema version 1 to 2.
 */
package com.minonia.android.search.ui.db

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.hints.db.SearchHintStore
import app.tags.TagStore

abstract class SearchDatabase : RoomDatabase() {

    abstract fun getSearchHistoryDao(): TagStore

    abstract fun getHintDao(): SearchHintStore

    companion object {

        private val hintsMigration = HintsTableMigration()

        @JvmStatic
        fun getHintsMigration(): Migration = hintsMigration
    }

    private class HintsTableMigration : Migration(1, 2) {

        override fun migrate(database: SupportSQLiteDatabase) {
            // Only creates the hints table; because name is the primary key, the same name cannot
            // be stored twice.
            database.execSQL("CREATE TABLE `hints` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))")
        }
    }
}
