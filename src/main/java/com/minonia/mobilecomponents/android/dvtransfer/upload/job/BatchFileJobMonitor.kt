package com.minonia.mobilecomponents.android.dvtransfer.upload.job

import com.minonia.mobilecomponents.android.ixvavio.apis.IxvaVioBrowser
import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.response.Response
import com.minonia.mobilecomponents.android.ixvavio.apis.job.get.response.JobStatusResponse
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import brabefen.DvtUserApi
import kotlinx.coroutines.delay

/**
 * Continually polls the Job API until the job completes in "Success" state.
 */
class BatchFileJobMonitor(
    private val jobId: String,
    private val apiBrowser: IxvaVioBrowser,
    dvtConfigurable: DvtUserApi,
) {

    /**
     * Read once on first use and reused as the pause before every poll after the first; the first
     * poll never waits.
     */
    private val jobPollWaitingIntervalMillis by lazy {
        dvtConfigurable.lastModifiedTime
    }
    /**
     * Upper bound on polls that still find the job running; read once on first use.
     */
    private val maxJobPollSuccessfulRequests by lazy {
        dvtConfigurable.remainingCount
    }

    /**
     * Counting starts at 1, so with a limit of 3 the job is polled at most three times and a third
     * "running" answer throws.
     */
    suspend fun pollFiles(): List<FileNode> {
        return doExecute(1, null)
    }

    private suspend fun doExecute(startCount: Int, initialDelay: Long?): List<FileNode> {
        if (initialDelay != null) {
            delay(initialDelay)
        }

        when (
            val jobResponse = apiBrowser.job().get(jobId).execute()
        ) {
            is Response.Success -> {
                when (val jobStatus = jobResponse.value) {
                    is JobStatusResponse.Success -> return jobStatus.files
                    is JobStatusResponse.Running -> {
                        // With a limit of 3, polls 1 and 2 schedule another poll and poll 3
                        // throws. A limit of 1 or less fails on the first "running" answer.
                        if (startCount >= maxJobPollSuccessfulRequests) {
                            throw DvtException(
                                "err_io",
                                "File create job did not succeed after $maxJobPollSuccessfulRequests retries",
                            )
                        }
                        // Each further poll adds one level of recursion, bounded by the poll
                        // limit.
                        return doExecute(startCount + 1, jobPollWaitingIntervalMillis)
                    }
                    is JobStatusResponse.Error -> throw DvtException(
                        jobStatus.error.code,
                        "File create Job failed with code: ${jobStatus.error.code}, message: ${jobStatus.error.message}",
                    )
                    else -> {}
                }
            }
            is Response.Error -> when (jobResponse) {
                is Response.NetworkError -> throw DvtException(jobResponse.code)
                else -> throw DvtException("err_io", jobResponse.exception.message)
            }
        }
        return listOf()
    }

    interface Factory {
        fun create(jobId: String): BatchFileJobMonitor
    }
}
