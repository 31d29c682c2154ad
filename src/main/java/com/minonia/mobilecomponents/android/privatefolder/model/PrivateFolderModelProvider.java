package com.minonia.mobilecomponents.android.privatefolder.model;

import com.bridato.syncdrive.android.model.util.AppPreferences;
import com.minonia.android.util.Logger;

import app.concurrency.DispatcherProvider;
import app.feature.id.FeatureMatcher;

public final class PrivateFolderModelProvider implements n50.d_2 {
    private final q50.a_2<FeatureMatcher> eventProvider;
    private final q50.a_2<DispatcherProvider> sessionProvider;
    private final q50.a_2<PrivateFolderRepository> privateFolderProvider;
    private final q50.a_2<AppPreferences> userProvider;
    private final q50.a_2<Logger> utilProvider;

    public PrivateFolderModelProvider(
            q50.a_2<Logger> provider,
            q50.a_2<AppPreferences> provider2,
            q50.a_2<PrivateFolderRepository> provider3,
            q50.a_2<DispatcherProvider> provider4,
            q50.a_2<FeatureMatcher> provider5) {
        utilProvider = provider;
        userProvider = provider2;
        privateFolderProvider = provider3;
        sessionProvider = provider4;
        eventProvider = provider5;
    }

    @Override
    public Object get() {
        // The first four dependencies are resolved now. The feature matcher is passed as its
        // provider, unresolved. Every call yields a new model instance.
        return new PrivateFolderModelImpl(
                utilProvider.get(),
                userProvider.get(),
                privateFolderProvider.get(),
                sessionProvider.get(),
                eventProvider);
    }
}
