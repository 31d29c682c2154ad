/*
 * Copies items between repos through the IxvaVio copy calls, driven by the Bundle passed to
 * accept. accept stores the bundle, then takes one of two routes: it splits a serialized list of
 * description items into batches for copyBatch, or it sends one source path through copyRepo. Both
 * methods build auth headers from the destination token and execute the Retrofit call
 * synchronously. They retry 409 responses after a growing sleep and route 404 responses through
 * handleCopyFailure. Success is signalled by handler.canExecute(this) and failure by reportStatus
 * with UNKNOWN, while the bundle is shared state that the async path fills with the job id.
 */
package app.copy

import android.os.Bundle
import app.download.task.BundleTask
import app.download.task.TaskHandler
import app.download2.DownloadRequestFactory
import app.http2.AuthHeaderBuilder
import app.sync.metadata.ErrorCodeParser
import app.xml.DvJobParserFactory
import apiconfig.SncConfigManager
import auth2.AuthSession
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.minonia.android.features.obtazo.OperationStatus
import com.minonia.android.features.obtazo.OperationStatus.StatusCode
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import com.minonia.mockable.java.lang.ThreadUtils
import java.io.IOException
import java.net.URLEncoder
import okhttp3.ResponseBody
import javax.inject.Provider
import retrofit2.Call
import retrofit2.Response

/**
 * Uses a DV API to copy an item from one repo to another.
 */
@AutoFactory
class RepoCopyOperation(
        private val ixvaVioProvider: Provider<IxvaVio>,
        private val userTokenProvider: Provider<String>?,
        private val destinationTokenProvider: Provider<String>,
        @param:Provided private val jobParserFactory: DvJobParserFactory,
        @param:Provided private val clientHttpUtil: AuthHeaderBuilder,
        @param:Provided private val reqUtil: DownloadRequestFactory,
        @param:Provided private val errorCodeParser: ErrorCodeParser,
        @param:Provided private val log: Logger,
        @param:Provided private val sncConfigManager: SncConfigManager,
        @param:Provided private val sessionInfo: AuthSession,
        @param:Provided private val threadWrapper: ThreadUtils) : BundleTask, OperationStatus {

    /**
     * Starts as NO_ERROR and is read and written in this class only through the statusCode
     * property and setStatusCode.
     */
    private var currentStatusCode: StatusCode? = StatusCode.NO_ERROR
    /**
     * Set by accept; every method that uses it with !! assumes accept has already run, and the
     * async single copy writes job details into it.
     */
    private var bundle: Bundle? = null

    override fun getPriority(): Int {
        return 16
    }

    /**
     * Throws if accept has not yet stored a bundle.
     */
    override fun getBundle(): Bundle {
        return bundle!!
    }

    /**
     * Always returns true, even when a copy fails; the outcome reaches the caller only through
     * handler.canExecute or reportStatus.
     */
    override fun accept(bundle: Bundle?, handler: TaskHandler?): Boolean {
        this.bundle = bundle

        // The presence of the serialized list, not the ASYNC flag, selects batch mode; the ASYNC
        // flag is read only in the single-path branch.
        val async = this.bundle!!.containsKey(MYFILES_LIST)

        var destPath: String? = this.bundle!!.getString(DESTINATION_PATH)
        var sourceRepo = this.bundle!!.getString(REPO_NAME)
        // Falls back to the session's user uid; the async single copy writes the uid back under
        // this same key.
        var ownerUid = this.bundle!!.getString(" owner_uid")
        if (ownerUid == null) {
            ownerUid = sessionInfo.userUid
        }

        // A URL stored in the bundle takes precedence over the configured one.
        val baseUrl = this.bundle!!.getString("url") ?: sncConfigManager.uploadUrl

        if (async) {

            val myfilesObject = bundle!!.getSerializable(MYFILES_LIST)

            // Anything other than an ArrayList under this key makes accept send nothing and still
            // return true.
            if (myfilesObject is ArrayList<*>) {

                val batchSize = sncConfigManager.copyBatchSize2
                val bundles = ArrayList<ArrayList<String>>()

                var temp: ArrayList<String> = ArrayList()
                var currentItemCount = 0

                // Items that are not DescriptionItem are skipped and a null repo path is not
                // counted, so every batch holds batchSize paths except the last. For example,
                // batch size 3 and seven usable items give batches of 3, 3 and 1.
                for (item in myfilesObject) {
                    if (item is DescriptionItem) {
                        val repoPath = item.getSingleDescriptionItemRepoPath()
                        if (repoPath != null) {
                            temp.add(repoPath)
                            currentItemCount++
                        }

                        if (batchSize == currentItemCount) {
                            bundles.add(temp)
                            temp = ArrayList()
                            currentItemCount = 0
                        }
                    }
                }

                // remaining items
                bundles.add(temp)

                // Becomes false at the first failing batch; later batches are then not sent, and
                // canExecute is not called.
                var flag = true

                for (batchitem in bundles) {

                    // Skips the trailing empty batch that is added when the count is a multiple of
                    // the batch size, e.g. six items with size 3 give 3, 3 and an empty list.
                    if (flag && !batchitem.isEmpty()) {
                        flag = copyBatch(sourceRepo, batchitem, destPath, 0, handler, ownerUid, baseUrl)
                    }
                }

                if (flag) {
                    log.d(TAG, "all copies were successful")
                    handler?.canExecute(this)
                }
            }

        } else {
            var sourcePath: String? = this.bundle!!.getString(SOURCE_PATH)
            // This local async shadows the outer one, comes from the ASYNC flag, and decides
            // between copyAsync and copy in copyRepo.
            val async = this.bundle!!.getBoolean(ASYNC)
            val deep = this.bundle!!.getBoolean(DEEP)
            copyRepo(sourceRepo, sourcePath, destPath, 0, handler, async, deep, ownerUid, baseUrl)
        }

        return true
    }

    /**
     * Copies one source path and recurses on 409 until the retry limit is reached. In async mode
     * the server answers with a job, whose uid is stored in the bundle under JOB_ID together with
     * the URL and owner uid that were used.
     */
    fun copyRepo(sourceRepo: String?, sourcePath: String?, destPath: String?,
                 retryCounter: Int, handler: TaskHandler?, async: Boolean, createLinks: Boolean, userId: String?, uploadUrl: String?) {

        val requestHeaders = clientHttpUtil.buildAuthHeaders(destinationTokenProvider.get())
        val url = reqUtil.buildItemUrl(sncConfigManager, sourceRepo, userId, uploadUrl)
        var copyCall: Call<ResponseBody>

        if (async) {
            // The cast assumes buildAuthHeaders returns a mutable HashMap; the two extra headers
            // are added only for the async call.
            val headers = requestHeaders as HashMap<String, String?>
            headers["User-Token"] = userTokenProvider?.get()
            headers["X-Include-Metadata"] = "referenceAssociations"

            // sourcePath must be non-null here and is URL-encoded as UTF-8, while the synchronous
            // copy below passes it as is and in a different argument position.
            copyCall = ixvaVioProvider.get().copyAsync(url, requestHeaders, URLEncoder.encode(sourcePath!!, "UTF-8"), destPath, true, "copy", false, true, createLinks)
        } else {
            copyCall = ixvaVioProvider.get().copy(url, requestHeaders, destPath, sourcePath, true, "copy", true)
        }

        var response: Response<ResponseBody>? = null
        try {
            response = copyCall.execute()
            if (response != null) {
                if (response.isSuccessful) {
                    log.d(TAG, "copy Success")
                    if (async) {
                        val body = response.body()
                        val stream = if (body != null) body.byteStream() else null
                        // The body stream is parsed into a job before the finally block closes the
                        // body; a null body hands a null stream to the parser.
                        val job = jobParserFactory.create(stream).parseJob()

                        bundle!!.putString(JOB_ID, job.uid)
                        // Writing the URL and owner uid under the keys accept reads lets a later
                        // accept on this bundle target the same server and owner.
                        bundle!!.putString("url", uploadUrl)
                        bundle!!.putString(" owner_uid", userId)
                    }

                    handler?.canExecute(this)
                } else {
                    if (404 == response.code()) {
                        handleCopyFailure(response, sourceRepo, handler)
                    } else if (409 == response.code()) {
                        // Any 409 is retried until the counter reaches httpRetryLimit2, with a
                        // linearly growing wait. For example, a 500 ms initial delay makes the
                        // first retry sleep 500 ms and the second 1000 ms.
                        if (retryCounter < sncConfigManager.httpRetryLimit2) {
                            val delay = sncConfigManager.httpRetryInitialDelayMillis2

                            val nextRetryCounter = retryCounter + 1

                            try {
                                threadWrapper.sleep((delay * nextRetryCounter).toLong())
                            } catch (e: InterruptedException) {
                                log.e("a", "Sleep was interrupted on 409/2301 error.", e)
                                // An interrupted sleep ends the attempt with UNKNOWN instead of
                                // retrying.
                                reportStatus(StatusCode.UNKNOWN, handler)
                                return
                            }

                            log.i(TAG, "409 - 2301 retrying for attempt %d", nextRetryCounter)
                            copyRepo(sourceRepo, sourcePath, destPath, nextRetryCounter, handler, async, createLinks, userId, uploadUrl)
                        } else {
                            reportStatus(StatusCode.UNKNOWN, handler)
                        }
                    } else {
                        log.e(TAG, "copy failed")
                        reportStatus(StatusCode.UNKNOWN, handler)
                    }
                }
            }
        } catch (ex: IOException) {
            log.e(TAG, "response is failure : " + ex)
            reportStatus(StatusCode.UNKNOWN, handler)
        } finally {
            // Runs on every exit, including after a recursive retry; after an IOException response
            // is still null, so nothing is closed.
            response?.body()?.close()
            response?.errorBody()?.close()
        }

    }

    /**
     * This method performs the DV copy of a batch of source paths to a destination path.
     * @param sourceRepo The source repo name.
     * @param array The source paths.
     * @param destPath The destination path.
     * @param retryCounter A counter of how many copy attempts for retry on error 409.
     * @param handler Task handler.
     */
    fun copyBatch(sourceRepo: String?, array: List<String>?, destPath: String?,
                  retryCounter: Int, handler: TaskHandler?, ownerUid: String?, uploadUrl: String?) : Boolean {

        val requestHeaders = clientHttpUtil.buildAuthHeaders(destinationTokenProvider.get())
        val url = reqUtil.buildItemUrl(sncConfigManager, sourceRepo, ownerUid, uploadUrl)
        // Sends all paths of one batch in a single copy call with the list in place of a single
        // source path.
        val copyCall = ixvaVioProvider.get().copy(url, requestHeaders, destPath, array, true, "copy", true)

        var response: Response<ResponseBody>? = null
        try {

            response = copyCall.execute()
            if (response != null) {
                if (response.isSuccessful) {
                    log.d(TAG, "copy Success")
                    // Unlike copyRepo, success is only returned here; accept calls canExecute once
                    // after all batches succeed.
                    return true
                } else {
                    if (404 == response.code()) {
                        // After a 404 the method falls through to return false, so accept stops
                        // sending further batches.
                        handleCopyFailure(response, sourceRepo, handler)
                    } else if (409 == response.code()) {
                        if (retryCounter < sncConfigManager.httpRetryLimit2) {
                            val delay = sncConfigManager.httpRetryInitialDelayMillis2

                            val nextRetryCounter = retryCounter + 1

                            try {
                                threadWrapper.sleep((delay * nextRetryCounter).toLong())
                            } catch (e: InterruptedException) {
                                log.e("a", "Sleep was interrupted on 409/2301 error.", e)
                                reportStatus(StatusCode.UNKNOWN, handler)
                                return false
                            }

                            log.i(TAG, "409 - 2301 retrying for attempt %d", nextRetryCounter)
                            // The retry's result becomes this call's result, so a later success
                            // still counts as success for accept.
                            return copyBatch(sourceRepo, array, destPath, nextRetryCounter, handler, ownerUid, uploadUrl)
                        } else {
                            reportStatus(StatusCode.UNKNOWN, handler)
                        }
                    } else {
                        log.e(TAG, "copy failed")
                        reportStatus(StatusCode.UNKNOWN, handler)
                    }
                }
            }
        } catch (ex: IOException) {
            log.e(TAG, "response is failure : " + ex)
            reportStatus(StatusCode.UNKNOWN, handler)
        } finally {
            response?.body()?.close()
            response?.errorBody()?.close()
        }

        return false
    }

    /**
     * Only error code 2100, compared case-insensitively, marks the bundle as missing its repo;
     * every 404 still ends with UNKNOWN status.
     */
    private fun handleCopyFailure(response: Response<ResponseBody>?, sourceRepo: String?, handler: TaskHandler?) {
        val errorCode = errorCodeParser.parseErrorCode(response)
        if ("2100".equals(errorCode, ignoreCase = true)) {
            log.e(TAG, "copy failed with repo not found")
            bundle!!.putBoolean("error_no_repo", true)
            // "repo_name" is the same key as REPO_NAME, so this rewrites the source repo entry
            // with the repo passed in.
            bundle!!.putString("repo_name", sourceRepo)
        } else {
            log.e(TAG, "copy failed")
        }
        reportStatus(StatusCode.UNKNOWN, handler)
    }

    override fun setStatusCode(statusCode: StatusCode?) {
        this.currentStatusCode = statusCode
    }

    override val statusCode: StatusCode?
        get() = currentStatusCode

    /**
     * Bundle keys that accept reads, except JOB_ID, which the async copy writes; DEEP reads
     * "create_links", which is passed on as createLinks.
     */
    companion object {

        private val TAG = "a"
        private val REPO_NAME = "repo_name"
        private val SOURCE_PATH = "source_path"
        private val DESTINATION_PATH = "destination_path"
        private val ASYNC = "async"
        private val DEEP = "create_links"
        private val JOB_ID = "job_id"
        private val MYFILES_LIST = "myfiles_serializable"
    }
}
