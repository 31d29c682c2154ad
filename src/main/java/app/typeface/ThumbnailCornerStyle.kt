package app.typeface

/**
 * Corner style of the thumbnails, set from the UI preferences: the corner radius in pixels and
 * whether the corners are drawn rounded.
 */
object ThumbnailCornerStyle {
    @JvmStatic
    var radius: Float = 0f

    @JvmStatic
    var rounded: Boolean = false
}
