/*
 * Marks outgoing SMS/MMS content values as hidden RCS messages and recognises such rows when
 * reading the message provider. Writing and removal act only while the RCS feature flag is
 * available, but isHidden reads the cursor regardless. An SMS counts as hidden when hidden and
 * secret_mode are both 1, and an MMS also needs ct_cls 135, the value markAsRcs writes.
 */
package app.rcs.state

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.provider.BaseColumns
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.minevan.MessageType
import app.holder2.ObjectFactory
import app.columns.ContentTypeColumns

class RcsMessageHelper(private val rcsFeatureVerifier: RcsFeatureFlags,
                       private val log: Logger,
                       private val contentResolver: ContentResolver,
                       private val uriUtils: ObjectFactory) {

    fun markAsRcs(values: ContentValues) {
        if (rcsFeatureVerifier.isAvailable()) {
            markHidden(values)
            // ct_cls value that marks the message as RCS
            values.put(ContentTypeColumns.CT_CLS.columnName, 135)
            log.d(TAG, "Adding ct_cls as rcs")
        }
    }

    fun markHidden(values: ContentValues) {
        if (rcsFeatureVerifier.isAvailable()) {
            values.put("hidden", 1)
            values.put("secret_mode", 1)
            log.d(TAG, "Adding hidden and secret_mode")
        }
    }

    fun isHidden(messageType: MessageType, cursor: Cursor): Boolean {
        if (MessageType.SMS == messageType || MessageType.MMS == messageType) {
            try {
                // Any exception from reading these columns is logged below, and the method then
                // returns false.
                val hidden = cursor.getInt(cursor.getColumnIndex("hidden"))
                val secretMode = cursor.getInt(cursor.getColumnIndex("secret_mode"))
                if (1 == hidden && 1 == secretMode) {
                    return if (MessageType.MMS == messageType) {
                        val contentType = cursor.getInt(cursor.getColumnIndex(ContentTypeColumns.CT_CLS.columnName))
                        135 == contentType
                    } else {
                        true
                    }
                }
            } catch (t: Exception) {
                log.e(TAG, "Exception verifying if message is hidden: ", t)
            }

        }
        return false
    }

    /**
     * Removes from hiddenIds each id whose provider row is a hidden RCS message. Ids are built
     * with addPrefix and subType before matching, so hiddenIds must hold prefixed ids. With the
     * flag off, or for types other than SMS and MMS, the list is left as it is.
     */
    fun removeHiddenMessages(messageType: MessageType, hiddenIds: ArrayList<String>, subType: MessageType.Subtype?) {
        if (rcsFeatureVerifier.isAvailable()) {
            val selection = StringBuilder()
            selection.append("hidden=1 AND secret_mode=1")
            val uri: Uri
            if (MessageType.SMS == messageType) {
                uri = Uri.parse("content://sms")

            } else if (MessageType.MMS == messageType) {
                uri = Uri.parse("content://mms")
                selection.append(" AND ${ContentTypeColumns.CT_CLS.columnName}=135")
            } else {
                return
            }

            // Only _ID is projected, use closes the cursor, and a null cursor removes nothing.
            contentResolver.query(uri, arrayOf(BaseColumns._ID), selection.toString(), null, null).use { cursor ->
                if (cursor != null) {
                    val idColumn = cursor.getColumnIndex(BaseColumns._ID)
                    while (cursor.moveToNext()) {
                        val id = messageType.addPrefix(cursor.getString(idColumn), subType)
                        if (hiddenIds.contains(id)) {
                            // remove drops the first matching entry only, so an id listed twice
                            // keeps one copy.
                            hiddenIds.remove(id)
                        }
                    }
                }

            }
        }
    }

    companion object {
        private const val TAG = "RcsMessageHelper"
    }
}
