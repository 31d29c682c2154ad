package com.minonia.android.analytics.api.abtesting

/**
 * The screens that take part in A/B tests. [screen] is the name an A/B testing campaign gives in its
 * "abtesting_screen" attribute to say which screen it is for.
 */
enum class AbScreen(val screen: String) {
    SETTINGS("settings"),
    PHOTOS_VIDEOS_PROMO("photos_videos_promo")
}
