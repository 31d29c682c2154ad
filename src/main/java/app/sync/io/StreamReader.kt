package app.sync.io

import com.minonia.android.util.ClockProvider
import com.minonia.android.util.Logger
import com.minonia.android.util.StreamUtils
import java.io.InputStream

/**
 * Abstract class for items which can read from an InputStream.
 */
abstract class StreamReader(
        protected val converter: ClockProvider,
        protected val log: Logger,
        protected val stream: InputStream?
) {

    fun close() {
        // A null stream means there is nothing to release, so close does nothing.
        if (stream != null) {
            StreamUtils.close(stream)
        }
    }
}
