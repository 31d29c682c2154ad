/*
 * Performs member injection for a RenameStoryActivity. inject casts the object and lets the
 * component fill the fields shared with its root activity. It then sets logging and analytics
 * directly, and sets the intent factory and story description helper through
 * RenameStoryMembersInjector. Each value comes from its own provider get() call on the held
 * component.
 */
package com.minonia.android.ui.application;

import android.content.res.Resources;

import com.bridato.syncdrive.android.ui.gui.activities.RenameStoryActivity;
import com.bridato.syncdrive.android.ui.gui.activities.RenameStoryMembersInjector;
import dagger.android.AndroidInjector;
import app.feature.BundleFactory;
import app.toast.ToastHelper;
import app.producers.IntentFactory;

final class RenameStoryActivityMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    RenameStoryActivityMembersInjector(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final void inject(Object object) {
        RenameStoryActivity activity = (RenameStoryActivity) object;
        // Root activity members are injected first, so the activity-specific fields below are set
        // on an already populated base. Any field both steps write ends with the later value.
        this.component.injectRootActivityMembers(activity);
        activity.log = this.component.utilProvider.get();
        activity.analytics = this.component.analyticsServiceProvider.get();
        // Resolved here, but these instances are not injected.
        Resources resources = this.component.resourcesProvider.get();
        ToastHelper toastHelper = this.component.toastHelperProvider.get();
        BundleFactory bundleFactory = this.component.bundleFactoryProvider.get();
        // The intent factory comes from analyticsHelperProvider. This is the same binding
        // BackupActionFragmentInjector uses for its IntentFactory.
        RenameStoryMembersInjector.injectT(activity, this.component.analyticsHelperProvider.get());
        RenameStoryMembersInjector.injectU(activity, this.component.storyDescriptionHelperProvider.get());
    }
}
