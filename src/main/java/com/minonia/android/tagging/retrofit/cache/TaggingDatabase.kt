/*
 * Manages the SQLite file that caches tag JSON per file checksum. onCreate builds one table with a
 * unique index on the checksum, and clearData empties that table inside a transaction.
 * TagsByFileDao uses the table-name constant to build its query and insert against this schema.
 */
package com.minonia.android.tagging.retrofit.cache

import android.annotation.SuppressLint
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.minonia.android.util.Logger

class TaggingDatabase(context: Context, private val log: Logger) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    @SuppressLint("TimberExceptionLogging")
    fun clearData() {
        try {
            log.d(TAG, "clear db started")
            // Opening the writable database can itself throw, and the outer catch logs that case,
            // while the inner catch covers the delete.
            val db: SQLiteDatabase? = writableDatabase
            try {
                db?.beginTransaction()
                db?.delete(TAGS_BY_FILE_TABLE_NAME, null, null)
                db?.setTransactionSuccessful()
                log.d(TAG, "clear db succeed")
            } catch (e: Exception) {
                log.e(TAG, "clearData, 2, ${e.message} ", e)
            } finally {
                // Runs on both success and failure, and if setTransactionSuccessful was not
                // reached the delete is rolled back.
                db?.endTransaction()
            }
        } catch (e: Exception) {
            log.e(TAG, "clearData, 1, exc: ${e.message}", e)
        }
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // No upgrade steps; there is only one schema version
    }

    override fun onCreate(db: SQLiteDatabase?) {
        db?.execSQL(
            "CREATE TABLE $TAGS_BY_FILE_TABLE_NAME" +
                    " (_id INTEGER PRIMARY KEY, file_checksum TEXT, json TEXT)"
        )
        // With this unique index, inserting a second row for the same checksum fails instead of
        // adding a duplicate.
        db?.execSQL("CREATE UNIQUE INDEX file_checksum ON $TAGS_BY_FILE_TABLE_NAME (file_checksum) ")
    }

    companion object {
        private const val DATABASE_NAME = "tagging_db"
        private const val TAG = "TaggingDatabase"

        internal const val DATABASE_VERSION = 1
        internal const val TAGS_BY_FILE_TABLE_NAME = "tags_by_file"
    }
}
