package com.minonia.android.ui.application;

import com.google.gson.Gson;
import com.minonia.android.devoptions.UiDeveloperOptionsActivity;

import dagger.android.AndroidInjector;

// Fills the injected members of a UiDeveloperOptionsActivity from the application component.
final class UiDeveloperOptionsActivityInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    /**
     * Holds the component used to look up the developer-options bindings on each inject call.
     */
    UiDeveloperOptionsActivityInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    /**
     * Throws ClassCastException for anything but a UiDeveloperOptionsActivity. Of the activity's
     * members, only log is assigned by this method.
     */
    @Override
    public final void inject(Object paramT) {
        UiDeveloperOptionsActivity instance = (UiDeveloperOptionsActivity) paramT;
        Gson gson = component.gsonProvider.get();
        instance.devOptions = component.utilProvider.get();
        // The activity declares only its logger; the developer-options stores this injector once
        // fetched and dropped have no class in this version.
    }
}
