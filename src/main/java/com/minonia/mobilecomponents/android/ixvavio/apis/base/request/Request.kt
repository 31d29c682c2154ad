/*
 * Describes one HTTP call: its method, path, optional body, headers and how a successful response
 * becomes T. Failures reach handleError, which sends local errors to handleLocalError and network
 * errors to the strategy registered for the error's code, or else to handleNetworkErrorFallback.
 * Strategies are added through addNetworkErrorStrategy, at most one per code, and only those
 * present when handleError runs take part. convertNetworkErrorResponse turns an error body into a
 * DvError when it parses as XML Errors, and otherwise into an UnknownNetworkError.
 */
package com.minonia.mobilecomponents.android.ixvavio.apis.base.request

import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.body.Body
import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.errors.base.NetworkErrorStrategy
import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.errors.data.ErrorResolution
import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.errors.data.RequestPreResult
import com.minonia.mobilecomponents.android.ixvavio.apis.base.request.response.exceptions.impl.DvException
import com.minonia.mobilecomponents.android.ixvavio.helpers.XmlResponseBodyConverter
import com.minonia.mobilecomponents.android.ixvavio.model.dv.job.Errors
import okhttp3.ResponseBody
import org.simpleframework.xml.core.Persister

@Suppress("unused")
public abstract class Request<T> {

    public enum class Type {
        GET,
        POST
    }

    companion object {
        /**
         * One converter backed by a Simple XML Persister is shared by all Request instances and
         * built on first use.
         */
        private val xmlResponseConverter: XmlResponseBodyConverter by lazy {
            XmlResponseBodyConverter(Persister())
        }
    }

    /**
     * Keyed by network error code; addNetworkErrorStrategy rejects duplicate keys, so each code
     * maps to exactly one strategy.
     */
    private val networkErrorStrategies: MutableMap<Int, NetworkErrorStrategy> = mutableMapOf()
    internal val xmlResponseBodyConverter: XmlResponseBodyConverter get() = xmlResponseConverter
    public open val headers: Map<String, String> = mutableMapOf()

    public abstract val type: Type
    public abstract fun getUrlPath(): String
    public abstract fun getBody(): Body?
    public abstract fun convertResponse(requestCode: Int, response: ResponseBody): T?

    protected open fun getDefaultErrorMessage(): String = "Unknown Error"

    public open fun convertNetworkErrorResponse(responseCode: Int, response: ResponseBody?): RequestPreResult.NetworkError {
        val result = if (response == null) {
            RequestPreResult.UnknownNetworkError(
                code = responseCode,
                message = getDefaultErrorMessage()
            )
        } else {
            var bodyText: String? = null
            try {
                // string() consumes the body stream, so the text is kept and rewrapped for parsing
                // and reused as the failure message.
                bodyText = response.string()
                val dvError = xmlResponseBodyConverter.convert(
                    ResponseBody.create(response.contentType(), bodyText),
                    Errors::class.java
                )

                RequestPreResult.DvError(
                    code = responseCode,
                    exception = DvException(
                        dvErrorCode = dvError.code.toInt(),
                        errorMessage = dvError.message
                    )
                )
            } catch (ex: Exception) {
                // Any failure while reading or parsing ends here; the raw body text becomes the
                // message if it was read, else the default message.
                RequestPreResult.UnknownNetworkError(
                    code = responseCode,
                    message = bodyText ?: getDefaultErrorMessage(),
                    e = ex
                )
            }
        }

        return result
    }

    public fun addNetworkErrorStrategy(strategy: NetworkErrorStrategy) {
        val networkErrorCode = strategy.getNetworkErrorCode()
        if (this.networkErrorStrategies.containsKey(networkErrorCode)) {
            // A second strategy for the same code throws instead of replacing the first.
            throw IllegalArgumentException(
                "There's an existing network error strategy handling the error code: '$networkErrorCode' -> ${networkErrorStrategies[networkErrorCode]}"
            )
        } else {
            this.networkErrorStrategies[networkErrorCode] = strategy
        }
    }

    /**
     * Any error that is neither local nor network throws IllegalArgumentException.
     */
    public fun handleError(error: RequestPreResult.Error, responseCode: Int): ErrorResolution = when (error) {
        is RequestPreResult.LocalError -> handleLocalError(error, responseCode)
        is RequestPreResult.NetworkError -> handleNetworkError(error, responseCode)
        else -> throw IllegalArgumentException()
    }

    protected open fun handleLocalError(error: RequestPreResult.LocalError, responseCode: Int): ErrorResolution {
        return ErrorResolution.ReturnLocalError(error.exception)
    }

    private fun handleNetworkError(error: RequestPreResult.NetworkError, responseCode: Int): ErrorResolution {
        // The lookup uses error.code, not responseCode; when no strategy is registered for that
        // code, the fallback decides.
        return this.networkErrorStrategies[error.code]?.handleError(error, responseCode)
            ?: handleNetworkErrorFallback(error)
    }

    /**
     * Override to change the default, which passes the error's code and exception through
     * unchanged.
     */
    protected open fun handleNetworkErrorFallback(error: RequestPreResult.NetworkError): ErrorResolution {
        return ErrorResolution.ReturnNetworkError(error.code, error.exception)
    }
}
