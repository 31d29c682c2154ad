/*
 * Value type for one slideshow theme, holding its key, display name and URL.
 */
package app.slideshow3

data class SlideShowTheme(
    val key: String,
    val name: String,
    val url: String
)
