/*
 * For each EvneViaCloudFragment, creates a CloudMusicMembersInjector from the component, a newly
 * constructed androidx.activity.m_2 and the fragment itself, after a null check on the fragment.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;
import evnevia.EvneViaCloudFragment;

import java.util.Objects;

/**
 * Builds the injector for EvneViaCloudFragment, and unlike the plain factories it keeps the
 * fragment.
 */
final class XmInjectorFactory implements AndroidInjector.Factory<EvneViaCloudFragment> {
    private final ApplicationComponent component;

    XmInjectorFactory(ApplicationComponent applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector<EvneViaCloudFragment> create(EvneViaCloudFragment evneViaCloudFragment) {
        Objects.requireNonNull(evneViaCloudFragment);
        // A fresh m_2 is constructed on every create call, so each injector receives its own
        // instance.
        return new CloudMusicMembersInjector(this.component, new androidx.activity.m_2(), evneViaCloudFragment);
    }
}
