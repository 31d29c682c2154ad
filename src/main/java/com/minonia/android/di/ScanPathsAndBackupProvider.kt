/*
 * Returns the wrapped provider's object as a BackUpServiceImpl for index 0, or as a
 * ScanPathsProviderImpl for every other index; the ProvidersModule is stored but never touched.
 */
package com.minonia.android.di

import dagger.internal.Factory
import modules.ProvidersModule
import javax.inject.Provider

class ScanPathsAndBackupProvider(
    private val module: ProvidersModule,
    private val provider: Provider<*>,
    val caseIndex: Int
) : Factory<Any> {
    override fun get(): Any? {
        return when (caseIndex) {
            0 -> {
                val `instance` = provider.get() as com.minonia.android.features.backup.model.BackUpServiceImpl
                `instance`
            }
            else -> {
                val `instance` = provider.get() as com.bridato.syncdrive.android.ui.scanpaths.ScanPathsProviderImpl
                `instance`
            }
        }
    }
}
