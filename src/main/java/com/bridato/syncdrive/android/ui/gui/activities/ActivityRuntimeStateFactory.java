/*
 * Each get() call builds a fresh ActivityRuntimeState, with a Logger taken from the provider at
 * that moment, so this factory never hands back the same flag twice.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import com.minonia.android.util.Logger;

public final class ActivityRuntimeStateFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Logger> loggerProvider;

    public ActivityRuntimeStateFactory(javax.inject.Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        Logger logger = loggerProvider.get();
        return new ActivityRuntimeState(logger);
    }
}
