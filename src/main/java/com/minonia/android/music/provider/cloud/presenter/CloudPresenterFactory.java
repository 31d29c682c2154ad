/*
 * A Dagger factory that holds four providers and, on each get(), builds a new MyMusicPresenterImpl
 * from a view, a track sink, a search-listener holder and a dispatcher provider. The constructor
 * only stores the providers, so none of them is called until get() runs. The class keeps no state
 * beyond those four references.
 */
package com.minonia.android.music.provider.cloud.presenter;

import app.concurrency.DispatcherProvider;
import app.factories2.MyMusicTracksSink;
import app.listeners.SearchResultListenerHolder;

import evnevia.EvneViaView;

import dagger.internal.Factory;

public final class CloudPresenterFactory implements Factory {
    private final javax.inject.Provider<EvneViaView> evneViaViewProvider;

    private final javax.inject.Provider<MyMusicTracksSink> myMusicTracksSinkProvider;

    private final javax.inject.Provider<SearchResultListenerHolder> searchResultListenerHolderProvider;

    private final javax.inject.Provider<DispatcherProvider> dispatcherProvider;

    public CloudPresenterFactory(javax.inject.Provider<EvneViaView> evneViaViewProvider,
            javax.inject.Provider<MyMusicTracksSink> myMusicTracksSinkProvider,
            javax.inject.Provider<SearchResultListenerHolder> searchResultListenerHolderProvider,
            javax.inject.Provider<DispatcherProvider> dispatcherProvider) {
        this.evneViaViewProvider = evneViaViewProvider;
        this.myMusicTracksSinkProvider = myMusicTracksSinkProvider;
        this.searchResultListenerHolderProvider = searchResultListenerHolderProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public final Object get() {
        // Java evaluates arguments from left to right, so the providers are queried in the order
        // of the constructor parameters. A provider that throws stops the build before any later
        // provider is asked.
        return new MyMusicPresenterImpl(evneViaViewProvider.get(), myMusicTracksSinkProvider.get(), searchResultListenerHolderProvider.get(), dispatcherProvider.get());
    }
}
