/*
 * Exposes the file sub-API on top of BaseSubApiBrowser. Each call builds a FileCreateRequest
 * through the injected factory from the per-call arguments. The request is then wrapped by the
 * base class's createDefaultExecutorFor, and the caller receives the resulting executor.
 */
package com.minonia.mobilecomponents.android.ixvavio.apis.file

import com.minonia.mobilecomponents.android.ixvavio.apis.base.BaseSubApiBrowser
import com.minonia.mobilecomponents.android.ixvavio.apis.base.data.BaseBrowserParams
import com.minonia.mobilecomponents.android.ixvavio.apis.file.create.FileCreateRequest
import com.minonia.mobilecomponents.android.ixvavio.apis.file.create.body.data.FileCreateModel
import com.minonia.mobilecomponents.android.ixvavio.apis.file.create.parameters.ErrorHandlingParameters
import com.minonia.mobilecomponents.android.ixvavio.apis.file.create.response.FileCreateResponse
import com.minonia.mobilecomponents.android.ixvavio.executor.RequestExecutor

/**
 * Holds no per-request state. Every fileCreate call asks the factory for a new FileCreateRequest,
 * so repeated calls never share a request object.
 */
class FileApiBrowser(
    params: BaseBrowserParams,
    private val fileCreateRequestFactory: FileCreateRequest.Factory
) : BaseSubApiBrowser(params) {

    /**
     * File Create API call.
     *
     * Creates the given files in the named repository and returns the executor for the request.
     */
    fun fileCreate(repositoryName: String,
                   files: List<FileCreateModel>,
                   errorHandlingParameters: ErrorHandlingParameters)
    : RequestExecutor<FileCreateResponse> = createDefaultExecutorFor(
            fileCreateRequestFactory.create(repositoryName, files, errorHandlingParameters))

}
