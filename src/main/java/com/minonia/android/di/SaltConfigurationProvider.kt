/*
 * Maps caseIndex to one dependency. Indexes 0 to 2 pass provider results through a null check,
 * while every other index returns a String from resolveSourceName. That helper reads caseIndex
 * again: index 3 takes the name of a ThumbnailRecipeProvider, and any other index reads a string
 * resource through the static getExternalAuthorityUri. Each branch casts module to the module type
 * it expects.
 */
package com.minonia.android.di

import com.bridato.syncdrive.android.ui.application.AppModule

import android.content.res.Resources
import com.minonia.pcloud.android.syncdrive.R
import dagger.internal.Factory
import modules.ProvidersModule
import javax.inject.Provider
import java.util.Objects

class SaltConfigurationProvider(
    private val module: Any,
    private val provider: Provider<*>,
    val caseIndex: Int
) : Factory<Any> {
    override fun get(): Any? {
        return when (caseIndex) {
            0 -> {
                module as AppModule
                // A null from the provider passes the nullable cast and then fails in
                // requireNonNull with NullPointerException.
                val `instance` = provider.get() as com.bridato.syncdrive.android.model.salt.config.BasicSaltConfigurationImpl?
                Objects.requireNonNull(`instance`, "Cannot return null from a non-@Nullable @Provides method")
            }
            1 -> {
                module as AppModule
                val `instance` = provider.get() as com.bridato.syncdrive.android.model.nab.utils.JsonStoreImpl?
                Objects.requireNonNull(`instance`, "Cannot return null from a non-@Nullable @Provides method")
            }
            2 -> {
                module as AppModule
                val `instance` = provider.get() as com.bridato.syncdrive.android.model.util.FileStreamFactory?
                Objects.requireNonNull(`instance`, "Cannot return null from a non-@Nullable @Provides method")
            }
            // Both remaining arms call the same helper, which separates index 3 from the rest
            // itself.
            3 -> resolveSourceName()
            else -> resolveSourceName()
        }
    }

    fun resolveSourceName(): String {
        return when (caseIndex) {
            3 -> {
                module as AppModule
                val `instance` = provider.get() as com.bridato.syncdrive.android.model.gui.description.dto.ThumbnailRecipeProvider
                `instance`.getName()
            }
            else -> getExternalAuthorityUri(
                    module as ProvidersModule,
                    provider.get() as android.content.res.Resources
                )
        }
    }

    companion object {
        /**
         * The module parameter is not read; only resources decides the result.
         */
        @JvmStatic
        fun getExternalAuthorityUri(module: ProvidersModule, resources: Resources): String = resources.getString(R.string.externalAuthorityUri)
    }
}
