/*
 * Looks up the file given by queryParameters and folderItem, then reports the outcome to callback.
 * doInBackground builds the response and stores any DvtException in the exception field.
 * onPostExecute reads both, so it must run after doInBackground on the same instance. In local
 * mode only a path lookup is done; otherwise the file is hashed and DvtUserApi is asked first,
 * with DownloadController as the fallback.
 */
package download

import callback.ResultCallback2
import app.cloud.items.CloudItem
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.tasks.BackgroundTask
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.resp.ContentQueryResponse
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.util.ContentHasher
import app.concurrency.DispatcherProvider
import brabefen.DvtUserApi
import download2.DownloadController

/**
 * Background task that resolves a [ContentQueryResponse] for a file, either from local data
 * or by the file's checksum.
 */
@AutoFactory(allowSubclasses = true)
class FileDetailTask(
    @param:Provided private val checksumCalculator: ContentHasher,
    @param:Provided private val dataSource: DvtUserApi,
    @param:Provided private val queryHelper: DownloadController,
    @param:Provided dispatcherProvider: DispatcherProvider,
    private val queryParameters: FileDetailQueryParameters,
    private val folderItem: CloudItem,
    private val callback: ResultCallback2<ContentQueryResponse>,
    private val mLocalMode: Boolean
) : BackgroundTask<ContentQueryResponse?>(dispatcherProvider) {

    /**
     * Stays 0 until doInBackground runs, so elapsedTime can tell "not started" from a real start
     * time.
     */
    private var startTime: Long = 0L
    /**
     * Only doInBackground sets this. If it is still null when the result is null, onPostExecute
     * builds its own error.
     */
    private var exception: DvtException? = null

    override fun doInBackground(): ContentQueryResponse? {
        startTime = System.currentTimeMillis()
        var result: ContentQueryResponse? = null
        try {
            if (mLocalMode) {
                val path = queryHelper.getFilePath2(queryParameters)
                result = ContentQueryResponse().apply {
                    // A null path from getFilePath2 yields Location.NONE, so a response is
                    // returned even when nothing is stored locally.
                    location =
                        if (path == null) ContentQueryResponse.Location.NONE else ContentQueryResponse.Location.LOCAL
                    this.path = path
                    descriptionItem = folderItem
                }
            } else {
                // Only the first branch is hashed, so listOfBranches must not be empty.
                val mChecksum = checksumCalculator.computeHash(
                    queryParameters.listOfBranches[0].path,
                    queryParameters.listOfBranches[0].uri
                )
                // The checksum is stored on folderItem before the query, so the item passed to
                // queryContent already carries it.
                folderItem.checksum = mChecksum
                val path = queryParameters.listOfBranches[0].path
                result = dataSource.queryContent(mChecksum, path, folderItem)
                // A response without contentToken falls back to DownloadController with the same
                // checksum. Only that fallback response gets folderItem attached here.
                if (result!!.contentToken == null) {
                    result = queryHelper.queryContent(queryParameters, mChecksum)
                    result.descriptionItem = folderItem
                }
            }
        } catch (e: DvtException) {
            // The exception is kept for onPostExecute, which turns the null result into onError.
            exception = e
            // This discards a response already returned by the first query if the fallback then
            // throws.
            result = null
        }
        return result
    }

    override fun onPostExecute(result: ContentQueryResponse?) {
        val resultData = result as ContentQueryResponse?
        if (resultData != null) {
            callback.onSuccess(resultData)
        } else {
            // A null result with no recorded exception still reaches onError, through a generic
            // DvtException built here.
            callback.onError(exception ?: DvtException("", "no"))
        }
    }

    /** Milliseconds since the background work started, or 0 if it has not started. */
    val elapsedTime: Long
        get() = if (0L < startTime) System.currentTimeMillis() - startTime else 0
}
