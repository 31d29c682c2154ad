package com.bridato.syncdrive.android.ui.gui.activities;

import com.minonia.android.util.Logger;

/**
 * Each get() returns a new ActivityRuntimeState, so two calls share no flag.
 */
public final class ActivityRuntimeStateFactory implements n50.d_2 {

    private final q50.a_2<Logger> loggerProvider;

    public ActivityRuntimeStateFactory(q50.a_2<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        Logger logger = loggerProvider.get();
        return new ActivityRuntimeState(logger);
    }
}
