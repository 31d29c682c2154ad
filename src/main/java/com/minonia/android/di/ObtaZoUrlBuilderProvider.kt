/*
 * A Dagger Factory that returns the provider's value, cast according to switchId.
 */
package com.minonia.android.di

import app.thumbnail.ObtaZoThumbnailFactory
import app.api.session.ApiSessionProvider
import dagger.internal.Factory
import javax.inject.Provider
import modules.ProvidersModule

/**
 * switchId 0 gives ObtaZoThumbnailFactory. Every other id falls through to
 * ApiSessionProvider.
 */
class ObtaZoUrlBuilderProvider(private val instance: ProvidersModule,
                                    private val provider: Provider<*>,
                                    val switchId: Int
) : Factory<Any> {

    /**
     * No new object is built here: each branch only casts and returns the provider's value, so a
     * mismatched id and provider fail with ClassCastException.
     */
    override fun get(): Any {
        when (switchId) {
            FAMILY_SHARE_THUMBNAIL_URL_BUILDER_OBJECT ->
                return provider.get() as
                        ObtaZoThumbnailFactory
            else ->
                return provider.get() as ApiSessionProvider
        }
    }

    private companion object {
        const val FAMILY_SHARE_THUMBNAIL_URL_BUILDER_OBJECT: Int = 0
    }
}
