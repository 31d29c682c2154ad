/*
 * Runs a background task that polls a remote copy job until it finishes, then reports the outcome
 * to the task handler. accept reads the job id, base URL and owner id from the bundle and loops,
 * calling fetchJob each round. fetchJob makes one blocking request and turns I/O errors and
 * non-200 responses into ModelException. The loop ends on a final job status, a fetch error, an
 * interrupt or the polling limit. It calls canExecute on success, and on failure it sets the
 * status code and then calls containsTask.
 */
package com.minonia.android.features.obtazo

import android.os.Bundle
import app.download.task.BundleTask
import app.download.task.TaskHandler
import app.download2.DownloadRequestFactory
import app.http2.AuthHeaderBuilder
import apiconfig.SncConfigManager
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.bridato.syncdrive.android.model.ModelException
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio
import com.minonia.mobilecomponents.android.ixvavio.model.dv.job.Job
import com.minonia.mockable.java.lang.ThreadUtils
import javax.inject.Provider
import java.io.IOException
import java.net.HttpURLConnection
import kotlin.math.pow

@AutoFactory
class CopyFileJobOperation(
    private val ixvaVioProvider: Provider<IxvaVio>,
    private val tokenProvider: Provider<String>,
    @Provided private val authHeaderBuilder: AuthHeaderBuilder,
    @Provided private val shareOperation: DownloadRequestFactory,
    @Provided private val logger: Logger,
    @Provided private val config: SncConfigManager,
    @Provided private val threadUtils: ThreadUtils
) : BundleTask, OperationStatus {

    private var savedBundle: Bundle? = null
    /**
     * Starts at NO_ERROR. accept sets a failure code before each containsTask call, and success
     * leaves the value as it is.
     */
    private var currentStatusCode: OperationStatus.StatusCode? = OperationStatus.StatusCode.NO_ERROR

    override val statusCode: OperationStatus.StatusCode?
        get() = currentStatusCode

    override fun setStatusCode(statusCode: OperationStatus.StatusCode?) {
        currentStatusCode = statusCode
    }

    companion object {
        const val BUNDLE_JOB_ID = "job_id"
        const val BUNDLE_URL = "url"
        const val BUNDLE_OWNER_UID = " owner_uid"
        const val TAG = "s"
    }

    override fun getPriority(): Int = 19

    /**
     * Throws if accept has not stored a bundle yet.
     */
    override fun getBundle(): Bundle = savedBundle!!

    override fun accept(bundle: Bundle, actionListener: TaskHandler): Boolean {
        savedBundle = bundle
        val jobId = bundle.getString(BUNDLE_JOB_ID)
        val url = bundle.getString(BUNDLE_URL)
        val ownerUid = bundle.getString(BUNDLE_OWNER_UID)
        // If any of the three keys is missing, no request is made and neither handler callback is
        // invoked.
        if (jobId != null && url != null && ownerUid != null) {
            // Poll the job status, waiting longer between each attempt
            loop@ for (n in 1..(config.sharingCopyMaxPollingCount + 1)) {
                val job = try {
                    fetchJob(jobId, url, ownerUid)
                } catch (e: ModelException) {
                    logger.e(TAG, "File copy job failed ${e.code}", e)
                    setStatusCode(OperationStatus.StatusCode.UNKNOWN)
                    actionListener.containsTask(this)
                    break@loop
                }
                logger.v(TAG, "Job(%s) Status: %s", jobId, job.status)
                when (job.status) {
                    "scheduled", "running" -> {
                        try {
                            // n runs from 1 to sharingCopyMaxPollingCount + 1. With a limit of 3
                            // the job is fetched up to four times, and a fourth result that is
                            // still pending fails the task instead of sleeping again.
                            if (n > config.sharingCopyMaxPollingCount) {
                                logger.e(
                                    TAG,
                                    "File copy job failed exceeding copyMaxPollingCount=%s",
                                    config.sharingCopyMaxPollingCount
                                )
                                setStatusCode(OperationStatus.StatusCode.UNKNOWN)
                                actionListener.containsTask(this)
                                break@loop
                            }
                            // Waits sharingCopyPollingBase raised to the power n, in seconds, so a
                            // base of 2 gives waits of 2, 4 and 8 seconds for n = 1, 2, 3. The
                            // power is truncated to whole seconds before multiplying by 1000, so a
                            // base of 1.5 with n = 1 sleeps 1000 ms.
                            threadUtils.sleep(
                                config.sharingCopyPollingBase.toDouble().pow(n.toDouble()).toLong()
                                    .times(1000)
                            )
                        } catch (ex: InterruptedException) {
                            logger.d(
                                TAG,
                                "sleep between copy file job status polling has been interrupted",
                                ex
                            )
                            // Restores the interrupt flag for the caller. The loop then ends
                            // without calling either handler callback, so the status code keeps
                            // its earlier value.
                            Thread.currentThread().interrupt()
                            break@loop
                        }
                    }
                    "success" -> {
                        actionListener.canExecute(this)
                        break@loop
                    }
                    "error" -> {
                        logger.e(TAG, "File copy job failed ${job.error.code} - ${job.error.message}")
                        // Parses the job's error code as an integer and picks the StatusCode whose
                        // value equals it. A code that no constant matches falls back to UNKNOWN.
                        setStatusCode(OperationStatus.StatusCode.values().find {
                            it.value == job.error.code?.toIntOrNull()
                        }?.let { OperationStatus.StatusCode.valueOf(it.name) }
                            ?: OperationStatus.StatusCode.UNKNOWN)
                        actionListener.containsTask(this)
                        break@loop
                    }
                    "cancelled" -> {
                        logger.e(TAG, "File copy job cancelled")
                        setStatusCode(OperationStatus.StatusCode.UNKNOWN)
                        actionListener.containsTask(this)
                        break@loop
                    }
                    else -> {
                        logger.e(TAG, "unknown error job status: ${job.status}")
                        setStatusCode(OperationStatus.StatusCode.UNKNOWN)
                        actionListener.containsTask(this)
                        break@loop
                    }
                }
            }
        }
        // Returns true on every path whatever the job outcome, so the result is reported only
        // through the handler callbacks and statusCode.
        return true
    }

    @Throws(ModelException::class)
    fun fetchJob(jobId: String, url: String, ownerUid: String): Job {
        // Requests url + userPathPrefix + ownerUid + "/job" with session headers built from the
        // current token and blocks on execute. An IOException becomes a ModelException with the
        // code err_io.
        val response = try {
            ixvaVioProvider.get().getJobDetails(
                "${url}${config.userPathPrefix}${ownerUid}/job",
                authHeaderBuilder.buildSessionHeaders(tokenProvider.get()),
                jobId
            ).execute()
        } catch (e: IOException) {
            throw ModelException("err_io", e.message)
        }
        val statusCode = response.code()
        // Any code other than 200, even another 2xx code, is thrown as a ModelException carrying
        // that code, and accept treats it as a failed job.
        if (HttpURLConnection.HTTP_OK != statusCode) {
            throw ModelException(statusCode)
        }
        return response.body()!!
    }
}
