/*
 * A Dagger Factory that returns the provider's PrintServiceNabDataSource for switchId 0. For any
 * other id it passes the module and the provider's Resources to provideUnknownTimelineDate, which
 * returns the unknown_timeline_date_text string.
 */
package com.minonia.android.di

import android.content.res.Resources
import com.minonia.android.features.printservice.sdk.PrintServiceNabDataSource
import com.minonia.pcloud.android.syncdrive.R
import dagger.internal.Factory
import javax.inject.Provider
import modules.ProvidersModule

class PrintServiceConfigProvider(
    private val instance: ProvidersModule,
    private val provider: Provider<*>,
    val switchId: Int
) : Factory<Any> {

    override fun get(): Any? {
        when (switchId) {
            PRINT_SERVICE_NAB_FIRST_SYNC_PREF_MANAGER ->
                return provider.get() as
                        PrintServiceNabDataSource
            else ->
                return provideUnknownTimelineDate(instance, provider.get() as Resources)
        }
    }

    companion object {
        private const val PRINT_SERVICE_NAB_FIRST_SYNC_PREF_MANAGER:Int = 0

        @JvmStatic
        fun provideUnknownTimelineDate(module: ProvidersModule, resources: Resources): String {
            return resources.getString(R.string.unknown_timeline_date_text)
        }
    }

}
