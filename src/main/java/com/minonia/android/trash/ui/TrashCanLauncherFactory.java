/*
 * Creates a new TrashCanLauncher on each get(), around the IntentFactory that its one provider
 * returns at that time.
 */
package com.minonia.android.trash.ui;

import dagger.internal.Factory;

import app.producers.IntentFactory;

public final class TrashCanLauncherFactory implements Factory {
    private final javax.inject.Provider<IntentFactory> navigatorProvider;

    public TrashCanLauncherFactory(javax.inject.Provider<IntentFactory> provider) {
        navigatorProvider = provider;
    }

    @Override
    public final Object get() {
        return new TrashCanLauncher(navigatorProvider.get());
    }
}
