/*
 * Sets five fields of a PrintOptionsFragment directly from the ApplicationComponent. Four of them
 * come from provider get calls, and the image manager comes from a component method.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;
import app.print.campaign.PrintOptionsFragment;

final class PrintOptionsFragmentMembersInjector implements AndroidInjector {
    private final ApplicationComponent appComponent;

    PrintOptionsFragmentMembersInjector(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override
    public final void inject(Object object) {
        // Any object that is not a PrintOptionsFragment throws ClassCastException here, before any
        // field is assigned.
        PrintOptionsFragment instance = (PrintOptionsFragment) object;
        instance.log = appComponent.utilProvider.get();
        instance.printOptionsListener = appComponent.eventLoggerProvider.get();
        instance.printOptionsFactory = appComponent.printOptionsFactoryProvider.get();
        // imageManager() is a method on the component, unlike the provider fields used for the
        // other members.
        instance.imageManager = appComponent.imageManager();
        instance.featureFlagApi = appComponent.featureFlagApiProvider.get();
    }
}
