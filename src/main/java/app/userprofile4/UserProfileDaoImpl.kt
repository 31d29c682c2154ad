/*
 * Maps rows of the user profile table to profile objects and back. Each public method gets a
 * database from the helper, runs one query or write, and closes it before returning. Writes go
 * through toContentValues and reads go through cursorToProfile, which reads columns by position.
 * The id column replaces on conflict, so every insert path overwrites an existing row with the
 * same id.
 */
package app.userprofile4

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.profile.model.UserProfileData
import app.profile.model.UserProfileDataModel
import com.minonia.android.util.Logger

class UserProfileDaoImpl(private val userProfileDatabaseHelper: UserProfileDbHelper, private var log: Logger):
    UserProfileDao {
    /**
     * The outer try catches a failure to open the database, and the inner one catches a failure of
     * the delete.
     */
    override fun clearData() {
        var database: SQLiteDatabase? = null

        try {
            val TAG = "b";
            log.d(TAG, "clear db started")
            database = userProfileDatabaseHelper.writableDatabase
            try {
                database.beginTransaction()
                database.execSQL("DELETE FROM ${UserProfileDbHelper.USER_PROFILE_TABLE_NAME}")
                database.setTransactionSuccessful()
                log.d(TAG, "clear db succeed")
            } catch (e: Exception) {
                log.e(TAG, "clearData, 1,  exc: %s ", e)
            } finally {
                // Runs even when the delete throws; if setTransactionSuccessful was not reached,
                // ending the transaction rolls the delete back.
                database.endTransaction()
            }
        } catch (e: Exception) {
            val TAG = "b";
            log.e(TAG, "clearData, 2, exc: %s", e)
        } finally {
            // Null only if opening failed.
            database?.close()
        }
    }

    override fun getUserProfile(lcid: String): UserProfileDataModel? {
        val db = userProfileDatabaseHelper.readableDatabase
        var userProfileDataModel: UserProfileDataModel? = null


        // A null column list returns all columns in table order, as cursorToProfile expects; the
        // primary key allows at most one match.
        val cursor = db.query(UserProfileDbHelper.USER_PROFILE_TABLE_NAME, null, "user_id=?",
            arrayOf(lcid), null, null, null,null
        )

        if (cursor.moveToFirst()) {
            userProfileDataModel = cursorToProfile(cursor)

            // Close cursor
            cursor.close()
        } else {
            cursor.close()
        }
        // return profile
        db.close()
        return userProfileDataModel
    }

    override fun addProfile(userProfileDataModel: UserProfileData) {
        // get reference to the writeable DB
        val db = userProfileDatabaseHelper.writableDatabase

        val values = toContentValues(userProfileDataModel)

        // insert
        db.insert(
            UserProfileDbHelper.USER_PROFILE_TABLE_NAME, null,
            values
        )


        // close database
        db.close()
    }

    override fun getAllProfiles(): List<UserProfileData> {
        val profiles = mutableListOf<UserProfileData>()
        val db = userProfileDatabaseHelper.readableDatabase
        val cursor = db.query(UserProfileDbHelper.USER_PROFILE_TABLE_NAME,null,
            null,
            null,
            null,null,null)
        log.v( "b", " Profile cursor count "+cursor.count);
        // The cursor starts before the first row, so moveToNext visits each row; an empty table
        // gives an empty list.
        while (cursor.moveToNext()) {
            val profile = cursorToProfile(cursor)
            log.v( "b", "fetching Profile with Lcid " + profile.geUserLcid() + " ")

            profiles.add(profile)
        }
        cursor.close()
        db.close()
        return profiles
    }

    override fun updateProfile(userLcid: String, firstName: String, lastName: String) {
        val db = userProfileDatabaseHelper.writableDatabase

        val values =ContentValues()
        values.put(UserProfileDbHelper.USER_PROFILE_FIRST_NAME_COLUMN, firstName)
        values.put(UserProfileDbHelper.USER_PROFILE_LAST_NAME_COLUMN, lastName)

        // Returns the number of rows changed: 0 when no row has this id, otherwise 1, since the id
        // is the primary key.
        val updated = db.update(
            UserProfileDbHelper.USER_PROFILE_TABLE_NAME,
            values,
            "${UserProfileDbHelper.USER_PROFILE_UID_COLUMN}=?",
            arrayOf(userLcid)
        )

        if (updated >= 1) {
            log.v( "b", " Profile with $userLcid update successfully")
        } else {
            log.v( "b", " Profile $userLcid Not updated")
        }
        db.close()
    }

    override fun deleteProfile(userLcid: String) {
        val db = userProfileDatabaseHelper.writableDatabase

        // A missing id deletes nothing and is only logged; the caller gets no result.
        val deleted = db.delete(
            UserProfileDbHelper.USER_PROFILE_TABLE_NAME,
            "${UserProfileDbHelper.USER_PROFILE_UID_COLUMN}=?",
            arrayOf(userLcid)
        )

        if (deleted >= 1) {
            log.v( "b", " Profile with $userLcid deleted successfully")
        } else {
            log.v( "b", " Profile with $userLcid Not Deleted")
        }
        db.close()

    }

    override fun createProfile(userLcid: String, firstName: String, lastName: String) {

        val db = userProfileDatabaseHelper.writableDatabase

        // Fills the avatar flag with false and the last two fields with empty text, as every
        // column is NOT NULL.
        db.insert(
            UserProfileDbHelper.USER_PROFILE_TABLE_NAME, null,
            toContentValues(
                UserProfileDataModel(
                    userLcid,firstName,lastName,false,"",""
                )
            ))

        // close database
        db.close()
    }

    override fun insertProfiles(profileList: List<UserProfileData>) {
        val db = userProfileDatabaseHelper.writableDatabase

        // Each insert runs on its own with no surrounding transaction, so rows already inserted
        // stay if a later one fails; a repeated id keeps its last entry.
        profileList.forEach {
            val inserted = db.insert(UserProfileDbHelper.USER_PROFILE_TABLE_NAME, null,
                toContentValues(it) )

            // insert returns -1 on failure, which lands in the not-inserted branch.
            if (inserted >= 1) {
                log.v( "b", " Profile with ${it.geUserLcid()} inserted successfully")
            } else {
                log.v( "b", " Profile ${it.geUserLcid()} Not inserted")
            }

        }
        db.close()

    }


    /**
     * Keys each value by the helper's column constants, so the names match the table definition.
     */
    fun toContentValues(userProfileDataModel: UserProfileData) : ContentValues {
        val values = ContentValues();
        values.put(UserProfileDbHelper.USER_PROFILE_UID_COLUMN, userProfileDataModel.geUserLcid())
        values.put(
            UserProfileDbHelper.USER_PROFILE_FIRST_NAME_COLUMN,
            userProfileDataModel!!.getProfileFirstName()
        )
        values.put(
            UserProfileDbHelper.USER_PROFILE_LAST_NAME_COLUMN,
            userProfileDataModel.getProfileLastName()
        )
        values.put(
            UserProfileDbHelper.USER_PROFILE_AVATAR_IMAGE_COLUMN,
            userProfileDataModel.hasAvatarImage()
        )
        values.put(
            UserProfileDbHelper.USER_PROFILE_LAST_MODIFIED_COLUMN,
            userProfileDataModel.getProfileLastModifiedTime()
        )
        values.put(
            UserProfileDbHelper.USER_PROFILE_HASHCODE_COLUMN, userProfileDataModel.getProfileHashCode()
        )
        return values
    }

    /**
     * Reads indexes 0 to 5 as user_id, first_name, last_name, has_avatar_image, last_modified and
     * hash_code; another projection or column order would shift every field.
     */
    fun cursorToProfile(cursor: Cursor): UserProfileDataModel {
        val userId = cursor.getString(0)
        val firstName = cursor.getString(1)
        val lastName = cursor.getString(2)
        // A Boolean put through ContentValues is stored as 1 or 0, which this TEXT column returns
        // as "1" or "0"; "1" or any case of "true" gives true, other text gives false, and null
        // stays null.
        val hasAvatarImage: Boolean? = cursor.getString(3)?.let { it == "1" || it.toBoolean() }
        val lastModifiedDate = cursor.getString(4)
        val hashCode = cursor.getString(5)

        return UserProfileDataModel(
            userId, firstName, lastName, hasAvatarImage,lastModifiedDate,hashCode)
    }

}
