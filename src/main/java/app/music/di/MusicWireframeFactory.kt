/*
 * Dagger factory whose get delegates to the provider, yielding an EvneViaPresenter built however
 * that provider builds it.
 */
package app.music.di

import androidx.activity.m_2
import app.pairfactory.EvneViaPresenter
import dagger.internal.Factory
import javax.inject.Provider

class MusicWireframeFactory(private val module: m_2, private val wireframeProvider: Provider<EvneViaPresenter>) : Factory<EvneViaPresenter> {

    override fun get(): EvneViaPresenter {
        return wireframeProvider.get()
    }
}
