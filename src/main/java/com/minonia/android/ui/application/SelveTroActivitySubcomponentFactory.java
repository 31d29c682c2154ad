package com.minonia.android.ui.application;

import com.minonia.print.service.ux.selvetro.views.SelveTroActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class SelveTroActivitySubcomponentFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    SelveTroActivitySubcomponentFactory(ApplicationComponent appComp) {
        component = appComp;
    }

    @Override
    public final AndroidInjector create(Object printfolderactivity)
    {
        // Rejects any other type with ClassCastException and a null activity through
        // requireNonNull. The returned injector is built from the component alone, not from this
        // activity.
        printfolderactivity = (SelveTroActivity)printfolderactivity;
        Objects.requireNonNull(printfolderactivity);
        return new SelveTroActivityMembersInjector(component);
    }
}
