/*
 * Callback through which a view is asked to show its music controls.
 */
package app.provider5

interface SlideShowMusicView {
    fun showMusicView()
}
