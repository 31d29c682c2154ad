package com.minonia.android.tagging.retrofit.cache

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.minonia.android.tagging.api.model.TagsByFile
import com.minonia.android.util.Logger
import app.concurrency.DispatcherProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TaggingCache(
    val log: Logger,
    val taggingDatabase: TaggingDatabase,
    private val tagsByFileDao: TagsByFileDao,
    private val gson: Gson,
    private val contextPool: DispatcherProvider
) {
    /**
     * try to convert the json string to a TagsByFile object
     *
     * @return a TagsByFile object or null
     */
    fun parseTagsByFile(fileChecksum: String, json: String?): TagsByFile? {
        log.d(TAG, "convert the json string for $fileChecksum which is: $json")
        return try {
            // Gson returns null for null or empty input, so callers get null without an exception.
            gson.fromJson(json, TagsByFile::class.java)
        } catch (e: Exception) {
            log.e(
                TAG,
                "error parsing JSON for $fileChecksum msg: ${e.message}",
                e
            )
            null
        }
    }

    /**
     * now save the list of tags into the DB
     */
    fun saveTags(fileChecksum: String, json: String) {
        log.d(TAG, "now save the list of tags into the DB. $fileChecksum")
        // The unique index on file_checksum makes a repeat insert fail. insertRecord then returns
        // -1 and the old JSON stays in place.
        tagsByFileDao.insertRecord(taggingDatabase.writableDatabase, fileChecksum, json)
    }

    /**
     * clears all of the cached db data in the background
     */
    @SuppressLint("TimberExceptionLogging")
    fun reset() {
        log.d(TAG, "in reset")
        // Returns before the delete runs, so a lookup made right after reset may still find old
        // rows.
        GlobalScope.launch(contextPool.defaultDispatcher) {
            taggingDatabase.clearData()
            log.d(TAG, "done with the clear data")
        }
        log.d(TAG, "launched the clear data")
    }

    /**
     * looks up the cached list of tags for this file checksum in the DB
     */
    fun findTagsByFile(fileChecksum: String): TagsByFile? {
        var tagsByFileDB: TagsByFile? = null

        log.d(TAG, "check db/table for fileChecksum $fileChecksum")

        try {
            // Any failure is logged and yields null. A null result can mean no row, bad JSON or a
            // database error.
            val json = tagsByFileDao.getJson(taggingDatabase.writableDatabase, fileChecksum)

            if (json != null) {
                tagsByFileDB = parseTagsByFile(fileChecksum, json)
            }
        } catch (e: Exception) {
            log.e(TAG, "Error with the DB: ${e.message}", e)
        }

        return tagsByFileDB
    }

    companion object {
        private const val TAG = "TaggingCache"
    }
}
