/*
 * Reads and writes the JSON cached per file checksum in the tags_by_file table, using a database
 * handle the caller passes in. getJson returns the json column of the matching row, or null when
 * no row matches or the query fails. insertRecord adds a row through one compiled statement that
 * is kept and reused across calls.
 */
package com.minonia.android.tagging.retrofit.cache

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import com.minonia.android.util.Logger

class TagsByFileDao(private val log: Logger) {
    /**
     * Compiled against the db of the first insertRecord call, and later calls reuse it without
     * looking at their own db argument.
     */
    private var insertStatement: SQLiteStatement? = null

    /**
     * gets the JSON from the DB
     *
     * @return the JSON string. if null there is no record for the fileChecksum
     */
    fun getJson(db: SQLiteDatabase, fileChecksum: String): String? {
        var json: String? = null
        var cursor: Cursor? = null
        val columns = arrayOf(TagDATABASE_JSON_KEY)
        val clause = "$TagDATABASE_FILE_CHKSUM_KEY = ?"
        val selectionArgs = arrayOf(fileChecksum)

        log.d(TAG, "get record for $fileChecksum")
        try {
            cursor = db.query(
                TaggingDatabase.TAGS_BY_FILE_TABLE_NAME,
                columns,
                clause,
                selectionArgs,
                null,
                null,
                null
            )

            if (cursor != null) {
                // moveToFirst is false for an empty result, and the unique checksum index allows
                // at most one match, so column 0 is that row's json.
                if (cursor.moveToFirst()) {
                    json = cursor.getString(0)
                }
            }
        } catch (e: Exception) {
            log.e(
                TAG,
                "error getting the JSON from the DB for $fileChecksum",
                e.message,
                e
            )
        } finally {
            // Runs on every path, including a failed query where cursor is still null.
            cursor?.close()
        }

        log.d(TAG, "for fileChecksum $fileChecksum the json is $json")
        return json
    }

    /**
     * inserts a new record into the JSON DB
     *
     * @return if successful, the row ID for the newly inserted row; -1 for errors
     */
    fun insertRecord(db: SQLiteDatabase, fileChecksum: String, json: String): Long {
        log.d(TAG, "insert record for $fileChecksum")

        if (insertStatement == null) {
            insertStatement = db.compileStatement(INSERT_SQL)
        }

        insertStatement?.let {
            return try {
                // Drops the values bound by the previous call before binding the checksum to
                // placeholder 1 and the json to placeholder 2.
                it.clearBindings()
                it.bindString(1, fileChecksum)
                it.bindString(2, json)
                val insertResult = it.executeInsert()
                log.d(TAG, "$insertResult record(s) inserted for $fileChecksum")
                insertResult
            } catch (e: Exception) {
                log.e(
                    TAG,
                    "Error inserting rec for $fileChecksum ${e.message}",
                    e
                )
                -1
            }
        }

        return -1
    }

    companion object {
        private const val TAG = "TagsByFileDao"
        private const val TagDATABASE_JSON_KEY = "json"
        private const val TagDATABASE_FILE_CHKSUM_KEY = "file_checksum"

        // Statements.
        private const val INSERT_SQL =
            "INSERT INTO ${TaggingDatabase.TAGS_BY_FILE_TABLE_NAME} ($TagDATABASE_FILE_CHKSUM_KEY, $TagDATABASE_JSON_KEY) VALUES (?,?)"
    }
}
