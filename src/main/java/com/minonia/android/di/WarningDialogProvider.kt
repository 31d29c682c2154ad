/*
 * A Dagger Factory that returns the provider's WarningIntentFactory for switchId 0. For any other
 * id it reads the information_dialog_title string from the provider's Context.
 */
package com.minonia.android.di

import android.content.Context
import app.dialog2.WarningIntentFactory
import com.minonia.pcloud.android.syncdrive.R
import dagger.internal.Factory
import javax.inject.Provider
import modules.ProvidersModule

class WarningDialogProvider(
    private val instance: ProvidersModule,
    private val provider: Provider<*>,
    val switchId: Int
) : Factory<Any> {

    override fun get(): Any {
        when (switchId) {
            WARNING_INTENT_FACTORY_OBJECT ->
                return provider.get() as WarningIntentFactory
            else ->
                return (provider.get() as Context
                        ).getString( R.string.information_dialog_title)!!
        }
    }

    private companion object {
        const val WARNING_INTENT_FACTORY_OBJECT: Int = 0
    }
}
