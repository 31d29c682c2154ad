/*
 * Fetches one job's state as XML and maps it to a JobStatusResponse subtype. The URL joins the
 * configured user uid with the job uid. The body is parsed into a Job, whose status string picks
 * Success, Error, Cancelled or Running. Only Success and Error read the nested result or error
 * objects.
 */
package com.minonia.mobilecomponents.android.ixvavio.apis.job.get

import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.impl.GetRequest
import com.minonia.mobilecomponents.android.ixvavio.apis.job.get.response.JobError
import com.minonia.mobilecomponents.android.ixvavio.apis.job.get.response.JobStatusResponse
import com.minonia.mobilecomponents.android.ixvavio.model.dv.job.Job
import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConfigurable
import okhttp3.ResponseBody

class JobStatusRequest(
    private val jobUid: String,
    private val configuration: DvConfigurable
) : GetRequest<JobStatusResponse>() {

    interface Factory {
        fun create(jobUid: String): JobStatusRequest
    }

    /**
     * For user u1 and job j9 the path is /user/u1/job?uid=j9. The jobUid is inserted as is.
     */
    override fun getUrlPath() = "/user/${configuration.userUid}/job?uid=$jobUid"

    override fun convertResponse(responseCode: Int, responseBody: ResponseBody): JobStatusResponse {
        // xmlResponseBodyConverter comes from the GetRequest base, and responseCode is not used in
        // this mapping.
        val result = xmlResponseBodyConverter.convert(responseBody, Job::class.java)
        return with(result) {
            // Any unknown or missing status is treated as a job still in progress
            when (status) {
                "success" -> createSuccessResponse(result)
                "error" -> createErrorResponse(result)
                "cancelled" -> JobStatusResponse.Cancelled(uid)
                else -> JobStatusResponse.Running(uid)
            }
        }
    }

    /**
     * Reduces the job to the uid and result.files.fileList, so a success status relies on the
     * nested result being present.
     */
    private fun createSuccessResponse(result: Job) =
        with(result) { JobStatusResponse.Success(uid, result.result.files.fileList) }

    /**
     * Copies the job's error message and code into a JobError.
     */
    private fun createErrorResponse(result: Job) =
        with(result) { JobStatusResponse.Error(uid, JobError(error.message, error.code)) }
}
