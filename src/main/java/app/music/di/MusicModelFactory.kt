/*
 * Dagger factory that hands out MyMusicTrackController instances by passing every get call on to
 * the injected provider.
 */
package app.music.di

import androidx.activity.m_2
import app.factories2.MyMusicTrackController
import dagger.internal.Factory
import javax.inject.Provider

class MusicModelFactory(private val module: m_2, private val modelProvider: Provider<MyMusicTrackController>) : Factory<MyMusicTrackController> {

    override fun get(): MyMusicTrackController {
        return modelProvider.get()
    }
}
