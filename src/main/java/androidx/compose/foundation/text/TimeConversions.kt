package androidx.compose.foundation.text

import java.util.concurrent.TimeUnit

/** This duration, given in [from] units, converted to [to] units. */
fun Long.f(from: TimeUnit, to: TimeUnit): Long = to.convert(this, from)

/** Converts whole durations between time units. */
object t {

    /** [value] in [from] units, converted to [to] units. */
    @JvmStatic
    fun e(value: Int, from: TimeUnit, to: TimeUnit): Long = to.convert(value.toLong(), from)
}
