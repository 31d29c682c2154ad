/*
 * Dagger factory that builds a new ActivityHelper on every get call.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Context;

import apiconfig.SncConfigManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.dialog2.LargeFileWarningIntentFactory;
import com.minonia.android.util.Logger;

public final class ActivityHelperFactory implements Factory<ActivityHelper>
{
    /**
     * Each field is a provider that is queried in get, not at construction, so creating the
     * factory resolves no dependency.
     */
    private final Provider<Context> contextProvider;
    private final Provider<SncConfigManager> configManagerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<LargeFileWarningIntentFactory> warningFactoryProvider;

    public ActivityHelperFactory(final Provider<Context> contextProvider, final Provider<SncConfigManager> configManagerProvider, final Provider<Logger> loggerProvider, final Provider<LargeFileWarningIntentFactory> warningFactoryProvider) {
        this.contextProvider = contextProvider;
        this.configManagerProvider = configManagerProvider;
        this.loggerProvider = loggerProvider;
        this.warningFactoryProvider = warningFactoryProvider;
    }

    @Override
    public final ActivityHelper get() {
        // Context, config manager and logger are resolved now. The warning factory's provider
        // itself is passed on, so that factory is resolved only when an ActivityHelper method
        // needs a warning intent.
        return new ActivityHelper(this.contextProvider.get(), this.configManagerProvider.get(), this.loggerProvider.get(), this.warningFactoryProvider);
    }
}
