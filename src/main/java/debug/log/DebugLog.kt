/*
 * Provides static debug helpers. callerLocation and callerStackTrace read the current thread's
 * stack to name the calling frames. logValues renders values and arrays into one line logged at
 * info level. ROUTE_ATTRS holds two platform and three app attribute ids. The ItemsView overrides
 * are empty, so an instance ignores items and loading calls.
 */
package debug.log

import android.util.Log

import app.feature.settings.ItemsView

import com.minonia.pcloud.android.syncdrive.R

class DebugLog constructor() : ItemsView {

    companion object {

        val ROUTE_ATTRS: IntArray

        init {
            ROUTE_ATTRS = intArrayOf(
                android.R.attr.minWidth, android.R.attr.minHeight, R.attr.externalRouteEnabledDrawable, R.attr.externalRouteEnabledDrawableStatic, R.attr.mediaRouteButtonTint
            )
        }


        /**
         * Reads the frame at index 4 + offset and returns null when the stack has no such frame.
         * With a 10-frame stack, offset 5 reads index 9 and offset 6 returns null, which is what
         * ends the loop in callerStackTrace.
         */
        fun callerLocation(offset: Int): String? {
            val callStackStr = Thread.currentThread().stackTrace
            var ste: StackTraceElement? = null
            if (callStackStr != null && callStackStr.size > (4 + offset)) {
                ste = callStackStr[3 + 1 + offset]
            }
            return if (ste != null) {
                ste.className + "." + ste.methodName + " Line:" + ste.lineNumber
            } else null
        }

        /**
         * Walks outward from offset 1 and adds one line per frame until callerLocation runs off
         * the stack. If even offset 1 is out of range, the result is an empty string.
         */
        fun callerStackTrace(): String? {
            var i = 1
            val sb = StringBuilder()
            var callerInfo: String? = callerLocation(i)
            while (callerInfo != null) {
                sb.append(callerInfo).append('\n')
                i++
                callerInfo = callerLocation(i)
            }
            return sb.toString()
        }

        /**
         * Joins the text of each value with single spaces and logs once under the given tag.
         * Arrays print as "[a; b; ]" with a trailing separator, and a null value prints as "NULL".
         */
        fun logValues(tag: String?, vararg values: Any?) {
            var result = ""

            var first = true
            for (o: Any? in values) {
                var str: String = "NULL"
                if (o is FloatArray) {
                    str = "["
                    for (f: Float in o) {
                        str += f.toString() + "; "
                    }
                    str += "]"
                } else if (o is ByteArray) {
                    str = "["
                    val cs = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
                    for (b in o) {
                        var v = b.toInt()
                        // Bytes are signed, so adding 256 maps -1 to 255, which prints as 0xFF. A
                        // value of 10 prints as 0x0A.
                        if (v < 0) {
                            v += 256
                        }
                        str += "0x" + cs[v / 16 % 16] + cs[v % 16] + "; "
                    }
                    str += "]"
                } else if (o is Array<*> && o.isArrayOf<Byte>()) {
                    str = "["
                    val cs = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')
                    for (b in o) {
                        if (b == null) {
                            str += "null; "
                        } else {
                            var v = (b as Byte).toInt()
                            if (v < 0) {
                                v += 256
                            }
                            str += "0x" + cs[v / 16 % 16] + cs[v % 16] + "; "
                        }
                    }
                    str += "]"
                } else if (o is ShortArray) {
                    str = "["
                    for (s: Short in o) {
                        str += s.toString() + "; "
                    }
                    str += "]"
                } else if (o is IntArray) {
                    str = "["
                    for (i: Int in o) {
                        str += i.toString() + "; "
                    }
                    str += "]"
                } else if (o is DoubleArray) {
                    str = "["
                    for (d: Double in o) {
                        str += d.toString() + "; "
                    }
                    str += "]"
                } else if (o is Array<*>) {
                    str = "["
                    for (a: Any? in o) {
                        str += (if (a == null) "NULL" else a.toString()) + "; "
                    }
                    str += "]"
                } else if (o != null) {
                    str = o.toString()
                }

                // The first flag keeps a leading space off the joined line.
                result += (if (first) "" else " ") + str
                first = false
            }
            Log.i(tag, result)
        }
    }

    override fun setItems(items: List<app.cloud.items.CloudItem>) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun refresh() {
    }


}
