/*
 * Creates a new MusicScanListener on each get(). The logger and the MediaItemQuery are resolved
 * right away, but the AssetScannerListener provider is handed over unresolved, so the listener
 * itself decides when, and how often, to obtain that dependency.
 */
package com.minonia.android.assetscanner.integration;

import com.minonia.android.util.Logger;

import javax.inject.Provider;

import dagger.internal.Factory;
import media.query.MediaItemQuery;

/**
 * Factory class to provide the dependencies for {@link MusicScanListener}.
 */
public final class MusicScanListenerProvider implements Factory<MusicScanListener> {
    /**
     * Never resolved in this class; passed to the listener as a Provider.
     */
    private final Provider<AssetScannerListener> dependencyProvider;
    private final Provider<Logger> logger;
    private final Provider<MediaItemQuery> eventProvider;

    public MusicScanListenerProvider(Provider<AssetScannerListener> dependencyProvider,
                                        Provider<Logger> logger,
                                        Provider<MediaItemQuery> eventProvider) {
        this.dependencyProvider = dependencyProvider;
        this.logger = logger;
        this.eventProvider = eventProvider;
    }

    @Override
    public MusicScanListener get() {
        // Copying the provider instead of calling get() defers creating the AssetScannerListener
        // to the listener.
        Provider<AssetScannerListener> assetScannerListener = dependencyProvider;
        Logger logger = this.logger.get();
        MediaItemQuery eventHelper = eventProvider.get();
        return new MusicScanListener(assetScannerListener, logger, eventHelper);
    }
}
