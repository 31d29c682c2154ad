/*
 * Builds a ProfileManagementActivityMembersInjector that receives both the shared component and
 * the activity it will serve.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.userprofile.view.ProfileManagementActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class ProfileManagementActivityFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    ProfileManagementActivityFactory(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // The cast rejects other types. Unlike most factories here, the checked activity is kept
        // in a local variable because the injector is constructed with it.
        ProfileManagementActivity profileManagementActivity = (ProfileManagementActivity) instance;
        // Null is rejected here, so the injector is never built with a null activity.
        Objects.requireNonNull(profileManagementActivity);
        return new ProfileManagementActivityMembersInjector(this.component, profileManagementActivity);
    }
}
