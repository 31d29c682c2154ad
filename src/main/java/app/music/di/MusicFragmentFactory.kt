/*
 * Supplies an EvneViaCloudFragment to Dagger by returning whatever the wrapped provider yields on
 * each get call.
 */
package app.music.di

import androidx.activity.m_2
import dagger.internal.Factory
import evnevia.EvneViaCloudFragment
import javax.inject.Provider

class MusicFragmentFactory(private val module: m_2, private val fragmentProvider: Provider<EvneViaCloudFragment>) : Factory<EvneViaCloudFragment> {

    override fun get(): EvneViaCloudFragment {
        return fragmentProvider.get()
    }
}
