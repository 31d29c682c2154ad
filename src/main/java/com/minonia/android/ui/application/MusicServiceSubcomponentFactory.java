/*
 * Supplies the AndroidInjector for a MusicService over the shared component.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.music.MusicService;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class MusicServiceSubcomponentFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    MusicServiceSubcomponentFactory(ApplicationComponent appComp) {
        component = appComp;
    }

    /**
     * The cast rejects other types and requireNonNull rejects null. Each call returns a new
     * injector that holds only the component.
     */
    @Override
    public final AndroidInjector create(Object musicservice)
    {
        musicservice = (MusicService)musicservice;
        Objects.requireNonNull(musicservice);
        return new MusicServiceInjector(component);
    }
}
