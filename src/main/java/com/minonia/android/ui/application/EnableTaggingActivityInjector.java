/*
 * Fills EnableTaggingActivity's log and presenter fields by plain assignment from the shared
 * component's providers.
 */
package com.minonia.android.ui.application;

import com.minonia.android.tagging.spm.ui.activities.EnableTaggingActivity;

import dagger.android.AndroidInjector;

final class EnableTaggingActivityInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    EnableTaggingActivityInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        EnableTaggingActivity comMinoniaAndroidTaggingSpmUiActivitiesEnableTaggingActivity =
                (EnableTaggingActivity) instance;
        // A null instance passes the cast but fails here with NullPointerException, because the
        // field is written directly.
        comMinoniaAndroidTaggingSpmUiActivitiesEnableTaggingActivity.log =
                component.utilProvider.get();
        // The presenter is fetched once per inject call.
        comMinoniaAndroidTaggingSpmUiActivitiesEnableTaggingActivity.presenter =
                component.enableTaggingPresenterProvider.get();
    }
}
