/*
 * Dagger factory with four bindings on one Provider, chosen by caseIndex. It returns either the
 * Context's AssetManager or the provider's value cast to one of three types.
 */
package com.minonia.android.di

import android.content.Context
import com.bridato.syncdrive.android.ui.util.SdCardEventListener
import dagger.internal.Factory
import app.query2.FileControllerImpl
import javax.inject.Provider
import app.query.SyncItemQueryHandler

class AssetManagerFactory(
    private val module: Any,
    private val provider: Provider<*>,
    val caseIndex: Int
) : Factory<Any> {
    override fun get(): Any =
        when (caseIndex) {
            // Indices 0 to 2 throw NullPointerException with the @Provides message rather than
            // return null; index 3 and above only cast.
            0 -> (provider.get() as Context).assets
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            1 -> provider.get() as FileControllerImpl?
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            2 -> provider.get() as SyncItemQueryHandler?
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            else -> provider.get() as SdCardEventListener
        }
}
