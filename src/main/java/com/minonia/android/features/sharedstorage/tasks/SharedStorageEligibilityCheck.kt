/*
 * Asks a server whether the current user may opt in to shared storage and reports the answer, a
 * flag plus an optional error, to a caller's callback on the main dispatcher. isUserEligible reads
 * a token, builds the URL from the model and enqueues a Retrofit call from a coroutine on the
 * default dispatcher. The callback from getEligibilityCallback sends any result to invokeSuccess
 * or invokeFailure. A 401 may go through refreshAccessToken, which fetches a new token and reruns
 * the check with refreshing turned off, so a chain retries at most once. getThrowable turns
 * transport failures into error throwables with codes.
 */
package com.minonia.android.features.sharedstorage.tasks

import app.auth7.AccessTokenProvider
import app.concurrency.DispatcherProvider
import app.network4.HeaderedUrlApi
import com.minonia.android.features.sharedstorage.AuthHeadersProvider
import com.minonia.android.features.sharedstorage.network.ErrorThrowable
import com.minonia.android.features.sharedstorage.network.GasServerErrorThrowable
import sharedstorage.SharedStorageSncModel
import com.minonia.android.network.exceptions.OperationException
import com.minonia.android.util.Logger
import java.net.HttpURLConnection
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import okhttp3.ResponseBody

class SharedStorageEligibilityCheck(
    private val log: Logger,
    private val gasApiProvider: Provider<HeaderedUrlApi>,
    private val authorization: AuthHeadersProvider,
    private val pwaConfigurable: AccessTokenProvider,
    contextPool: DispatcherProvider
) : CoroutineScope {
    /**
     * Being the scope's context, the default dispatcher runs each bare launch, while every
     * completion is sent to mainDispatcher on purpose.
     */
    private val dispatcher = contextPool.defaultDispatcher
    private val mainDispatcher = contextPool.mainDispatcher
    override val coroutineContext: CoroutineContext
        get() = dispatcher

    companion object {
        private const val TAG = "SharedStorageEligibilityCheck"
        private const val UNAUTHORIZED = 401
        /**
         * These three codes lie outside the HTTP status range and only tag failures built in
         * getThrowable.
         */
        private const val ERROR_TIMEOUT = 600
        private const val ERROR_CONNECTION_RETRY = 601
        private const val ERROR_UNKNOWN = 666
    }

    /**
     * Returns before completion runs, because the callback is only launched on the main
     * dispatcher; callers must not expect it to run inline.
     */
    fun invokeFailure(
        completion: (eligible: Boolean, error: Throwable?) -> Unit,
        t: Throwable?
    ) {
        log.e(TAG, "invokeFailure()", t)
        launch(mainDispatcher) {
            completion(false, t)
        }
    }

    fun invokeSuccess(completion: (eligible: Boolean, error: Throwable?) -> Unit) {
        log.d(TAG, "invokeSuccess()")
        launch(mainDispatcher) {
            completion(true, null)
        }
    }

    /**
     * This method determines if a user is eligible for opting in for shared storage based on their record state in gas.
     *
     * @param sharedStorageModel The parsed shared storage model whose config contains the `eligibilityUrl` to contact.
     * @param canRefreshToken Whether a 401 may fetch a new token and run the check again.
     * @param completion the general completion - Method yields on the main dispatcher.
     */
    @JvmOverloads
    fun isUserEligible(
        sharedStorageModel: SharedStorageSncModel?,
        canRefreshToken: Boolean = true,
        completion: (eligible: Boolean, error: Throwable?) -> Unit
    ) {
        log.d(
            TAG,
            "isUserEligible(), sharedStorageSncModel: %s", sharedStorageModel
        )
        // A null or blank token makes no request and fails at once with a 404
        // GasServerErrorThrowable.
        pwaConfigurable.getToken().let { lcid ->
            if (!lcid.isNullOrBlank()) {
                launch {
                    val gasApi = gasApiProvider.get()
                    val eligibilityUrl = sharedStorageModel?.eligibilityUrl?.let {
                        if (it.endsWith("/")) {
                            it
                        } else {
                            "$it/"
                        }
                    }
                    // fetch gives a Retrofit Call; enqueue runs it off this coroutine and later
                    // calls the callback with the outcome.
                    gasApi.fetch(
                        url = "${eligibilityUrl}api/group/$lcid/eligibility/owner",
                        headerMap = authorization.headers
                    )
                        .run {
                            enqueue(sharedStorageModel.getEligibilityCallback(canRefreshToken, completion))
                        }
                }
            } else {
                log.d(TAG, "isUserEligible(), skipped - lcid is null or blank")
                invokeFailure(
                    completion = completion,
                    t = GasServerErrorThrowable(HttpURLConnection.HTTP_NOT_FOUND)
                )
            }
        }
    }

    /**
     * Built as an extension on the nullable model so that a retry can pass the same model back
     * through this@getEligibilityCallback.
     */
    private fun SharedStorageSncModel?.getEligibilityCallback(
        canRefreshToken: Boolean,
        completion: (eligible: Boolean, error: Throwable?) -> Unit
    ) = object : Callback<ResponseBody> {

        override fun onResponse(
            call: Call<ResponseBody>,
            response: Response<ResponseBody>
        ) {
            log.d(
                TAG,
                "getEligibilityCallback().onResponse(%s, %s)", call, response
            )
            log.d(
                TAG,
                "getEligibilityCallback().onResponse(): %d:%s, isSuccessful: %b", response.code(),
                response.message(), response.isSuccessful
            )
            // Any 2xx code counts as eligible; the response body is never read.
            if (response.isSuccessful) {
                invokeSuccess(completion)
            } else {
                val errorThrowable = GasServerErrorThrowable(response)
                log.e(TAG, "getEligibilityCallback() errorThrowable, %s", errorThrowable)
                //Token has expired, generate a new token and retry
                if (canRefreshToken && errorThrowable.errorCode == UNAUTHORIZED) {
                    // A 401 fetches a new token and then reruns the whole check once, which reads
                    // the token again for the URL. A second 401 is a failure.
                    refreshAccessToken(this@getEligibilityCallback, completion)
                } else {
                    invokeFailure(completion, errorThrowable)
                }
            }
        }

        // Reached when no HTTP response arrived, for example on I/O errors; the throwable is
        // mapped before it reaches the caller.
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            log.e(TAG, "getEligibilityCallback().onFailure(), %s", t, call)
            invokeFailure(completion, t.getThrowable())
        }
    }

    /**
     * An OperationException cause becomes an ErrorThrowable that carries its code and wraps this.
     * Otherwise the message decides: "Read timeout" gives 600, text with "ConnectionRetryCount"
     * gives 601, and any other message or a null throwable gives 666. The match is case-sensitive,
     * so "Timeout" falls through to 666.
     */
    fun Throwable?.getThrowable(): Throwable {
        log.e(TAG, "getThrowable()", this)
        return when {
            this != null && this.cause is OperationException -> {
                ErrorThrowable((this.cause as OperationException).code, this)
            }
            else -> {
                this?.message?.let {
                    when {
                        // The request timed out
                        it.contains("timeout") -> GasServerErrorThrowable(
                            errorCode = ERROR_TIMEOUT
                        )
                        // The connection retries were exhausted
                        it.contains("ConnectionRetryCount") -> GasServerErrorThrowable(
                            errorCode = ERROR_CONNECTION_RETRY
                        )
                        else -> null
                    }
                } ?: GasServerErrorThrowable(
                    errorCode = ERROR_UNKNOWN
                )
            }
        }
    }

    /**
     * The rerun passes false for canRefreshToken, so a second 401 fails instead of looping. When
     * the token comes back empty with no error, getThrowable gets null and reports code 666.
     */
    fun refreshAccessToken(
        sharedStorageModel: SharedStorageSncModel?,
        completion: (eligible: Boolean, error: Throwable?) -> Unit
    ) {
        //Token has expired, generate a new token and retry
        pwaConfigurable.fetchToken { token, error ->
            if (token.isNullOrEmpty() || error != null) {
                invokeFailure(
                    completion = completion,
                    t = error.getThrowable()
                )
            } else {
                isUserEligible(sharedStorageModel, false, completion)
            }
        }
    }
}
