/*
 * Serves one of four dependencies by caseIndex from a single provider. Indexes 0 to 2 expect an
 * AppModule and pass their result through requireNonNull; index 0 returns a string read from
 * Resources rather than the provider's object. Every other index expects a ProvidersModule and
 * returns a SelteVexDeepLinkHandler with no null check.
 */
package com.minonia.android.di

import com.bridato.syncdrive.android.ui.application.AppModule

import com.minonia.pcloud.android.syncdrive.R
import dagger.internal.Factory
import modules.ProvidersModule
import javax.inject.Provider
import java.util.Objects

class SwitchingModuleProvider(
    private val module: Any,
    private val provider: Provider<*>,
    val caseIndex: Int
) : Factory<Any> {
    override fun get(): Any? {
        return when (caseIndex) {
            0 -> {
                module as AppModule
                val `instance` = provider.get() as android.content.res.Resources
                // The resource id is fixed, so the returned text changes only with the resources'
                // current configuration, such as locale.
                Objects.requireNonNull(
                    `instance`.getString(R.string.event_attribute_stories_sdk_name),
                    "Cannot return null from a non-@Nullable @Provides method"
                )
            }
            1 -> {
                module as AppModule
                val `instance` = provider.get() as com.bridato.syncdrive.android.model.util.DefaultFileStreamOpener?
                Objects.requireNonNull(`instance`, "Cannot return null from a non-@Nullable @Provides method")
            }
            2 -> {
                module as AppModule
                val `instance` = provider.get() as com.bridato.syncdrive.android.model.datalayer.api.dvext.user.impl.PlaylistManagerImpl?
                Objects.requireNonNull(`instance`, "Cannot return null from a non-@Nullable @Provides method")
            }
            else -> {
                // Throws ClassCastException when module is not a ProvidersModule, since this
                // branch needs that type.
                module as ProvidersModule
                val `instance` = provider.get() as cleanup.provider.SelteVexDeepLinkHandler
                `instance`
            }
        }
    }
}
