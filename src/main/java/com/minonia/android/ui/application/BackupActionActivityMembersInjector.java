/*
 * Fills a BackupActionActivity from the component's bindings in a single pass, resolving every
 * binding again on each inject call.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;

/**
 * Fills the members of a BackupActionActivity: those of its base classes, then its own.
 */
final class BackupActionActivityMembersInjector implements AndroidInjector<com.bridato.syncdrive.android.ui.gui.activities.BackupActionActivity> {
    private final ApplicationComponentImpl component;

    BackupActionActivityMembersInjector(final ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public void inject(final com.bridato.syncdrive.android.ui.gui.activities.BackupActionActivity activity) {
        // Base-class members are set first, so if that step writes any of the fields below, the
        // value assigned here is the one that stays.
        component.injectBaseActivityMembers(activity);
        // Each field gets a fresh get(). Whether two injected activities share an instance depends
        // on the scope of that binding.
        activity.storageString = component.labelProviderBinding.get();
        activity.placeholderHelper = component.appLabelReplacerBinding.get();
        activity.syncConfigurationPrefHelper = component.syncSettingsManagerBinding.get();
        activity.localDescriptionChecker = component.cachedDescriptionLoaderBinding.get();
        activity.converter = component.dataConverterBinding.get();
        activity.syncState = component.syncStateBinding.get();
        activity.looperUtils = component.placeholderBinding.get();
        activity.activityLauncher = component.activityLauncherBinding.get();
        activity.abTesting = component.abTestProviderBinding.get();
        activity.queryLogicHelper = component.queryLogicHelperBinding.get();
        // This takes the value of activityWireframeBinding, which ComponentBindings'
        // taggingOptInManagerProvider also caches as an ActivityIntentHandler.
        activity.searchManager = component.activityWireframeBinding.get();
        activity.fragmentMenuHelper = component.contextMenuManagerBinding.get();
    }
}
