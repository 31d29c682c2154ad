/*
 * Declares screen tracking and a variant lookup keyed by screen and attribute, with a
 * caller-supplied fallback.
 */
package app.analytics5

import com.minonia.android.analytics.api.abtesting.AbAttribute
import com.minonia.android.analytics.api.abtesting.AbScreen

interface AbTestProvider {
    fun trackScreen(screen: AbScreen)
    fun getVariant(screen: AbScreen, attribute: AbAttribute, defaultValue: String): String
}
