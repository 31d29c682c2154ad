/*
 * Dagger factory that returns the provider's value cast to PermissionResultHandler when caseIndex
 * is 0 and to BottomBarAppFeature for every other index. A mismatched type fails with
 * ClassCastException.
 */
package com.minonia.android.di

import app.restore.scan.PermissionResultHandler
import com.minonia.android.features.uxrefreshia.lorsavex.BottomBarAppFeature
import dagger.internal.Factory
import modules.ProvidersModule
import javax.inject.Provider

class ApplicationPermissionsFactory(
    private val module: ProvidersModule,
    private val provider: Provider<*>,
    val caseIndex: Int
) : Factory<Any> {
    override fun get(): Any =
        when (caseIndex) {
            0 -> provider.get() as PermissionResultHandler
            else -> provider.get() as BottomBarAppFeature
        }
}
