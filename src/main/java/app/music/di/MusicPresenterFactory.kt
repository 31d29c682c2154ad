/*
 * Dagger factory for MyMusicPresenterImpl whose get returns the wrapped provider's instance, so
 * construction and reuse follow that provider.
 */
package app.music.di

import androidx.activity.m_2
import com.minonia.android.music.provider.cloud.presenter.MyMusicPresenterImpl
import dagger.internal.Factory
import javax.inject.Provider

class MusicPresenterFactory(
        private val module: m_2,
        private val presenterProvider: Provider<MyMusicPresenterImpl>
) : Factory<MyMusicPresenterImpl> {

    override fun get(): MyMusicPresenterImpl {
        return presenterProvider.get()
    }
}
