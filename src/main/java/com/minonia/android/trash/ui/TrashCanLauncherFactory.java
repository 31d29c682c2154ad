package com.minonia.android.trash.ui;

import n50.d_2;

import app.producers.IntentFactory;

/**
 * Each get() builds a new TrashCanLauncher around the IntentFactory resolved at that moment.
 */
public final class TrashCanLauncherFactory implements d_2 {
    private final q50.a_2<IntentFactory> navigatorProvider;

    public TrashCanLauncherFactory(q50.a_2<IntentFactory> provider) {
        navigatorProvider = provider;
    }

    @Override
    public final Object get() {
        return new TrashCanLauncher((IntentFactory)navigatorProvider.get());
    }
}
