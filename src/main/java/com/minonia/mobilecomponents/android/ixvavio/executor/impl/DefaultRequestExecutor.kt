/*
 * Runs a Request over OkHttp and turns the outcome into a Response, retrying when the request's
 * own error handler asks for it. execute builds the OkHttp request once from the request's path,
 * type, body and headers. doExecute then runs it through runRequest and buildResponse, which hand
 * the HTTP result to the request's converters. On failure, request.handleError picks a resolution:
 * a Retry recurses with a higher count up to a global cap, and other resolutions become Response
 * errors.
 */
package com.minonia.mobilecomponents.android.ixvavio.executor.impl

import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.Request
import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.errors.data.ErrorResolution
import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.errors.data.RequestPreResult
import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.response.Response
import com.minonia.mobilecomponents.android.ixvavio.executor.RequestExecutor
import com.minonia.mobilecomponents.android.ixvavio.model.network.DvConnectivity
import app.retrofit.Logger
import okhttp3.Request as OkHttpRequest
import okhttp3.Response as HttpResponse

internal class DefaultRequestExecutor<T : Any>(
    request: Request<T>,
    private val connectivity: DvConnectivity,
    private val logger: Logger,
) : RequestExecutor<T>(request) {
    /**
     * Fetched from connectivity on first use, so building the executor does not create a client.
     */
    private val okHttpClient by lazy { connectivity.getDvOkHttpClient() }

    @Suppress("ReturnCount")
    private fun doExecute(okHttpRequest: OkHttpRequest, retry: Int = 0): Response<T> {
        val preResult: RequestPreResult = runRequest(okHttpRequest)

        if (preResult is RequestPreResult.Success) {
            return createSuccessResponse(preResult)
        }

        // Any non-Success pre-result is treated as an Error subtype here.
        val error = preResult as RequestPreResult.Error

        // The request decides per error and attempt number whether to retry, and how long to wait
        // first.
        val errorResolution = request.handleError(error, retry)

        if (errorResolution is ErrorResolution.Retry) {
            // With the cap of 5, retries happen at counts 0 to 4, so at most six attempts run; a
            // Retry at count 5 ends here.
            if (hasNotReachedGlobalMaxRetries(retry)) {
                waitBeforeRetryingIfNeeded(errorResolution.waitMillis)
                return doExecute(okHttpRequest, retry + 1)
            }
            // Once the cap is hit, the raw error is returned instead of what the resolution asked
            // for.
            return convertPreErrorToResponseError(error)
        }

        return convertErrorResolutionToResponseError(errorResolution)
    }

    private fun runRequest(okHttpRequest: OkHttpRequest): RequestPreResult {
        // Declared outside try so finally can close it; buildResponse runs before the close, so
        // converters must read the body inside it.
        var httpResponse: HttpResponse? = null
        return try {
            httpResponse = okHttpClient.newCall(okHttpRequest).execute()
            buildResponse(httpResponse)
        } catch (ex: Exception) {
            logger.error(LOG_TAG, "Exception when making request", ex)
            RequestPreResult.LocalError(ex)
        } finally {
            httpResponse?.close()
        }
    }

    override fun execute(): Response<T> {
        val okHttpRequest = buildOkhttpRequest()
        return doExecute(okHttpRequest)
    }

    private fun hasNotReachedGlobalMaxRetries(retry: Int) =
        retry < GLOBAL_MAX_AMOUNT_OF_RETRIES

    /**
     * Zero or negative waits retry immediately; Thread.sleep blocks the calling thread for the
     * wait.
     */
    private fun waitBeforeRetryingIfNeeded(value: Long) {
        if (value > 0) {
            threadSleep(value)
        }
    }

    private fun convertPreErrorToResponseError(error: RequestPreResult.Error): Response.Error<T> =
        when (error) {
            is RequestPreResult.LocalError -> Response.LocalError(error.exception)
            is RequestPreResult.NetworkError -> Response.NetworkError(error.code, error.exception)

            else -> throw IllegalArgumentException()
        }

    private fun convertErrorResolutionToResponseError(errorResolution: ErrorResolution): Response.Error<T> =
        when (errorResolution) {
            is ErrorResolution.ReturnLocalError -> Response.LocalError(errorResolution.exception)
            is ErrorResolution.ReturnNetworkError ->
                Response.NetworkError(errorResolution.code, errorResolution.exception)

            else -> throw IllegalArgumentException()
        }

    @Suppress("UNCHECKED_CAST")
    private fun createSuccessResponse(preResult: RequestPreResult.Success): Response<T> =
        Response.Success(preResult.code, preResult.value as T)

    private fun buildOkhttpRequest(): OkHttpRequest {
        val builder = createOkHttpRequestBuilder().apply {
            url(getUrl(request.getUrlPath()))

            // Only POST gets an explicit method and body; every other type keeps the builder's
            // default GET.
            if (request.type in arrayOf(Request.Type.POST)) {
                method(request.type.name, request.getBody()?.get())
            }
        }

        addHeaders(builder)

        return builder.build()
    }

    private fun getUrl(urlPath: String): String =
        "${connectivity.getApiBaseUrl()}/$urlPath".replace(sequentialSlashRegex, "/")

    private fun addHeaders(builder: OkHttpRequest.Builder): OkHttpRequest.Builder =
        builder.apply {
            request.headers.forEach { (k, v) ->
                addHeader(k, v)
            }
        }

    private fun buildResponse(httpResponse: HttpResponse): RequestPreResult {
        val code = httpResponse.code
        return if (httpResponse.isSuccessful) {
            // A successful code with no body, or a converter returning null, throws here and is
            // caught in runRequest.
            RequestPreResult.Success(code, request.convertResponse(code, httpResponse.body!!)!!)
        } else {
            // Error responses are converted by the request itself, which may receive a null body.
            request.convertNetworkErrorResponse(code, httpResponse.body)
        }
    }

    internal fun threadSleep(value: Long) {
        Thread.sleep(value)
    }

    internal fun createOkHttpRequestBuilder() = OkHttpRequest.Builder()

    private companion object {
        private const val GLOBAL_MAX_AMOUNT_OF_RETRIES = 5

        // Collapses repeated slashes, except the ones following a scheme's colon
        private val sequentialSlashRegex = Regex("(?<!:)\\/{2,}")
        private val LOG_TAG = DefaultRequestExecutor::class.simpleName
    }
}
