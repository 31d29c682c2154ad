/*
 * Single callback for objects that react to a back press.
 */
package app.share.ui

interface BackPressListener {
    fun onBackPressed()
}
