/*
 * Sends a single file-create request covering every file in a batch, retrying while the result is
 * a network error whose DV error code is 2310. The repository name comes from the batch's first
 * item, and the retry limit comes from dvtConfigurable. The lazy properties read the batch and the
 * configuration on first use, during execute. Once the limit is reached, the call throws a
 * DvtException instead of returning a response.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils

import app.batch.FileBatch
import app.dvt.upload.FileCreateModelBuilder
import com.minonia.mobilecomponents.android.ixvavio.apis.IxvaVioBrowser
import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.response.Response
import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.response.exceptions.impl.DvException
import com.minonia.mobilecomponents.android.ixvavio.apis.file.create.parameters.ErrorHandlingParameters
import com.minonia.mobilecomponents.android.ixvavio.apis.file.create.response.FileCreateResponse
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import brabefen.DvtUserApi

class BatchFileCreateExecutor(
    private val batch: FileBatch,
    private val fileCreateModelMapper: FileCreateModelBuilder,
    private val ixvaVioBrowser: IxvaVioBrowser,
    private val dvtConfigurable: DvtUserApi,
) {

    interface Factory {
        fun create(batch: FileBatch): BatchFileCreateExecutor
    }

    private data class RepositoryParams(
        val name: String,
        val type: String?
    )

    /**
     * Compared against the retry iteration. For example, a value of 2 allows requests at
     * iterations 0, 1 and 2, then throws at iteration 2, so at most 3 requests are made.
     */
    private val maxFolderCreationAttempts by lazy { dvtConfigurable.currentOffset }

    private val filesMetadata by lazy { batch.files }

    /**
     * Only the first item's repoQuery is used for the whole batch. An empty batch makes first()
     * throw.
     */
    private val repositoryParams by lazy {
        filesMetadata.first().repoQuery.let { param -> RepositoryParams(name = param.name, type = param.type) }
    }

    /**
     * The trailing lambda writes the repository name and type back to dvtConfigurable when
     * ErrorHandlingParameters invokes it.
     */
    private val errorHandlingParameters by lazy {
        ErrorHandlingParameters(
            dvtConfigurable.errorCount,
            dvtConfigurable.activeCount.toLong(),
            dvtConfigurable.pendingCount,
        ) {
            saveRepositoryQuery(repositoryParams.name, repositoryParams.type)
        }
    }

    private fun saveRepositoryQuery(name: String, type: String?) {
        dvtConfigurable.setRepositoryQuery(ItemRepositoryQuery().apply {
            this.name = name
            this.type = type
        })
    }

    @Throws(DvtException::class)
    private fun createFiles(retryIteration: Int): Response<FileCreateResponse> {
        // Models are rebuilt from the metadata on every attempt, including retries.
        val modelsToCreate = filesMetadata.map { fileItem ->
            fileCreateModelMapper.createModel(fileItem)
        }
        var response: Response<FileCreateResponse> = ixvaVioBrowser
            .file()
            .fileCreate(repositoryParams.name, modelsToCreate, errorHandlingParameters)
            .execute()

        // Successful responses and other error types are returned unchanged. Among network errors,
        // only those with DV error code 2310 lead to a retry.
        if (response is Response.NetworkError) {
            val fileCreateFailed = response
            val dvException: DvException? = fileCreateFailed.exception as? DvException
            // DV error 2310: the target folder is full, so retry until the attempt limit is reached.
            if (dvException?.dvErrorCode?.toString() == "2310") {
                if (retryIteration >= maxFolderCreationAttempts){
                    throw DvtException("err_cancel_queue", "createFinalize Hit max number of device folder creates => Cancel queue")
                } else {
                    // Before retrying, the configured batchSize is set from retryCount plus one.
                    dvtConfigurable.batchSize = dvtConfigurable.retryCount + 1
                    response = createFiles(retryIteration + 1)
                }
            }
        }

        return response
    }

    /**
     * Always starts at retry iteration 0.
     */
    @Throws(DvtException::class)
    fun execute(): Response<FileCreateResponse> {
        return createFiles(0)
    }
}
