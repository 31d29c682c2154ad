/*
 * Pairs a status code with an optional message. Equality uses statusCode only.
 */
package app.slideshow.model

data class SlideShowResponseHolder(
    val statusCode: Int
) {
    var message: String? = null
}
