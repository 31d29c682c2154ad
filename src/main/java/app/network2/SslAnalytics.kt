/*
 * Builds and sends app-error analytics events for SSL failures. Both reports use the same
 * localized title and message, and each carries a numeric error code; the pin-mismatch report also
 * adds the host domain and a shortened version of the exception text. The exception text is
 * condensed by keeping only a short prefix of each pin hash, or by truncating it, before it is
 * sent.
 */
package app.network2

import android.content.Context
import app.analytics5.AnalyticsService
import com.minonia.android.util.Logger
import com.minonia.pcloud.android.syncdrive.R
import okhttp3.Request

private const val TAG = "SslAnalytics"
/**
 * Marks each pin hash in the exception text; only the 10 characters that follow it are kept.
 */
private const val SSL_PEER_UNVERIFIED_SPLIT_LABEL = "sha256/"
private const val SSL_HANDSHAKE_FAILURE_ERROR = 54
private const val SSL_PEER_UNVERIFIED_FAILURE = 56

class SslAnalytics constructor(private val context: Context,
                               private val log: Logger, private val analyticsService: AnalyticsService) {
    /**
     * Sends a single event that carries the title, the message and the handshake code, with no
     * host or exception details.
     */
    fun reportSslHandshakeFailure() {
        val extendedMap = analyticsService.buildAppErrorMap(context.getString(R.string.ssl_error_title),
                context.getString(R.string.ssl_error_msg),
                SSL_HANDSHAKE_FAILURE_ERROR)
        analyticsService.sendEvent(R.string.event_app_error, extendedMap)
    }

    @Suppress("MagicNumber")
    fun reportPinMismatch(exceptionDetails: String?, response: Request?) {
        if (null != exceptionDetails && null != response) {
            var errorMessage: String?
            val hostDomain = response.url.host
            val extendedMap = analyticsService.buildAppErrorMap(context.getString(R.string.ssl_error_title),
                    context.getString(R.string.ssl_error_msg),
                    SSL_PEER_UNVERIFIED_FAILURE)
            extendedMap["Host Domain"] = hostDomain
            val stringBuilder = StringBuilder()
            if (exceptionDetails.contains(SSL_PEER_UNVERIFIED_SPLIT_LABEL)) {
                // Split into lines, so that lines holding a pin and other lines can be handled
                // separately below.
                var exceptionLineSplits: List<String> = exceptionDetails.split("\n".toRegex())
                if (exceptionLineSplits.isNotEmpty()) {
                    // Drop trailing empty lines
                    val listIterator = exceptionLineSplits.listIterator(exceptionLineSplits.size)
                    var trimmedSplits: List<String> = emptyList()
                    // Walks backward to the last non-empty line, where nextIndex() equals that
                    // line's index; for example, ["a","b",""] gives index 1 and take(2), which
                    // keeps ["a","b"]. If every line is empty, the result is an empty list.
                    while (listIterator.hasPrevious()) {
                        if (!listIterator.previous().isEmpty()) {
                            trimmedSplits = exceptionLineSplits.take(listIterator.nextIndex() + 1)
                            break
                        }
                    }
                    exceptionLineSplits = trimmedSplits
                }
                for (exceptionLine in exceptionLineSplits) {
                    if (exceptionLine.contains(SSL_PEER_UNVERIFIED_SPLIT_LABEL)) {
                        try {
                            log.debug(TAG, "exceptionLine : %s ", exceptionLine)
                            val start = exceptionLine.indexOf(SSL_PEER_UNVERIFIED_SPLIT_LABEL) + SSL_PEER_UNVERIFIED_SPLIT_LABEL.length
                            // For the line "x sha256/ABCDEFGHIJKL", start is 9 and end is 19; the
                            // length of 21 exceeds 19, so "ABCDEFGHIJ;" is appended.
                            val end = start + 10
                            if (exceptionLine.length > end) {
                                stringBuilder.append(exceptionLine, start, end).append(";")
                            } else {
                                // Lines that are too short to hold 10 characters after the label
                                // are appended whole, followed by " ;".
                                stringBuilder.append(exceptionLine).append(" ").append(";")
                                log.debug(TAG, " some thing wrong with pin length : $stringBuilder")
                            }
                        } catch (e: Exception) {
                            log.error(TAG, " some thing wrong with extracting pin : %s ", e)
                        }

                    } else {
                        // Lines without a pin are kept in full, separated by spaces.
                        stringBuilder.append(exceptionLine).append(" ")
                    }
                }
                errorMessage = stringBuilder.toString()
            } else if (exceptionDetails.length > 255) {
                // Text without a pin that is longer than 255 characters becomes "host : " followed
                // by its first 255 characters.
                errorMessage = stringBuilder.append(hostDomain).append(" : ").append(exceptionDetails, 0, 255).toString()
            } else {
                errorMessage = exceptionDetails
                log.error(TAG, "returning errormessage %s", errorMessage)
            }
            // Whichever of the three branches ran, its result is stored under this key before
            // sending.
            extendedMap["Exception Details"] = errorMessage
            analyticsService.sendEvent(R.string.event_app_error, extendedMap)
        }
    }

}
