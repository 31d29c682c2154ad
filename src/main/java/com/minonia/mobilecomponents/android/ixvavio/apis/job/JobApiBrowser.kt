/*
 * Exposes job status lookup. Indexing the browser with a job uid asks the injected factory for a
 * JobStatusRequest and wraps it in the default executor from BaseSubApiBrowser.
 */
package com.minonia.mobilecomponents.android.ixvavio.apis.job

import com.minonia.mobilecomponents.android.ixvavio.apis.base.BaseSubApiBrowser
import com.minonia.mobilecomponents.android.ixvavio.apis.base.data.BaseBrowserParams
import com.minonia.mobilecomponents.android.ixvavio.apis.job.get.JobStatusRequest
import com.minonia.mobilecomponents.android.ixvavio.apis.job.get.response.JobStatusResponse
import com.minonia.mobilecomponents.android.ixvavio.executor.RequestExecutor

class JobApiBrowser(
    params: BaseBrowserParams,
    private val jobStatusRequestFactory: JobStatusRequest.Factory
) : BaseSubApiBrowser(params) {

    /**
     * The operator form lets callers write jobs[jobUid]. Each call asks the factory for a request
     * for that uid.
     */
    operator fun get(jobUid: String): RequestExecutor<JobStatusResponse> =
        createDefaultExecutorFor(jobStatusRequestFactory.create(jobUid))
}
