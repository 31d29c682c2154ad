/*
 * Wraps the store from the provider in a new PlayNowCleaner on every get(); unlike its neighbours,
 * it takes no AppModule.
 */
package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.features.music.PlayNowStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MusicFeatureFactory implements Factory {
    private final Provider<PlayNowStore> musicProvider;

    public MusicFeatureFactory(Provider<PlayNowStore> provider) {
        this.musicProvider = provider;
    }

    @Override
    public final Object get() {
        return new PlayNowCleaner(this.musicProvider.get());
    }
}
