/*
 * Creates and opens the SQLite file holding the user profile table and supplies the table and
 * column names the DAO uses. The framework calls onConfigure first, then onCreate on first open,
 * and onUpgrade when DATABASE_VERSION exceeds the stored version.
 */
package app.userprofile4

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.minonia.android.util.Logger

class UserProfileDbHelper(context: Context, private var log: Logger) : SQLiteOpenHelper(context,
    USER_PROFILE_DATABASE_NAME,
    null, DATABASE_VERSION) {

    companion object{
        /**
         * Raising this above the stored version makes the framework call onUpgrade on an existing
         * file.
         */
        private const val DATABASE_VERSION = 1
        private val TAG = UserProfileDbHelper::class.java.simpleName
        const val USER_PROFILE_DATABASE_NAME = "user_profile.db"
        const val USER_PROFILE_UID_COLUMN = "user_id"
        const val USER_PROFILE_FIRST_NAME_COLUMN = "first_name"
        const val USER_PROFILE_LAST_NAME_COLUMN = "last_name"
        const val USER_PROFILE_AVATAR_IMAGE_COLUMN = "has_avatar_image"
        const val USER_PROFILE_LAST_MODIFIED_COLUMN = "last_modified"
        const val USER_PROFILE_HASHCODE_COLUMN = "hash_code"
        const val USER_PROFILE_TABLE_NAME = "userprofile"
        /**
         * ON CONFLICT REPLACE on the id means an insert with an existing id deletes the old row
         * and writes the new one; the column order here is the index order cursorToProfile reads.
         */
        private const val USER_PROFILE_TABLE_CREATE =
            "CREATE TABLE " + USER_PROFILE_TABLE_NAME + "("+
                    USER_PROFILE_UID_COLUMN +" TEXT NOT NULL PRIMARY KEY ON CONFLICT REPLACE," +
                     "'"+USER_PROFILE_FIRST_NAME_COLUMN +"' TEXT NOT NULL," +
                     "'"+USER_PROFILE_LAST_NAME_COLUMN+"' TEXT NOT NULL," +
                     "'"+USER_PROFILE_AVATAR_IMAGE_COLUMN+"' TEXT NOT NULL," +
                     "'"+USER_PROFILE_LAST_MODIFIED_COLUMN +"' TEXT NOT NULL," +
                     "'"+USER_PROFILE_HASHCODE_COLUMN +"' TEXT NOT NULL);"

    }

    override fun onCreate(db: SQLiteDatabase) {
        log.d(TAG, "User profile DatabaseHelper onCreate called")
        db.execSQL(USER_PROFILE_TABLE_CREATE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        log.d(TAG, "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data")
        log.d(TAG, " Altering the Table")
    }

    /**
     * Write-ahead logging lets readers proceed while a write is in progress.
     */
    override fun onConfigure(db: SQLiteDatabase?) {
        db?.let {
            it.enableWriteAheadLogging()
        }
    }

}
