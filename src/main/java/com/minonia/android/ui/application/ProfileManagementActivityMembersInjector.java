package com.minonia.android.ui.application;

import app.profile.launcher.ProfileFragmentLauncherImpl;
import app.userprofile2.ProfileManagementPresenter;
import com.minonia.android.features.userprofile.view.ProfileManagementActivity;

import dagger.android.AndroidInjector;

/**
 * Fills the members of a ProfileManagementActivity: those of its base classes, then its own. The profile
 * launcher works on this activity's fragment manager and the presenter reports to this activity, so both
 * are made for the activity the injector was created for.
 */
final class ProfileManagementActivityMembersInjector implements AndroidInjector<ProfileManagementActivity> {
    private final ApplicationComponentImpl component;
    private final ProfileManagementActivity profileManagementActivity;

    ProfileManagementActivityMembersInjector(final ApplicationComponentImpl component,
                                             final ProfileManagementActivity profileManagementActivity) {
        this.component = component;
        this.profileManagementActivity = profileManagementActivity;
    }

    @Override
    public void inject(final ProfileManagementActivity activity) {
        component.injectBaseActivityMembers(activity);
        activity.dispatchingAndroidInjector = component.dispatchingAndroidInjectorProvider.get();
        activity.profileNavigator = new ProfileFragmentLauncherImpl(profileManagementActivity.getSupportFragmentManager());
        activity.appFeature = component.bottomBarAppFeatureBinding.get();
        activity.bundle = component.bundleBinding.get();
        activity.profileManagementPresentable = new ProfileManagementPresenter(profileManagementActivity,
                component.obtaZoSelectionControllerBinding.get(), component.notifierActionsBinding.get(),
                component.profileAnalyticsBinding.get());
    }
}
