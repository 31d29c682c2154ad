/*
 * Reads HTTP header lines from a buffered source up to a blank line, with readHeaders and readLine
 * drawing on one shared size budget.
 */
package http.headers

import okhttp3.Headers
import okio.BufferedSource
import java.io.EOFException

class HeadersReader(private val source: BufferedSource) {
    // Number of bytes still allowed for lines read from the source.
    private var headerLimit = 262144L

    @Throws(EOFException::class)
    fun readHeaders(): Headers = Headers.Builder().run {
        while (true) {
            val line = source.readUtf8LineStrict(headerLimit)
            // Shrinks the shared budget, so a later line longer than what remains makes
            // readUtf8LineStrict throw EOFException.
            headerLimit -= line.length
            if (line.isEmpty()) {
                break
            }
            add(line)
        }
        build()
    }

    @Throws(EOFException::class)
    fun readLine(): String = source.run { readUtf8LineStrict(headerLimit).also { headerLimit -= it.length } }
}
