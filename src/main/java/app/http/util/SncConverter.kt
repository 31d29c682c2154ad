/*
 * Wraps URL decoding and integer parsing so that bad input returns a fallback instead of throwing.
 */
package app.http.util

import com.minonia.android.util.Logger
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class SncConverter(private val log: Logger) {

    private val charset = "UTF-8"

    fun decodeUrl(url: String?): String? {
        var str = url
        if (str != null) {
            try {
                // Malformed escapes such as "%zz" throw IllegalArgumentException, which is
                // ignored, so the undecoded input is returned.
                str = URLDecoder.decode(str, charset)
            } catch (e: UnsupportedEncodingException) {
                log.d("SncConverter", "[decodeUrl] %s", e.message)
            } catch (e: IllegalArgumentException) {
                // other exception occurs, do nothing
            }

        }
        return str
    }

    /**
     * Null, "abc" or an out-of-range "99999999999" all return 0.
     */
    fun parseIntOrZero(str: String?): Int {
        return if (str != null) {
            try {
                str.toInt()
            } catch (e: NumberFormatException) {
                0
            }

        } else 0

    }
}
