/*
 * Callbacks for choosing a theme by position and toggling an overlay.
 */
package app.themes

interface ThemesListener {
    fun onThemeSelected(position: Int)

    fun setOverlayVisible(visible: Boolean)
}
