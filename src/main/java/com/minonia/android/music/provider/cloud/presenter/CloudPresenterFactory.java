package com.minonia.android.music.provider.cloud.presenter;

import app.concurrency.DispatcherProvider;
import app.factories2.MyMusicTracksSink;
import app.listeners.SearchResultListenerHolder;

import evnevia.EvneViaView;

import n50.d_2;

/**
 * Builds a new MyMusicPresenterImpl on every get(), taking its four dependencies from the stored
 * providers.
 */
public final class CloudPresenterFactory implements d_2 {
    private final q50.a_2<EvneViaView> evneViaViewProvider;

    private final q50.a_2<MyMusicTracksSink> myMusicTracksSinkProvider;

    private final q50.a_2<SearchResultListenerHolder> searchResultListenerHolderProvider;

    private final q50.a_2<DispatcherProvider> dispatcherProvider;

    /**
     * Only stores the providers; none is called until get().
     */
    public CloudPresenterFactory(q50.a_2<EvneViaView> evneViaViewProvider,
            q50.a_2<MyMusicTracksSink> myMusicTracksSinkProvider,
            q50.a_2<SearchResultListenerHolder> searchResultListenerHolderProvider,
            q50.a_2<DispatcherProvider> dispatcherProvider) {
        this.evneViaViewProvider = evneViaViewProvider;
        this.myMusicTracksSinkProvider = myMusicTracksSinkProvider;
        this.searchResultListenerHolderProvider = searchResultListenerHolderProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * Provider order must match the MyMusicPresenterImpl constructor: view, tracks sink, listener
     * holder, dispatcher.
     */
    @Override
    public final Object get() {
        return new MyMusicPresenterImpl(evneViaViewProvider.get(), myMusicTracksSinkProvider.get(), searchResultListenerHolderProvider.get(), dispatcherProvider.get());
    }
}
