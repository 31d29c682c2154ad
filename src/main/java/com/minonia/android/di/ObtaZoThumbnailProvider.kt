/*
 * A Dagger Factory that returns the provider's value as a ConfigurableThumbnailGenerator for
 * switchId 0 and as an ActivityHelper for any other id.
 */
package com.minonia.android.di

import com.bridato.syncdrive.android.ui.gui.activities.ActivityHelper
import app.thumbnail.ConfigurableThumbnailGenerator
import dagger.internal.Factory
import javax.inject.Provider
import modules.ProvidersModule

class ObtaZoThumbnailProvider(
    private val instance: ProvidersModule,
    private val provider: Provider<*>,
    val switchId: Int
) : Factory<Any> {

    override fun get(): Any {
        when (switchId) {
            FAMILY_SHARE_THUMBNAIL_SERVICE_OBJECT ->
                return provider.get() as ConfigurableThumbnailGenerator
            else ->
                return provider.get() as ActivityHelper
        }
    }

    private companion object {
        /**
         * Only 0 is named; every other value, negative ones included, takes the ActivityHelper
         * branch.
         */
        const val FAMILY_SHARE_THUMBNAIL_SERVICE_OBJECT: Int = 0
    }
}
