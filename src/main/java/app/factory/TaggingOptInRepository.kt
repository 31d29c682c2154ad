/*
 * Stores, refreshes and resets the time of the last tagging opt-in check.
 */
package app.factory

import java.util.Date

interface TaggingOptInRepository {
    fun getLastCheckDate(): Date
    fun updateLastCheckDate()
    fun clearLastCheckDate()
}
