/*
 * Creates the injector for a PrivacyPolicyActivity. create rejects a null activity with
 * NullPointerException; the returned PrivacyPolicyActivityInjector is built only from the
 * component and does not keep the activity.
 */
package com.minonia.android.ui.application;

import com.bridato.syncdrive.android.ui.nab.PrivacyPolicyActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

final class PrivacyPolicyActivitySubcomponentFactory implements AndroidInjector.Factory<PrivacyPolicyActivity>
{
    private final ApplicationComponentImpl component;

    PrivacyPolicyActivitySubcomponentFactory(final ApplicationComponentImpl componentImpl) {
        component = componentImpl;
    }

    @Override
    public AndroidInjector<PrivacyPolicyActivity> create(final PrivacyPolicyActivity actualInstance) {
        Objects.requireNonNull(actualInstance);
        return new PrivacyPolicyActivityInjector(component);
    }
}
