/*
 * Builds a ShareSheetLauncher on each get() in two steps: the Logger goes through the constructor,
 * then the IntentFactory is written into its public field.
 */
package com.minonia.android.share.ux;

import app.producers.IntentFactory;

import com.minonia.android.util.Logger;

public final class ShareSheetPresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<Logger> utilityProvider;
    private final javax.inject.Provider<IntentFactory> serviceProvider;

    public ShareSheetPresenterFactory(javax.inject.Provider<Logger> utility, javax.inject.Provider<IntentFactory> service) {
        this.utilityProvider = utility;
        this.serviceProvider = service;
    }

    @Override
    public final Object get() {
        ShareSheetLauncher shareSheetLauncher = new ShareSheetLauncher(this.utilityProvider.get());
        // Assigned after the constructor returns, so intentFactory is not yet set by this factory
        // while ShareSheetLauncher's constructor runs.
        shareSheetLauncher.intentFactory = this.serviceProvider.get();
        return shareSheetLauncher;
    }
}
