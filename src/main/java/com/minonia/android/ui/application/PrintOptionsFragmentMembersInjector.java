package com.minonia.android.ui.application;

import com.minonia.android.util.Logger;
import dagger.android.AndroidInjector;
import app.print.panel.PrintOptionsProvider;
import app.print.campaign.PrintOptionsFragment;
import app.auth5.BooleanStateProvider;
import app.auth5.EventLogger;

/**
 * Fills PrintOptionsFragment fields by direct assignment. The fields must therefore stay
 * assignable from this package.
 */
final class PrintOptionsFragmentMembersInjector implements AndroidInjector {
    private final ApplicationComponent appComponent;

    PrintOptionsFragmentMembersInjector(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override
    public final void inject(Object object) {
        PrintOptionsFragment instance = (PrintOptionsFragment) object;
        instance.log = (Logger) appComponent.utilProvider.get();
        instance.printOptionsListener = (EventLogger) appComponent.eventLoggerProvider.get();
        instance.printOptionsFactory = (PrintOptionsProvider) appComponent.printOptionsFactoryProvider.get();
        // Taken from a component method rather than a provider field.
        instance.imageManager = appComponent.imageManager();
        instance.featureFlagApi = (BooleanStateProvider) appComponent.featureFlagApiProvider.get();
    }
}
