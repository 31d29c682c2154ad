package app.analytics

/**
 * Action and category names of the space saver (DradaVo) analytics events.
 */
object AnalyticsEvents {
    const val ACTION_DRADAVO_SAVE_SPACE = "Save Space"
    const val ACTION_DRADAVO_HELP = "Help"
    const val CATEGORY_DRADAVO = "Space Saver"
}
