/*
 * A Dagger Factory that returns the one provider's value, cast to the type chosen by switchId.
 */
package com.minonia.android.di

import com.minonia.android.features.obtazo.ObtaZoSyncManager
import notification.UiModelNotificationHelper
import dagger.internal.Factory
import javax.inject.Provider
import modules.ProvidersModule

/**
 * switchId 0 gives ObtaZoSyncManager. Every other id falls through to
 * UiModelNotificationHelper.
 */
class ObtaZoSyncProvider(
    private val instance: ProvidersModule,
    private val provider: Provider<*>,
    val switchId: Int
): Factory<Any> {

    /**
     * The provider is the same for every id, so a switchId that does not match what it supplies
     * fails at the cast.
     */
    override fun get(): Any {
        when (switchId) {
            FAMILY_SHARE_SYNC_MANAGER_OBJECT ->
                return provider.get() as ObtaZoSyncManager
            else ->
                return provider.get() as UiModelNotificationHelper
        }
    }

    private companion object {
        const val FAMILY_SHARE_SYNC_MANAGER_OBJECT: Int = 0
    }
}
