/*
 * Single-method callback that reports an option change as an enabled flag.
 */
package selvetro

interface PrintOptionsListener {
    fun onOptionChanged(enabled: Boolean)
}
