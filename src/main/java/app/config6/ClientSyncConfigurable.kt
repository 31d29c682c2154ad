/*
 * Declares the sync settings that the request-building code reads, including timing, retry,
 * batching, logging and the path pieces used to assemble repository URLs.
 */
package app.config6

import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConfigurable

interface ClientSyncConfigurable: DvConfigurable {

    fun getSyncIntervalMillis(): Long

    fun isSyncEnabled(): Boolean

    fun getRepositoryPathSegment(): String

    fun getUserPathPrefix(): String

    fun getConnectTimeout(): Int

    fun getRetryCount(): Int

    fun getBatchSize(): Int

    fun isLoggingEnabled(): Boolean
}
