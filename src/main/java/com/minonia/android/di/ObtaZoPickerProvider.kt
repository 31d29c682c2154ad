/*
 * A Dagger Factory that picks between a cast provider value and a string resource read through the
 * same provider.
 */
package com.minonia.android.di

import android.content.Context
import com.minonia.android.features.obtazo.ui.ObtaZoPicker
import com.minonia.pcloud.android.syncdrive.R
import dagger.internal.Factory
import javax.inject.Provider
import modules.ProvidersModule

/**
 * switchId 0 gives the ObtaZoPicker. Any other id gives the warning string read from the
 * Context.
 */
class ObtaZoPickerProvider(
    private val instance: ProvidersModule,
    private val provider: Provider<*>,
    val switchId: Int
) : Factory<Any> {

    /**
     * The return type is non-null Any, so the `!!` makes a null string throw instead of leaking
     * out.
     */
    override fun get(): Any {
        when (switchId) {
            IMAGE_PICKER_VIEW_OBJECT ->
                return provider.get() as ObtaZoPicker
            else ->
                return (provider.get() as Context
                        ).getString( R.string.warning)!!
        }
    }

    private companion object {
        const val IMAGE_PICKER_VIEW_OBJECT: Int = 0
    }
}
