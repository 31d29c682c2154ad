package com.minonia.android.analytics.service.localytics

import app.analytics5.AbTestProvider
import com.localytics.androidx.Localytics
import com.minonia.android.analytics.api.abtesting.AbAttribute
import com.minonia.android.analytics.api.abtesting.AbScreen

/**
 * Reads per-screen campaign data from abTestingStore on every call; nothing is cached here, so
 * results follow the store's current contents.
 */
class LocalyticsAbTestingProvider(private val abTestingStore: AbTestingStore) : AbTestProvider {

    /**
     * Passes the campaign stored for the given screen to Localytics.
     *
     * @param screenKey The screen key containing the screen identifier
     */
    override fun trackScreen(screenKey: AbScreen) {
        val screen = screenKey.screen
        // A screen with no stored details or no campaign is skipped silently, and Localytics is
        // not called.
        abTestingStore.getScreenDetails(screen)?.campaign?.let {
            Localytics.tagImpression(it, Localytics.ImpressionType.CLICK)
        }
    }

    /**
     * Retrieves an A/B testing variant attribute value for a specific screen and attribute.
     *
     * @param screenKey The screen key containing the screen identifier
     * @param attributeKey The attribute key containing the attribute name to retrieve
     * @param defaultValue The default value to return if the attribute is not found or empty
     * @return The variant attribute value if found and not empty, otherwise the default value
     */
    override fun getVariant(screenKey: AbScreen, attributeKey: AbAttribute, defaultValue: String): String {
        val screen = screenKey.screen
        val attribute = attributeKey.attribute
        val value= abTestingStore.getScreenDetails(screen)?.campaign?.attributes?.get(attribute)
        // An empty string counts as missing, so a variant stored as "" still yields defaultValue.
        return if (value.isNullOrEmpty()) {
            defaultValue
        } else {
            value
        }
    }
}
