/*
 * Creates a new PhotoVideoScanListener on each get(). The logger and the MediaItemQuery are
 * resolved at once, while the AssetScannerListener provider is passed on unresolved, leaving the
 * listener to obtain that dependency when it needs it.
 */
package com.minonia.android.assetscanner.integration;

import com.minonia.android.util.Logger;

import javax.inject.Provider;

import dagger.internal.Factory;
import media.query.MediaItemQuery;

/**
 * Factory class to provide the dependencies for {@link PhotoVideoScanListener}.
 */
public final class PhotoVideoScanListenerProvider implements Factory<PhotoVideoScanListener> {
    /**
     * Kept as a Provider and given to the listener as is; get() is never called on it here.
     */
    private final Provider<AssetScannerListener> dependencyProvider;
    private final Provider<Logger> logger;
    private final Provider<MediaItemQuery> eventProvider;

    public PhotoVideoScanListenerProvider(Provider<AssetScannerListener> dependencyProvider,
                                 Provider<Logger> logger,
                                 Provider<MediaItemQuery> eventProvider) {
        this.dependencyProvider = dependencyProvider;
        this.logger = logger;
        this.eventProvider = eventProvider;
    }

    @Override
    public PhotoVideoScanListener get() {
        Logger logger = this.logger.get();
        MediaItemQuery eventHelper = eventProvider.get();
        return new PhotoVideoScanListener(dependencyProvider, logger, eventHelper);
    }
}
