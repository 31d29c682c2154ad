/*
 * Declares the contract for an object that combines request configuration inherited from
 * DvRequestConfig with transfer settings, state and counter properties, listener and cancellation
 * hooks, content queries, and helpers that build paths, URLs, cache keys and encoded strings.
 * Being an interface, it holds no state and fixes no call order; implementations decide how these
 * members relate. The read-write settings at the top are the only properties callers can change
 * directly; every other property is read-only through this type.
 */
package brabefen

import android.net.Uri
import app.cloud.items.CloudItem
import app.callback.Cancelable as Cancellable
import callbacks.SyncConfigurationCallback
import com.minonia.android.common.service.ForegroundInfo
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import ixvavio.config.DvRequestConfig
import java.util.Date

/**
 * Extending DvRequestConfig means any implementation must also supply every member that interface
 * declares.
 */
interface DvtUserApi : DvRequestConfig {
    var maxRetries: Int
    var batchSize: Int
    var wifiOnly: Boolean
    var priority: Int

    fun registerListener(callback: SyncConfigurationCallback)
    fun removeItem(item: CloudItem)
    fun clearCache()
    fun clearPendingState()
    fun cancelAll()

    /**
     * Takes the app's Cancelable type, imported here under the alias Cancellable.
     */
    fun setCancellable(cancellable: Cancellable);

    @Throws(DvtException::class)
    fun tryTransfer(ss: Long, stream: Boolean, filesize: Long): Boolean;

    fun pause()

    val isEnabled: Boolean
    val isConnected: Boolean
    val isTransferPaused: Boolean
    val lastModifiedTime: Long
    val lastUpdateTime: Long
    val startTime: Long
    val totalBytes: Long
    val activeCount: Int
    val availableSpace: Long

    val attemptCount: Int
    val successCount: Int
    val failureCount: Int
    val errorCount: Int
    val retryCount: Int

    val pendingCount: Int
    val totalCount: Int
    val remainingCount: Int
    val currentOffset: Int
    val serviceProvider: ForegroundInfo

    fun setRepositoryQuery(query: ItemRepositoryQuery)

    /**
     * The result is nullable, so callers must handle a missing response.
     */
    fun queryContent(repoName: String, path: String, source: CloudItem): ContentQueryResponse?
    fun buildFileRequest(item: CloudItem): FileRequestItem

    fun getShortLivedToken(): String;
    fun getUserUid(): String;
    fun getClientId(): String

    fun getRootPath(): String;

    /**
     * Every parameter and the result may be null, so both implementations and callers must allow
     * for null at each end.
     */
    fun buildCacheKey(repoName: String?, path: String?, date: Date?): String?
    fun buildUrl(section: String, path: String): String?;
    fun joinPath(name: String, uri: String): String;
    fun buildFilePath(path: String, uri: Uri): String
    fun getLocalPath(path: String, uri: Uri): String
    fun getFeatureCode(): String

    /**
     * The result is nullable, so callers must handle the case where no URL is returned.
     */
    fun getUrlFor(repoName: String): String?;
    fun encodeQuery(path: String): String;
    fun encodeName(path: String): String;

    fun getTimestampFor(dirKey: String): Long;
    fun storeSyncCursor(dirKey: String, cursor: Int);

    /**
     * Largest file size, in KB, that is uploaded through the queue.
     */
    fun getQueueSize(): Int

    /**
     * Default pause, in seconds, before the upload queue retries after a server error.
     */
    fun getPageSize(): Int

    /**
     * True while no user is logged in; the upload queue takes no new items then.
     */
    fun isFirstSync(): Boolean
}
