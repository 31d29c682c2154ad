/*
 * Defines a POST request that creates files in one repository for the configured user. The XML
 * body comes from FileCreateBody.Factory using the stored file list. convertResponse parses the
 * XML reply into one of two results: a Job when the status is 202, or a Files listing for any
 * other status. Three network error strategies are registered at construction, and their retry
 * limits, delay and action come from ErrorHandlingParameters. Through the nested Factory
 * interface, callers pass only the repository, files and error parameters. The implementation
 * supplies the configuration and the body factory.
 */
package com.minonia.mobilecomponents.android.ixvavio.apis.file.create

import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.body.Body
import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.impl.PostRequest
import com.minonia.mobilecomponents.android.ixvavio.apis.file.create.body.FileCreateBody
import com.minonia.mobilecomponents.android.ixvavio.apis.file.create.body.data.FileCreateModel
import com.minonia.mobilecomponents.android.ixvavio.apis.file.create.errors.BadRequestErrorStrategy
import com.minonia.mobilecomponents.android.ixvavio.apis.file.create.errors.ConflictErrorStrategy
import com.minonia.mobilecomponents.android.ixvavio.apis.file.create.errors.NotFoundErrorStrategy
import com.minonia.mobilecomponents.android.ixvavio.apis.file.create.parameters.ErrorHandlingParameters
import com.minonia.mobilecomponents.android.ixvavio.apis.file.create.response.FileCreateResponse
import com.minonia.mobilecomponents.android.ixvavio.model.dv.finalize.Files
import com.minonia.mobilecomponents.android.ixvavio.model.dv.job.Job
import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConfigurable
import okhttp3.ResponseBody

class FileCreateRequest(private val repositoryName: String,
                        private val files: List<FileCreateModel>,
                        private val errorParameters: ErrorHandlingParameters,
                        private val configuration: DvConfigurable,
                        private val fileCreateBodyFactory: FileCreateBody.Factory)
    : PostRequest<FileCreateResponse>() {

    /**
     * The init block runs after the constructor properties are assigned, so errorParameters is
     * already usable here. The strategies are registered in the order bad request, conflict, not
     * found.
     */
    init {
        addNetworkErrorStrategy(createBadRequestErrorStrategy())
        addNetworkErrorStrategy(createConflictErrorStrategy())
        addNetworkErrorStrategy(createNotFoundErrorStrategy())
    }

    /**
     * Only this strategy receives a delay. It uses the retry count and delay meant for DV error
     * 2301.
     */
    private fun createConflictErrorStrategy() : ConflictErrorStrategy =
            ConflictErrorStrategy(errorParameters.maxRetriesForDvError2301,
                              errorParameters.retryDelayTimeForDvError2301Millis)

    /**
     * Handles every status other than 202. The body is deserialized as Files and wrapped in
     * FileCreateResponse.Created.
     */
    private fun createFinishedResponse(responseBody: ResponseBody) =
            xmlResponseBodyConverter
                    .convert(responseBody, Files::class.java)
                    .let { FileCreateResponse.Created(it) }

    /**
     * Shares maxRetriesFor40xErrors with the bad-request strategy and adds the configured action
     * for DV error 2100.
     */
    private fun createNotFoundErrorStrategy(): NotFoundErrorStrategy =
            NotFoundErrorStrategy(errorParameters.maxRetriesFor40xErrors,
                                  errorParameters.actionForDvError2100)

    /**
     * Chosen only for status 202. The body is deserialized as a Job and wrapped in
     * FileCreateResponse.Ongoing.
     */
    private fun createOngoingResponse(responseBody: ResponseBody) =
            xmlResponseBodyConverter
                    .convert(responseBody, Job::class.java)
                    .let { FileCreateResponse.Ongoing(it) }

    /**
     * With userUid "u1" and repositoryName "docs", this yields
     * "/user/u1/repository/docs/file?conflictSolve=copy&asyncSupported=true". The repository name
     * is inserted as given.
     */
    override fun getUrlPath() =
            "/user/${configuration.userUid}/repository/" +
                    "${repositoryName}/file?conflictSolve=copy&asyncSupported=true"

    // 202 Accepted means the creation is still running as a job
    override fun convertResponse(statusCode: Int, responseBody: ResponseBody) =
            if (statusCode == 202) createOngoingResponse(responseBody)
            else createFinishedResponse(responseBody)

    /**
     * Its retry limit is the same 40x limit that the not-found strategy uses.
     */
    private fun createBadRequestErrorStrategy(): BadRequestErrorStrategy =
            BadRequestErrorStrategy(errorParameters.maxRetriesFor40xErrors)

    /**
     * A new body object is created from the same file list on each call.
     */
    override fun getBody(): Body = fileCreateBodyFactory.create(files)

    /**
     * Leaves the configuration and the body factory to the implementation, so callers supply only
     * per-request values.
     */
    interface Factory {
        fun create(repositoryName: String,
                   files: List<FileCreateModel>,
                   errorParameters: ErrorHandlingParameters) : FileCreateRequest
    }
}
