package app.state

import app.slideshow3.SlideShowTheme

/**
 * defThemeIndex is a position in themes; the adapter marks the row at that position as selected.
 */
interface ThemesView {
    /**
     * @param themes Set of themes to show
     * @param defThemeIndex Default theme
     */
    fun showThemes(themes: List<SlideShowTheme>, defThemeIndex: Int)

    /**
     * Marks theme selected by given index
     * @param defThemeIndex Index of the theme to select
     */
    fun selectTheme(defThemeIndex: Int)
}
