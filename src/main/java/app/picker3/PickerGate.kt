/*
 * Checks a key for support and offers a release call.
 */
package app.picker3

interface PickerGate {
    fun isSupported(key: String): Boolean
    fun release()
}
