/*
 * Single-method listener that TapGestureListener notifies when a tap is confirmed.
 */
package app.slideshow.instant

interface TapCallback {
    fun onTap()
}
