/*
 * Supplies the AndroidInjector for a OneTouchUploadActivity, built over the shared component.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.gui.activities.OneTouchUploadActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class OneTouchUploadActivitySubcomponentFactory implements AndroidInjector.Factory {
    private final ApplicationComponent component;

    OneTouchUploadActivitySubcomponentFactory(ApplicationComponent appComp) {
        component = appComp;
    }

    /**
     * A null passes the cast, so requireNonNull is what rejects it. The activity is not handed on;
     * the injector gets only the component.
     */
    @Override
    public final AndroidInjector create(Object activity)
    {
        activity = (OneTouchUploadActivity)activity;
        Objects.requireNonNull(activity);
        return new OneTouchUploadActivityMembersInjector(component);
    }
}
